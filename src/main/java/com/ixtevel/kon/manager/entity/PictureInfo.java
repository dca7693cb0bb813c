package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class PictureInfo implements Serializable {

    private String picture_id;
    private PictureUrl picture_url;
    private int type;
    private String took_at;
    private String city;
    private String address;
    private double latitude;
    private double longitude;
    private UserIdDetail user_id_detail;
    /**
     * 同一位置的照片数，本地计算
     */
    private int count;

    public String getPicture_id() {
        return picture_id;
    }

    public PictureUrl getPicture_url() {
        return picture_url;
    }

    public int getType() {
        return type;
    }

    public String getTook_at() {
        return took_at;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public UserIdDetail getUser_id_detail() {
        return user_id_detail;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class PictureUrl implements Serializable {

        private String thumb;
        private String large;

        public String getThumb() {
            return thumb;
        }

        public String getLarge() {
            return large;
        }
    }

    public static class UserIdDetail implements Serializable {

        private long id;
        private String photo_id;

        public long getId() {
            return id;
        }

        public String getPhoto_id() {
            return photo_id;
        }
    }
}
