package com.ixtevel.kon.manager.entity;

import java.util.List;

public class Goods {

    private int total;
    private int current_page;
    private int last_page;
    private List<Data> data;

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

    public static class Data extends BaseItem {

        private long id;
        private String name;
        private String specification;
        private int type;
        private int status;
        private String created_at;
        private int r_delete;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getR_delete() {
            return r_delete;
        }
    }
}
