/*
 * Holds one page of task records together with the paging and sort values that came with it, with
 * each record held in the nested Data class. Both classes are plain holders. Every field has a
 * getter and setter that read or replace it directly, with no checks, conversions or derived
 * values. Until a setter runs, a field keeps Java's default: 0 for numbers and null for strings
 * and the list. Field names use snake_case, and the accessors repeat that spelling, so per_page is
 * read through getPer_page.
 */
package com.ixtevel.kon.manager.model.entity;

import com.ixtevel.kon.manager.entity.BaseItem;

import java.util.List;

/**
 * Nothing in this class ties the paging fields to each other or to the contents of data, so a
 * consumer that needs them to agree must check that itself.
 */
public class TaskTransfer {
    /**
     * The paging fields are independent ints that are never recomputed here; if they follow the
     * usual page arithmetic, total 45 with per_page 10 gives last_page 5, and current_page 2 then
     * gives from 11 and to 20.
     */
    private int total;
    private int per_page;
    private int current_page;
    private int last_page;
    private int from;
    private int to;
    /**
     * sort_by and sort_desc are both text, so sort_desc is compared as a string rather than tested
     * as a boolean, and neither field is limited to particular values.
     */
    private String sort_by;
    private String sort_desc;
    /**
     * May hold any number of records, including none, and is null rather than empty when setData
     * was never called.
     */
    private List<Data> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public String getSort_by() {
        return sort_by;
    }

    public void setSort_by(String sort_by) {
        this.sort_by = sort_by;
    }

    public String getSort_desc() {
        return sort_desc;
    }

