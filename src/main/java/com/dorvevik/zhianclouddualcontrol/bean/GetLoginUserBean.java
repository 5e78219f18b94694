/*
 * Holds a status code, a message and one user record with account, contact, profile, organization,
 * department, post and role fields. Both classes implement Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class GetLoginUserBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int id;
        public String username;
        /**
         * The password is a plain non-transient field, so it is written out with the rest of the
         * record whenever the bean is Java-serialized.
         */
        public String password;
        public String nickname;
        public String phone;
        public String idCard;
        public String headImgUrl;
        public String telephone;
        public String email;
        public String birthday;
        public int sex;
        public String intro;
        public int orgId;
        public int deptId;
        /**
         * postId is a String while orgId and deptId are ints.
         */
        public String postId;
        public String roleName;
        public int status;
        public String createTime;
        public String updateTime;
        public String orgName;
        public String deptName;
        public String roleNames;
        public String postName;
        public int isHigh;

    }
}
