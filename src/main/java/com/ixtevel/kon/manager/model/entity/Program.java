package com.ixtevel.kon.manager.model.entity;

public class Program {

    private String name;
    private String description;
    private String icon;
    private String price;
    /**
     * 1 免费
     */
    private int free;
    private int status;
    private Info info;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public int getFree() {
        return free;
    }

    public int getStatus() {
        return status;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {

        /**
         * 到期时间（秒），0 未开通
         */
        private long expired_at;

        public long getExpired_at() {
            return expired_at;
        }
    }
}
