/*
 * Holds a list of visible tasks. Each task carries the two parties, the vehicle plate, start and
 * end city and address, a status, ids, and a nested RateInfo with five integer scores and a rating
 * time. The three classes use Java Serializable, so the whole graph is written and read together.
 * Apart from the plate, the getters return stored values unchanged, so unset strings and the
 * rating come back as null.
 */
package com.ixtevel.kon.manager.entity;

import com.ixtevel.kon.manager.utils.StringOption;

import java.io.Serializable;
import java.util.List;

/**
 * The list is null until setVisible_tasks is called, and the setter keeps the caller's reference.
 */
public class SplitEcalution implements Serializable {
    private List<VisibleTask> visible_tasks;

    public List<VisibleTask> getVisible_tasks() {
        return visible_tasks;
    }

    public void setVisible_tasks(List<VisibleTask> visible_tasks) {
        this.visible_tasks = visible_tasks;
    }

    /**
     * One task entry. Only getPlate_number normalises its value; every other getter returns the
     * field as stored.
     */
    public static class VisibleTask implements Serializable {



        private String seller;

        private String buyer;

        private String plate_number;

        private String start_city;

        private String start_address;

        private String end_city;

        private String end_address;

        private int status ;

        private long task_id ;

        /**
         * op_rate and rate_task_id are stored and returned unchanged. Nothing in this class
         * relates rate_task_id to task_id.
         */
        private int op_rate ;

        private long rate_task_id;

        /**
         * Null until setRate_info is called, so callers must check it before reading any score.
         */
        private RateInfo rate_info ;

        public long getRate_task_id() {
            return rate_task_id;
        }

        public void setRate_task_id(long rate_task_id) {
            this.rate_task_id = rate_task_id;
        }

        public int getOp_rate() {
            return op_rate;
        }

        public void setOp_rate(int op_rate) {
            this.op_rate = op_rate;
        }

        public long getTask_id() {
            return task_id;
        }

        public void setTask_id(long task_id) {
            this.task_id = task_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public String getPlate_number() {
            // Returns the field when StringOption.notNull accepts it, and an empty string
            // otherwise. The other string getters here return the field as stored, possibly null.
            return StringOption.notNull(plate_number)?plate_number:"";
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public String getEnd_city() {
            return end_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public RateInfo getRate_info() {
            return rate_info;
        }

        public void setRate_info(RateInfo rate_info) {
            this.rate_info = rate_info;
        }


        /**
         * Five int scores and a long rated_at, each 0 when unset. No range is enforced on the
         * scores, so any int passes through the setters.
         */
        public static class RateInfo implements Serializable{
            private int timely_delivery_score ;
            private int goods_status_score ;
            private int goods_quantity_score ;
            private int service_quality_score ;
            private int transporation_requirement_score ;
            /**
             * Kept as the long it was given. This class does not convert it to a date or check its
             * value.
             */
            private long rated_at ;

            public int getTimely_delivery_score() {
                return timely_delivery_score;
            }

            public void setTimely_delivery_score(int timely_delivery_score) {
                this.timely_delivery_score = timely_delivery_score;
            }

            public int getGoods_status_score() {
                return goods_status_score;
            }

            public void setGoods_status_score(int goods_status_score) {
                this.goods_status_score = goods_status_score;
            }

            public int getGoods_quantity_score() {
                return goods_quantity_score;
            }

            public void setGoods_quantity_score(int goods_quantity_score) {
                this.goods_quantity_score = goods_quantity_score;
            }

            public int getService_quality_score() {
                return service_quality_score;
            }

            public void setService_quality_score(int service_quality_score) {
                this.service_quality_score = service_quality_score;
            }

            public int getTransporation_requirement_score() {
                return transporation_requirement_score;
            }

            public void setTransporation_requirement_score(int transporation_requirement_score) {
                this.transporation_requirement_score = transporation_requirement_score;
            }

            public long getRated_at() {
                return rated_at;
            }

            public void setRated_at(long rated_at) {
                this.rated_at = rated_at;
            }
        }
    }


}
