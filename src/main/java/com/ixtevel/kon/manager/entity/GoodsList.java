package com.ixtevel.kon.manager.entity;

import java.util.List;

public class GoodsList {

    private int total;
    private int current_page;
    private int last_page;
    private List<Goods> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<Goods> getData() {
        return data;
    }

    public static class Goods extends BaseItem {

        private long id;
        private String name;
        private String specification;
        private int type;
        private int status;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSpecification() {
            return specification;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }
    }
}
