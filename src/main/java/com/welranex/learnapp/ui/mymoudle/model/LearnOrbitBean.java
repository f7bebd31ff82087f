/*
 * Serializable record that pairs an xxsjKey string with a list of nested OrbitBean entries. Each
 * entry carries its own xxsjKey along with its own String and int fields.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;
import java.util.List;

public class LearnOrbitBean implements Serializable {

    public String xxsjKey;
    public List<OrbitBean> list;

    /**
     * Int fields read 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    public static class OrbitBean  implements Serializable{

        public String xxsj;
        public String kczzlslx;
        public String kcfm;
        public String kcflid;
        public String kclx;
        public String jhlx;
        public String kczzls;
        public String flmc;
        public String xxsjKey;
        public int yxwkjs;
        public int kjzs;
        public int jrrs;
        public String kczzlsmc;
        public String bbh;
        public String jxjhmc;
        public String kcmc;
        public int wds;
        public String kcfmapp;
        public int bjs;
        public int xxrs;
        public String listmap;
        public String jxjhid;
        public String kcid;
    }

}
