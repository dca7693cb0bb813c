package com.ixtevel.kon.manager.entity;

import java.util.List;

public class MyTrackShareDetail {

    private List<ShareUser> members;

    public List<ShareUser> getMembers() {
        return members;
    }

    public static class ShareUser {

        private String ruser_name;
        private String ruser_mobile;
        private String ruser_photo;

        public String getRuser_name() {
            return ruser_name;
        }

        public String getRuser_mobile() {
            return ruser_mobile;
        }

        public String getRuser_photo() {
            return ruser_photo;
        }
    }
}
