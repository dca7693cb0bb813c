/*
 * Holds counts of tasks awaiting acceptance and rating, plus two lists of pending pickups and
 * deliveries. Each list getter sorts the stored list in place before returning it, latest time
 * first. Every read therefore reorders the very list that was passed to the setter.
 */
package com.ixtevel.kon.manager.entity;

import java.util.Collections;
import java.util.List;

public class TaskCurrentTasksProfile {
    private int un_accept_count;
    private int un_rate_count;
    private List<UnPickup> un_pickup;

    /**
     * Collections.sort needs a modifiable list; an unmodifiable one throws
     * UnsupportedOperationException here. A null list is returned as null without sorting.
     */
    public List<UnPickup> getUn_pickup() {
        if (un_pickup != null) {
            Collections.sort(un_pickup);
        }
        return un_pickup;
    }

    public void setUn_pickup(List<UnPickup> un_pickup) {
        this.un_pickup = un_pickup;
    }

    public List<UnDelivery> getUn_delivery() {
        if (un_delivery != null) {
            Collections.sort(un_delivery);
        }
        return un_delivery;
    }

    public void setUn_delivery(List<UnDelivery> un_delivery) {
        this.un_delivery = un_delivery;
    }

    /**
     * Declared after its accessors, but handled the same way as un_pickup.
     */
    private List<UnDelivery> un_delivery;

    public int getUn_rate_count() {
        return un_rate_count;
    }

    public void setUn_rate_count(int un_rate_count) {
        this.un_rate_count = un_rate_count;
    }

    public int getUn_accept_count() {
        return un_accept_count;
    }

    public void setUn_accept_count(int un_accept_count) {
        this.un_accept_count = un_accept_count;
    }

    public static class UnDelivery implements Comparable<UnDelivery> {
        private long id;
        private long delivery_time;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(long delivery_time) {
            this.delivery_time = delivery_time;
        }

        // 按交货时间倒序
        @Override
        public int compareTo(UnDelivery another) {
            // The arguments are reversed to give descending order: delivery times 100, 300, 200
            // come out as 300, 200, 100. Long.compare avoids the overflow that subtracting two
            // longs could cause.
            return Long.compare(another.getDelivery_time(), getDelivery_time());
        }
    }

    public static class UnPickup implements Comparable<UnPickup> {
        private long id;
        private long pickup_time;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getPickup_time() {
            return pickup_time;
        }

        public void setPickup_time(long pickup_time) {
            this.pickup_time = pickup_time;
        }

        // 按取货时间倒序
        @Override
        public int compareTo(UnPickup another) {
            // Same descending rule as UnDelivery. Equal pickup times compare as 0, and since
            // Collections.sort is stable they keep their existing relative order.
            return Long.compare(another.getPickup_time(), getPickup_time());
        }
    }
}
