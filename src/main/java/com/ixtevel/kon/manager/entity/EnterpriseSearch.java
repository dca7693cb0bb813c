package com.ixtevel.kon.manager.entity;

import java.util.List;

public class EnterpriseSearch {

    private int total;
    private List<Data> data;

    public int getTotal() {
        return total;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String eno;
        private String name;
        private int etype;
        private String logo;

        public String getEno() {
            return eno;
        }

        public String getName() {
            return name;
        }

        public int getEtype() {
            return etype;
        }

        public String getLogo() {
            return logo;
        }
    }
}
