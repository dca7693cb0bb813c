package com.ixtevel.kon.manager.entity;

import java.util.List;

public class TaskLog {

    private int type;
    private long created_at;
    private long plan_at;
    private String cuser_name;
    private String custom_event;
    private String address;
    private int total;
    private ScheduleBean schedule;
    private TaskMetaBean task_meta;

    public int getType() {
        return type;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getPlan_at() {
        return plan_at;
    }

    public String getCuser_name() {
        return cuser_name;
    }

    public String getCustom_event() {
        return custom_event;
    }

    public String getAddress() {
        return address;
    }

    public int getTotal() {
        return total;
    }

    public ScheduleBean getSchedule() {
        return schedule;
    }

    public TaskMetaBean getTask_meta() {
        return task_meta;
    }

    public static class ScheduleBean {

        private String driver;
        private String plate_number;

        public String getDriver() {
            return driver;
        }

        public String getPlate_number() {
            return plate_number;
        }
    }

    public static class TaskMetaBean {

        private String employee_role;
        private int op_role;
        /**
         * 1 扫码，3 自动
         */
        private int source;
        private String receiver;
        private EnterpriseBean receiver_enterprise;
        private EnterpriseBean sender_enterprise;
        private String brand_name;
        private String driver;
        private String plate_number;
        private String address;
        private String location;
        private long pickup_time;
        private long delivery_time;
        private String memo;
        private List<StationsBean> stations;

        public String getEmployee_role() {
            return employee_role;
        }

        public int getOp_role() {
            return op_role;
        }

        public int getSource() {
            return source;
        }

        public String getReceiver() {
            return receiver;
        }

        public EnterpriseBean getReceiver_enterprise() {
            return receiver_enterprise;
        }

        public EnterpriseBean getSender_enterprise() {
            return sender_enterprise;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getDriver() {
            return driver;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        public long getPickup_time() {
            return pickup_time;
        }

        public long getDelivery_time() {
            return delivery_time;
        }

        public String getMemo() {
            return memo;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public static class EnterpriseBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class StationsBean {

            private String city;

            public String getCity() {
                return city;
            }
        }
    }
}