    public void setSort_desc(String sort_desc) {
        this.sort_desc = sort_desc;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that list, or
     * through the one returned by getData, are seen by both sides.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One task record; because it extends BaseItem, it can be passed wherever a BaseItem is
     * expected, and everything it adds is a flat set of fields with plain accessors.
     */
    public static class Data extends BaseItem {
        private long taskid;
        /**
         * prev_taskid only holds int range, unlike the long taskid, so assigning a taskid value to
         * it needs an explicit cast.
         */
        private int prev_taskid;
        private int type;
        private long goods_id;
        private String name;
        private String specification;
        private String orderno;
        /**
         * quantity, weight and volume are kept as text, so no unit, rounding or number parsing
         * happens here, and code that sums or compares them must parse them first.
         */
        private String quantity;
        private String weight;
        private String volume;
        private String end_city;
        /**
         * created_at is text, while the planned and actual pickup and delivery times further down
         * are longs, and this class never converts between the two forms.
         */
        private String created_at;
        private String start_city;
        private String pickup_address;// 发货地址
        private String delivery_address;// 收货地址
        /**
         * The setter accepts any int, so a value outside the listed codes is stored as given and
         * must be handled by whoever reads it.
         */
        private int status;// 0 待分配、1 待提货、2 运输中、3 已送达
        /**
         * These ids are longs that read 0 when never set, and nothing in the class distinguishes
         * that default from a stored 0.
         */
        private long ruser_id;
        private long puser_id;
        private long driver_id;
        private long shipper_id;
        private String shipper;
        private String shphone;
        private String seller;
        private String buyer;
        private long consignee_id;
        private String consignee;
        private String cophone;
        /**
         * Kept as an int flag rather than a boolean, so values other than 0 and 1 can be stored.
         */
        private int active_state;// 是否激活

        /**
         * As with status, the listed codes are not enforced, and an unset record reads 0, which is
         * also the code listed first.
         */
        private int create_type;// 建档方式(0-巡检,1-发货,2-收货,3-运输)
        /**
         * The four time fields are longs with no unit fixed here, and a field that was never set
         * reads 0 just like one set to 0.
         */
        private long pickup_time;// 计划提货时间
        private long real_pickup_time;// 实际提货时间
        private long delivery_time;// 计划送达时间
        private long real_delivery_time;// 实际送达时间
        /**
         * The listed codes skip 3, but neither the field nor its setter rejects 3 or any other
         * int.
         */
        private int node_type;// 群组节点类型:0-纯任务类型,1-创建类型(司机提货),2-任务类型(运输),4-多点配送类型
        /**
         * parent_id is an int while enterprise_id and the other ids are longs; a root node is
         * found by comparing parent_id with 0, which is also its value when never set.
         */
        private int parent_id;// 父节点，为0代表为根节点
        private long enterprise_id;// 所属企业
        /**
         * An int flag, so values other than the two listed ones can still be stored.
         */
        private int receipts;// 是否有电子回单:0-没有,1-有

        private String photo_id;// 图片标识id
        /**
         * The r_ fields are plain ints with no documented codes; their accessors appear in a
         * different order from the fields, with r_send before r_delete, which has no effect on
         * behaviour.
         */
        private int r_cooperate;
        private int r_edit;
        private int r_delete;
        private int r_send;
        private int r_rollin;
        /**
         * endmode and startmode share the same three codes; this class only stores the number and
         * applies no distance itself.
         */
        private int endmode;// 交货地是否固定:0-否,1-是，2-附近3km
        private int startmode;// 提货地是否固定:0-否,1-是，2-附近3km
        /**
         * The fence, source and node-type ints below carry no documented codes and are stored as
         * given.
         */
        private int endfence;
        private int startfence;
        private int source;
        private int end_node_type;
        private int start_node_type;
        private String shipper_photo;
        private String consignee_photo;
        /**
         * Held as an int rather than a boolean, so it reads 0 when never set.
         */
        private int is_fav;

        public long getTaskid() {
            return taskid;
        }

        public void setTaskid(long taskid) {
            this.taskid = taskid;
        }

        public int getPrev_taskid() {
            return prev_taskid;
        }

        public void setPrev_taskid(int prev_taskid) {
            this.prev_taskid = prev_taskid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(long goods_id) {
            this.goods_id = goods_id;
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

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getEnd_city() {
            return end_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public String getPickup_address() {
            return pickup_address;
        }

        public void setPickup_address(String pickup_address) {
            this.pickup_address = pickup_address;
        }

        public String getDelivery_address() {
            return delivery_address;
        }

        public void setDelivery_address(String delivery_address) {
            this.delivery_address = delivery_address;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getRuser_id() {
            return ruser_id;
        }

        public void setRuser_id(long ruser_id) {
            this.ruser_id = ruser_id;
        }

        public long getPuser_id() {
            return puser_id;
        }

        public void setPuser_id(long puser_id) {
            this.puser_id = puser_id;
        }

        public long getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(long driver_id) {
            this.driver_id = driver_id;
        }

        public long getShipper_id() {
            return shipper_id;
        }

        public void setShipper_id(long shipper_id) {
            this.shipper_id = shipper_id;
        }

        public String getShipper() {
            return shipper;
        }

        public void setShipper(String shipper) {
            this.shipper = shipper;
        }

        public String getShphone() {
            return shphone;
        }

        public void setShphone(String shphone) {
            this.shphone = shphone;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public long getConsignee_id() {
            return consignee_id;
        }

        public void setConsignee_id(long consignee_id) {
            this.consignee_id = consignee_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getCophone() {
            return cophone;
        }

        public void setCophone(String cophone) {
            this.cophone = cophone;
        }

        public int getActive_state() {
            return active_state;
        }

        public void setActive_state(int active_state) {
            this.active_state = active_state;
        }

        public int getCreate_type() {
            return create_type;
        }

        public void setCreate_type(int create_type) {
            this.create_type = create_type;
        }

        public long getPickup_time() {
            return pickup_time;
        }

        public void setPickup_time(long pickup_time) {
            this.pickup_time = pickup_time;
        }

        public long getReal_pickup_time() {
            return real_pickup_time;
        }

        public void setReal_pickup_time(long real_pickup_time) {
            this.real_pickup_time = real_pickup_time;
        }

        public long getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(long delivery_time) {
            this.delivery_time = delivery_time;
        }

        public long getReal_delivery_time() {
            return real_delivery_time;
        }

        public void setReal_delivery_time(long real_delivery_time) {
            this.real_delivery_time = real_delivery_time;
        }

        public int getNode_type() {
            return node_type;
        }

        public void setNode_type(int node_type) {
            this.node_type = node_type;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public long getEnterprise_id() {
            return enterprise_id;
        }

        public void setEnterprise_id(long enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public int getReceipts() {
            return receipts;
        }

        public void setReceipts(int receipts) {
            this.receipts = receipts;
        }

        public String getPhoto_id() {
            return photo_id;
        }

        public void setPhoto_id(String photo_id) {
            this.photo_id = photo_id;
        }

        public int getR_cooperate() {
            return r_cooperate;
        }

        public void setR_cooperate(int r_cooperate) {
            this.r_cooperate = r_cooperate;
        }

        public int getR_edit() {
            return r_edit;
        }

        public void setR_edit(int r_edit) {
            this.r_edit = r_edit;
        }

        public int getR_send() {
            return r_send;
        }

        public void setR_send(int r_send) {
            this.r_send = r_send;
        }

        public int getR_delete() {
            return r_delete;
        }

        public void setR_delete(int r_delete) {
            this.r_delete = r_delete;
        }

        public int getR_rollin() {
            return r_rollin;
        }

        public void setR_rollin(int r_rollin) {
            this.r_rollin = r_rollin;
        }

        public int getEndmode() {
            return endmode;
        }

        public void setEndmode(int endmode) {
            this.endmode = endmode;
        }

        public int getStartmode() {
            return startmode;
        }

        public void setStartmode(int startmode) {
            this.startmode = startmode;
        }

        public int getEndfence() {
            return endfence;
        }

        public void setEndfence(int endfence) {
            this.endfence = endfence;
        }

        public int getStartfence() {
            return startfence;
        }

        public void setStartfence(int startfence) {
            this.startfence = startfence;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getEnd_node_type() {
            return end_node_type;
        }

        public void setEnd_node_type(int end_node_type) {
            this.end_node_type = end_node_type;
        }

        public int getStart_node_type() {
            return start_node_type;
        }

        public void setStart_node_type(int start_node_type) {
            this.start_node_type = start_node_type;
        }

        public String getShipper_photo() {
            return shipper_photo;
        }

        public void setShipper_photo(String shipper_photo) {
            this.shipper_photo = shipper_photo;
        }

        public String getConsignee_photo() {
            return consignee_photo;
        }

        public void setConsignee_photo(String consignee_photo) {
            this.consignee_photo = consignee_photo;
        }

        public int getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }
    }
}
