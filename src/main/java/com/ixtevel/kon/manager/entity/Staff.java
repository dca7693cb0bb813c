package com.ixtevel.kon.manager.entity;

import java.util.List;

public class Staff {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private long user_id;
        private String mobile;
        private String name;
        private String nickname;
        private String real_name;
        private String photo;
        private int role_id;
        /**
         * 10 已邀请，20 已接受
         */
        private int status;

        public long getId() {
            return id;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getPhoto() {
            return photo;
        }

        public int getRole_id() {
            return role_id;
        }

        public int getStatus() {
            return status;
        }
    }
}
