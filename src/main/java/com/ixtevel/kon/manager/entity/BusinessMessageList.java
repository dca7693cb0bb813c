package com.ixtevel.kon.manager.entity;

import java.util.List;

public class BusinessMessageList {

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
        private long timestamp;
        private MessageMetaBean message_meta;
        private OpponentBean opponent;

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

        public long getTimestamp() {
            return timestamp;
        }

        public MessageMetaBean getMessage_meta() {
            return message_meta;
        }

        public OpponentBean getOpponent() {
            return opponent;
        }

        public static class MessageMetaBean {

            private long taskid;
            private String goods_name;
            private String start_city;
            private String end_city;
            private int quantity;
            private double weight;
            private double volume;
            private String pickup_time;
            private String delivery_time;
            /**
             * 差评项
             */
            private String[] items;
            private FromEnterpriseBean from_enterprise;

            public long getTaskid() {
                return taskid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getStart_city() {
                return start_city;
            }

            public String getEnd_city() {
                return end_city;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getWeight() {
                return weight;
            }

            public double getVolume() {
                return volume;
            }

            public String getPickup_time() {
                return pickup_time;
            }

            public String getDelivery_time() {
                return delivery_time;
            }

            public String[] getItems() {
                return items;
            }

            public FromEnterpriseBean getFrom_enterprise() {
                return from_enterprise;
            }

            public static class FromEnterpriseBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class OpponentBean {

            private long id;
            private String nickname;
            private String real_name;
            private String mobile;
            private String avatar_url;

            public long getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAvatar_url() {
                return avatar_url;
            }
        }
    }
}
