/*
 * Models one page of schedule summaries: counters for the total, page size, current and last page
 * and the first and last item numbers, plus a list of Data rows. Each Data row holds a schedule
 * number, vehicle, driver, timestamps, totals kept as strings, permission and status ints, and a
 * list of DriverTask lines with numeric quantity, weight and volume. All three classes use Java
 * Serializable with no declared serialVersionUID. Adding, removing or retyping a field therefore
 * changes the computed version, and copies serialized before the change no longer deserialize.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;
import java.util.List;

/**
 * ScheduleManagers model
 */

public class ScheduleManagers implements Serializable {

    /**
     * 请输入总条数
     */
    private int total;
    /**
     * 请输入每页条数
     */
    private int per_page;
    /**
     * 请输入当前页
     */
    private int current_page;
    /**
     * 请输入最后一页
     */
    private int last_page;
    /**
     * 请输入分页结束条数
     */
    private int to;
    /**
     * 请输入分页起始条数
     */
    private int from;

    /**
     * Stays null until setData is called, so callers that iterate it must handle null as well as
     * an empty list.
     */
    private List<Data> data;

    /**
     * The setters store the raw ints without checking that current_page lies within 1 to
     * last_page, or that from is not above to.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Every counter is 0 when never set, so an instance without data reports a zero total and a
     * zero last page.
     */
    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getTo() {
        return to;
    }

    public int getFrom() {
        return from;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One schedule summary row. The identity and driver string getters guard against null, while
     * weight, volume and quantity are kept as strings and returned as stored, possibly null.
     */
    public static class Data extends BaseData implements Serializable {

        /**
         * 请输入调度单号
         */
        private String scno;
        /**
         * 请输入车牌
         */
        private String plate_number;
        /**
         * 请输入司机
         */
        private String driver;
        /**
         * 请输入司机电话
         */
        private String driver_mobile;
        /**
         * 请输入创建时间
         */
        private String created_at;
        /**
         * 请输入司机头像
         */
        private String driver_photo;
        /**
         * 请输入更新时间
         */
        private String updated_at;
        /**
         * 请输入总重量
         */
        private String weight;
        /**
         * 请输入总体积
         */
        private String volume;
        /**
         * 请输入主键
         */
        private long id;
        /**
         * 请输入司机id
         */
        private long driver_id;
        /**
         * 请输入总数量
         */
        private String quantity;
        /**
         * 请输入是否可编辑
         */
        private int r_edit;
        /**
         * 请输入是否可删除
         */
        private int r_delete;
        /**
         * 请输入总司机运输次数
         */
        private int total_driver_task;
        /**
         * 请输入状态
         */
        private int status;

        /**
         * Starts false and changes only through setMenu_open. It is not transient, so its current
         * value is written with the row when serialized.
         */
        private boolean menu_open = false;

        /**
         * Null until set. Each DriverTask holds numeric quantity, weight and volume, unlike the
         * string totals on this row, so summing them needs no parsing.
         */
        private List<DriverTask> driver_tasks;

        public void setScno(String scno) {
            this.scno = scno;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public void setDriver_mobile(String driver_mobile) {
            this.driver_mobile = driver_mobile;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setDriver_photo(String driver_photo) {
            this.driver_photo = driver_photo;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setDriver_id(long driver_id) {
            this.driver_id = driver_id;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * r_edit and r_delete are stored as ints and returned unchanged by their getters. No value
         * is mapped to a boolean here.
         */
        public void setR_edit(int r_edit) {
            this.r_edit = r_edit;
        }

        public void setR_delete(int r_delete) {
            this.r_delete = r_delete;
        }

        public void setTotal_driver_task(int total_driver_task) {
            this.total_driver_task = total_driver_task;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDriver_tasks(List<DriverTask> driver_tasks) {
            this.driver_tasks = driver_tasks;
        }

        public void setMenu_open(boolean menu_open) {
            this.menu_open = menu_open;
        }

        /**
         * Null becomes an empty string. The same guard applies to the plate, driver, driver
         * mobile, driver photo and both timestamps.
         */
        public String getScno() {
            return scno == null ? "" : scno;
        }

        public String getPlate_number() {
            return plate_number == null ? "" : plate_number;
        }

        public String getDriver() {
            return driver == null ? "" : driver;
        }

        public String getDriver_mobile() {
            return driver_mobile == null ? "" : driver_mobile;
        }

        public String getCreated_at() {
            return created_at == null ? "" : created_at;
        }

        public String getDriver_photo() {
            return driver_photo == null ? "" : driver_photo;
        }

        public String getUpdated_at() {
            return updated_at == null ? "" : updated_at;
        }

        /**
         * Returned as stored, so null if never set. The same holds for getVolume and getQuantity.
         */
        public String getWeight() {
            return weight;
        }

        public String getVolume() {
            return volume;
        }

        /**
         * id and driver_id are 0 unless set.
         */
        public long getId() {
            return id;
        }

        public long getDriver_id() {
            return driver_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public int getR_edit() {
            return r_edit;
        }

        public int getR_delete() {
            return r_delete;
        }

        public int getTotal_driver_task() {
            return total_driver_task;
        }

        public int getStatus() {
            return status;
        }

        public boolean isMenu_open() {
            return menu_open;
        }

        public List<DriverTask> getDriver_tasks() {
            return driver_tasks;
        }

        /**
         * One line inside a schedule row. Its order number and goods name getters return an empty
         * string for null, and its numeric fields are 0 until set.
         */
        public static class DriverTask implements Serializable {

            /**
             * 运单号
             */
            private String orderno;

            private String goods_name;

            /**
             * 数量
             */
            private long quantity;
            /**
             * 重量
             */
            private double weight;
            /**
             * 体积
             */
            private double volume;

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            /**
             * Takes a double, so the value is stored without the float widening that TaskInfo's
             * setters apply.
             */
            public void setWeight(double weight) {
                this.weight = weight;
            }

            public void setVolume(double volume) {
                this.volume = volume;
            }

            public void setQuantity(long quantity) {
                this.quantity = quantity;
            }

            public String getOrderno() {
                return orderno == null ? "" : orderno;
            }

            public String getGoods_name() {
                return goods_name == null ? "" : goods_name;
            }

            public double getWeight() {
                return weight;
            }

            public double getVolume() {
                return volume;
            }

            public long getQuantity() {
                return quantity;
            }
        }

        /**
         * 装车
         */
        public static final int TYPE_LOADING = 1;
        /**
         * 满载
         */
        public static final int TYPE_FULL = 2;
    }
}
