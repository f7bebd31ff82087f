/*
 * Holds one attachment chosen for homework submission: its type, title and url, plus the upload
 * progress and the isUpdate flag, which can change. Equality depends only on type, title and url.
 */
package com.welranex.learnapp.ui.work.bean;

import java.io.Serializable;

/**
 *  desc:   作业提交时选择附件上传 实体类
 */
public class UploadHomeworkFileBean implements Serializable {

    public int type;
    public String title;
    public String url;

    //上传进度
    public float progress = 0;
    //上传过程中是否是为取消上传 false:取消上传  true:正在上传
    public boolean isUpdate = false;

    public UploadHomeworkFileBean() {
    }

    public UploadHomeworkFileBean(int type, String title, String url) {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    public UploadHomeworkFileBean(int type, String title, String url, boolean isUpdate) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.isUpdate = isUpdate;
    }


    /**
     * progress and isUpdate are left out, so the same file compares equal at any point of its
     * upload. A null title or url matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadHomeworkFileBean that = (UploadHomeworkFileBean) o;

        if (type != that.type) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. For example, type 1 with a null title and url
        // hashes to 31 × (31 × 1 + 0) + 0 = 961.
        int result = type;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
