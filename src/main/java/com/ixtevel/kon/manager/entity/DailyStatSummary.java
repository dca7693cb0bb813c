/*
 * Groups daily statistics into a normal part and an abnormal part, each a set of maps keyed by
 * String. Only the normal part has a setter; the abnormal part and every inner map have getters
 * only, so they read null unless something writes the fields directly. Both parts are non-static
 * inner classes, so creating one with new needs an enclosing DailyStatSummary instance.
 */
package com.ixtevel.kon.manager.entity;

import java.util.Map;

public class DailyStatSummary {

    private ANormal anormal;
    private Normal normal;

    public ANormal getAnormal() {
        return anormal;
    }

    public Normal getNormal() {
        return normal;
    }

    public void setNormal(Normal normal) {
        this.normal = normal;
    }

    public class Normal {

        private Map<String, Long> task;
        private Map<String, Long> weight;
        private Map<String, Long> volume;
        private Map<String, Long> quantity;
        /**
         * kiloes and healthy hold Float values while every other map here holds Long, so code that
         * walks the maps generically must handle both types.
         */
        private Map<String, Float> kiloes;
        private Map<String, Long> receipt;
        private Map<String, Float> healthy;
        private Map<String, Long> arrival_task;

        public Map<String, Long> getTask() {
            return task;
        }

        public Map<String, Long> getWeight() {
            return weight;
        }

        public Map<String, Long> getVolume() {
            return volume;
        }

        public Map<String, Long> getQuantity() {
            return quantity;
        }

        public Map<String, Float> getKiloes() {
            return kiloes;
        }

        public Map<String, Long> getReceipt() {
            return receipt;
        }

        public Map<String, Float> getHealthy() {
            return healthy;
        }

        public Map<String, Long> getArrival_task() {
            return arrival_task;
        }

    }

    public class ANormal {

        /**
         * Like the maps in Normal, these have no setters, so their contents come only from direct
         * field writes.
         */
        private Map<String, Long> pickup_late;
        private Map<String, Long> delivery_late;
        private Map<String, Long> rate_abnormal;
        private Map<String, Long> delivery;
        private Map<String, Long> pickup;

        public Map<String, Long> getPickup_late() {
            return pickup_late;
        }

        public Map<String, Long> getDelivery_late() {
            return delivery_late;
        }

        public Map<String, Long> getRate_abnormal() {
            return rate_abnormal;
        }

        public Map<String, Long> getDelivery() {
            return delivery;
        }

        public Map<String, Long> getPickup() {
            return pickup;
        }

    }

}
