package com.ixtevel.kon.manager.entity;

import java.util.List;

public class FootPrintsToMe {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseItem {

        private ShareUserBean share_user;
        private String share_title;
        /**
         * 没有停止时间时为 null
         */
        private Long stop_tp;
        private LocationBean location;

        public ShareUserBean getShare_user() {
            return share_user;
        }

        public String getShare_title() {
            return share_title;
        }

        public Long getStop_tp() {
            return stop_tp;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class ShareUserBean {

            private long id;
            private String show_name;
            private String avatar_url;

            public long getId() {
                return id;
            }

            public String getShow_name() {
                return show_name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }
        }

        public static class LocationBean {

            private String address;
            private long track_tp;

            public String getAddress() {
                return address;
            }

            public long getTrack_tp() {
                return track_tp;
            }
        }
    }
}
