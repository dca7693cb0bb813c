/*
 * Describes the events recorded for a task: a list of Events plus a count, a strict flag and the
 * custom event group they belong to. Each Events entry holds a location, an order, a completion
 * time, system and custom event references, a status, a memo and an optional picture block. Events
 * and its nested PictureBean are inner classes, so an Events needs an enclosing TaskEvents and a
 * PictureBean needs an enclosing Events. Java serialization of either also writes out those
 * enclosing objects.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;
import java.util.List;

public class TaskEvents implements Serializable {

    /**
     * These are the two values meant for strict, but setStrict accepts any int and does not check
     * against them.
     */
    public static final int STRICT_0 = 0;
    public static final int STRICT_1 = 1;
    /**
     * Stored and returned by reference, and null when never set.
     */
    private List<Events> events;
    /**
     * Set independently of events, so it is not guaranteed to equal events.size().
     */
    private int count;
    private int strict;
    private long custom_event_group_id;
    private String custom_event_group_name;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStrict() {
        return strict;
    }

    public void setStrict(int strict) {
        this.strict = strict;
    }

    public long getCustom_event_group_id() {
        return custom_event_group_id;
    }

    public void setCustom_event_group_id(long custom_event_group_id) {
        this.custom_event_group_id = custom_event_group_id;
    }

    public String getCustom_event_group_name() {
        return custom_event_group_name;
    }

    public void setCustom_event_group_name(String custom_event_group_name) {
        this.custom_event_group_name = custom_event_group_name;
    }

    public List<Events> getEvents() {
        return events;
    }

    public void setEvents(List<Events> events) {
        this.events = events;
    }

    /**
     * Non-static, so creating one outside TaskEvents needs the form outerInstance.new Events().
     */
    public class Events implements Serializable {

        /**
         * 事件数
         */
        private int count;

        /**
         * 纬度
         */
        private double lat_baidu;
        /**
         * 经度
         */
        private double lng_baidu;
        private String address;
        /**
         * Stored as given. The events list is not reordered by this field, so callers that want
         * this order must sort on getOrder themselves.
         */
        private int order;
        /**
         * A long timestamp with no unit fixed in this class, stored unchanged.
         */
        private long done_at;
        private int sys_reference;
        /**
         * Sits next to sys_reference. Both are plain ints defaulting to 0, and nothing here
         * requires exactly one of them to be set.
         */
        private int custom_event_id;
        private String custom_event_name;
        private int status;
        private String memo;
        /**
         * Null until setPicture is called, so getPicture may return null.
         */
        private PictureBean picture;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Both coordinates are primitive doubles. An entry with no location therefore reads 0.0,
         * 0.0, which cannot be told apart from a real point at those values.
         */
        public double getLat_baidu() {
            return lat_baidu;
        }

        public void setLat_baidu(double lat_baidu) {
            this.lat_baidu = lat_baidu;
        }

        public double getLng_baidu() {
            return lng_baidu;
        }

        public void setLng_baidu(double lng_baidu) {
            this.lng_baidu = lng_baidu;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public long getDone_at() {
            return done_at;
        }

        public void setDone_at(long done_at) {
            this.done_at = done_at;
        }

        public int getSys_reference() {
            return sys_reference;
        }

        public void setSys_reference(int sys_reference) {
            this.sys_reference = sys_reference;
        }

        public int getCustom_event_id() {
            return custom_event_id;
        }

        public void setCustom_event_id(int custom_event_id) {
            this.custom_event_id = custom_event_id;
        }

        public String getCustom_event_name() {
            return custom_event_name;
        }

        public void setCustom_event_name(String custom_event_name) {
            this.custom_event_name = custom_event_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public PictureBean getPicture() {
            return picture;
        }

        public void setPicture(PictureBean picture) {
            this.picture = picture;
        }

        public class PictureBean implements Serializable {
            private String thumb;
            private String large;
            /**
             * Independent of Events.count and TaskEvents.count. The three counters share a name
             * but are each set separately.
             */
            private int count;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getLarge() {
                return large;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
