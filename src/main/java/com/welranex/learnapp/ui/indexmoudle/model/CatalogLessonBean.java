/*
 * One courseware entry in a course catalog, holding its material list, UI selection and
 * no-resource flags, and watchProcess (default "2"). equals and hashCode use only kjid and kjmc,
 * so changing the flags, the materials or watchProcess does not change equality or hash lookup.
 */
package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;
import java.util.List;

public class CatalogLessonBean implements Serializable {

    /**
     * kjid : 课件id
     * kjmc : 平抛物体的运动
     */

    public String kjid;
    public String kjmc;
    public List<CatalogLessonInformationBean> kjzllist;

    public boolean isSelect = false;

    public boolean isNoResource = false;

    public String watchProcess="2";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CatalogLessonBean that = (CatalogLessonBean) o;

        // The comparison is null-safe: two entries that both have a null kjid count as matching on
        // that field.
        if (kjid != null ? !kjid.equals(that.kjid) : that.kjid != null) return false;
        return kjmc != null ? kjmc.equals(that.kjmc) : that.kjmc == null;

    }

    @Override
    public int hashCode() {
        int result = kjid != null ? kjid.hashCode() : 0;
        result = 31 * result + (kjmc != null ? kjmc.hashCode() : 0);
        return result;
    }
}
