package com.ixtevel.kon.manager.entity;

import java.util.List;

public class TaskTrack {

    private long firstLocTime;
    private long lastLocTime;
    private String startAddress;
    private String endAddress;
    /**
     * 每点为 [时间, 经度, 纬度, ...]，原样存入本地轨迹表
     */
    private List<String[]> locList;
    /**
     * 轨迹分段 [开始时间, 结束时间]
     */
    private List<long[]> segSeperateList;
    private List<TrackStroke> polyJumpList;
    private List<Log> logs;
    private TransportInfo transportInfo;

    public long getFirstLocTime() {
        return firstLocTime;
    }

    public long getLastLocTime() {
        return lastLocTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public List<String[]> getLocList() {
        return locList;
    }

    public List<long[]> getSegSeperateList() {
        return segSeperateList;
    }

    public List<TrackStroke> getPolyJumpList() {
        return polyJumpList;
    }

    public List<Log> getLogs() {
        return logs;
    }

    public TransportInfo getTransportInfo() {
        return transportInfo;
    }

    public static class TransportInfo {

        private long taskid;
        private String driver_name;
        private String driver_mobile;
        private String driver_photo;
        private String plate_number;
        private long pickup_time;
        private long real_pickup_time;
        private long delivery_time;
        private long real_delivery_time;
        private double start_lat_baidu;
        private double start_lng_baidu;
        private double end_lat_baidu;
        private double end_lng_baidu;
        private List<TransitStation> transit_station;

        public long getTaskid() {
            return taskid;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_mobile() {
            return driver_mobile;
        }

        public String getDriver_photo() {
            return driver_photo;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public long getPickup_time() {
            return pickup_time;
        }

        public long getReal_pickup_time() {
            return real_pickup_time;
        }

        public long getDelivery_time() {
            return delivery_time;
        }

        public long getReal_delivery_time() {
            return real_delivery_time;
        }

        public double getStart_lat_baidu() {
            return start_lat_baidu;
        }

        public double getStart_lng_baidu() {
            return start_lng_baidu;
        }

        public double getEnd_lat_baidu() {
            return end_lat_baidu;
        }

        public double getEnd_lng_baidu() {
            return end_lng_baidu;
        }

        public List<TransitStation> getTransit_station() {
            return transit_station;
        }
    }

    public static class Log {

        private int type;
        private long created_at;
        private long plan_at;
        private String address;
        private String location;
        private String custom_event;
        private int total;
        /**
         * 各类照片数，键为照片类型
         */
        private Object pictures;

        public int getType() {
            return type;
        }

        public long getCreated_at() {
            return created_at;
        }

        public long getPlan_at() {
            return plan_at;
        }

        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        public String getCustom_event() {
            return custom_event;
        }

        public int getTotal() {
            return total;
        }

        public Object getPictures() {
            return pictures;
        }
    }
}
