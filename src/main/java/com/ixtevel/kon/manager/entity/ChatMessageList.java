package com.ixtevel.kon.manager.entity;

import com.google.gson.JsonElement;

import java.util.List;

public class ChatMessageList {

    private int total;
    private long min_message_id;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public long getMin_message_id() {
        return min_message_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private int message_type;
        private long business_id;
        private int process_status;
        private int status;
        private int direction;
        private long timestamp;
        /**
         * 各类型内容不同，原样保留为 JSON
         */
        private JsonElement message_meta;

        public long getId() {
            return id;
        }

        public int getMessage_type() {
            return message_type;
        }

        public long getBusiness_id() {
            return business_id;
        }

        public int getProcess_status() {
            return process_status;
        }

        public int getStatus() {
            return status;
        }

        public int getDirection() {
            return direction;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public JsonElement getMessage_meta() {
            return message_meta;
        }
    }
}
