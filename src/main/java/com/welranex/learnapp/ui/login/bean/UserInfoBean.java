package com.welranex.learnapp.ui.login.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable{

    /**
     * account : string
     * avatar : string
     * bz : string
     * capacity : string
     * createrid : string
     * delflag : string
     * flbj : string
     * fldm : string
     * gender : string
     * id : string
     * jsid : string
     * jsmc : string
     * jyxx : string
     * lxxxts : 0
     * mail : string
     * name : string
     * nickname : string
     * operaterid : string
     * password : string
     * qtbz : string
     * qyzt : string
     * status : string
     * tel : string
     * zzwid : string
     * zzwmc : string
     */

    public String account;
    public String avatar;
    public String birthday;
    public String bz;
    public String capacity;
    public String createrid;
    public String createtime;
    public String delflag;
    public String flbj;
    public String fldm;
    public String gender;
    public String id;
    public String jsid;
    public String jsmc;
    public String jyxx;
    public int lxxxts;
    public String mail;
    public String name;
    public String nickname;
    public String operaterid;
    public String operatetime;
    public String password;
    public String qtbz;
    public String qyzt;
    public String scxxsj;
    public String status;
    public String tel;
    public String zzwid;
    public String zzwmc;
    public List<UserYhzzjgViewsBean> userYhzzjgViews;

    public static class UserYhzzjgViewsBean implements Serializable{
        /**
         * createrid : string
         * delflag : string
         * gxid : string
         * id : string
         * operaterid : string
         * ssbmid : string
         * ssbmmc : string
         * ssqyid : string
         * ssqymc : string
         * yhid : string
         * zbmid : string
         * zbmmc : string
         * zqyid : string
         * zqymc : string
         */

        public String createrid;
        public String createtime;
        public String delflag;
        public String gxid;
        public String id;
        public String operaterid;
        public String operatetime;
        public String ssbmid;
        public String ssbmmc;
        public String ssqyid;
        public String ssqymc;
        public String yhid;
        public String zbmid;
        public String zbmmc;
        public String zqyid;
        public String zqymc;
    }
}
