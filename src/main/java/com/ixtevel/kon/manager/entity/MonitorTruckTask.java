package com.ixtevel.kon.manager.entity;

import java.util.List;

public class MonitorTruckTask {

    private List<SchedulesBean> schedules;

    public List<SchedulesBean> getSchedules() {
        return schedules;
    }

    public static class SchedulesBean {

        private long id;
        private String scno;
        private List<TasksBean> tasks;

        public long getId() {
            return id;
        }

        public String getScno() {
            return scno;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }

        public static class TasksBean {

            private long id;
            private String orderno;
            private String goods_name;
            private long quantity;
            private double weight;
            private double volume;
            private String seller;
            private long shipper_id;
            private String shphone;
            private String shipper_photo;
            private String start_city;
            private long pickup_time;
            private long real_pickup_time;
            private String buyer;
            private long consignee_id;
            private String cophone;
            private String consignee_photo;
            private String end_city;
            private long delivery_time;
            /**
             * 1 延误
             */
            private int op_state;
            /**
             * 所属调度单，列表展开时填入
             */
            private long scheduleId;
            private String scno;

            public long getId() {
                return id;
            }

            public String getOrderno() {
                return orderno;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public long getQuantity() {
                return quantity;
            }

            public double getWeight() {
                return weight;
            }

            public double getVolume() {
                return volume;
            }

            public String getSeller() {
                return seller;
            }

            public long getShipper_id() {
                return shipper_id;
            }

            public String getShphone() {
                return shphone;
            }

            public String getShipper_photo() {
                return shipper_photo;
            }

            public String getStart_city() {
                return start_city;
            }

            public long getPickup_time() {
                return pickup_time;
            }

            public long getReal_pickup_time() {
                return real_pickup_time;
            }

            public String getBuyer() {
                return buyer;
            }

            public long getConsignee_id() {
                return consignee_id;
            }

            public String getCophone() {
                return cophone;
            }

            public String getConsignee_photo() {
                return consignee_photo;
            }

            public String getEnd_city() {
                return end_city;
            }

            public long getDelivery_time() {
                return delivery_time;
            }

            public int getOp_state() {
                return op_state;
            }

            public long getScheduleId() {
                return scheduleId;
            }

            public void setScheduleId(long scheduleId) {
                this.scheduleId = scheduleId;
            }

            public String getScno() {
                return scno;
            }

            public void setScno(String scno) {
                this.scno = scno;
            }
        }
    }
}
