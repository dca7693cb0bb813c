package com.ixtevel.kon.manager.entity;

import java.util.List;

public class TrackSearchResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 为个人货跟
         */
        private long enterprise_id;
        private String name;
        private List<TrackBase> tasks;

        public long getEnterprise_id() {
            return enterprise_id;
        }

        public String getName() {
            return name;
        }

        public List<TrackBase> getTasks() {
            return tasks;
        }
    }
}
