package com.welranex.learnapp.ui.knowledgemoudle.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable course-type node that nests children of the same type; isSelect decides whether its
 * id filters the list.
 */
public class KnowledgeTypeBean implements Serializable {
    public int fljb;
    public String fflid;
    public String flmc;
    public List<KnowledgeTypeBean> children;
    public String id;
    public int px;
    public boolean ifEdit;
    public boolean isSelect;

}
