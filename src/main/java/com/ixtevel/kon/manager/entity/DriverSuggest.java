package com.ixtevel.kon.manager.entity;

import java.util.List;

public class DriverSuggest {

    private int total;
    private int current_page;
    private int last_page;
    private List<Data> data;
    private String plate_number;
    private String driver;
    private String mobile;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<Data> getData() {
        return data;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getDriver() {
        return driver;
    }

    public String getMobile() {
        return mobile;
    }

    public static class Data {

        private long id;
        private String plate_number;
        private List<Drivers> drivers;

        public long getId() {
            return id;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public List<Drivers> getDrivers() {
            return drivers;
        }

        public static class Drivers {

            private String driver;
            private String mobile;
            private String photo;
            private int status;

            public String getDriver() {
                return driver;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPhoto() {
                return photo;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
