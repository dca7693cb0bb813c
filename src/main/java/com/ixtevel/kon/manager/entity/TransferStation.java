/*
 * Holds a record of ids, party names and phone strings, cities, addresses, times, status codes and
 * a list of SubtaskBean entries as plain mutable beans with one getter and setter per field.
 * TransferStation has no parcel support, so only its SubtaskBean entries, together with their
 * nested shipper, consignee and carrier beans, can be flattened into an Android Parcel and rebuilt
 * from it. Each SubtaskBean writes its own fields and then the three nested beans through
 * writeParcelable, and its protected Parcel constructor reads them back in exactly that order, so
 * the write sequence and the read sequence form one shared layout that must change together. No
 * method validates, converts or copies values, and every setter stores what it is given, null
 * included.
 */
package com.ixtevel.kon.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer record with no logic and no declared constructor, so a fresh instance holds 0 in every
 * number, false nowhere (it has no booleans) and null in every String and in subtask, and callers
 * must handle those defaults before using text fields or iterating the list. Many fields reappear
 * under the same names in SubtaskBean, but nothing here copies values between the outer record and
 * its subtasks, so the two can disagree.
 */
public class TransferStation {

    /**
     * Own id of this record; held as a long, and 0 is what an instance holds until setId is
     * called.
     */
    private long id;
    private long goods_share_id;
    /**
     * root_id, parent_id, next_task_id and prev_detail_id are plain long links to other records;
     * nothing here checks that they point at anything, and an unset link reads as 0.
     */
    private long root_id;
    private long parent_id;
    private long next_task_id;
    private long prev_detail_id;
    /**
     * Kept as an int exactly as set; no code here reads or checks it.
     */
    private int nth;
    private int create_type;
    private int active_state;
    private long goods_id;
    private String goods_name;
    /**
     * orderno and transportno are kept as Strings rather than numbers, so leading zeros or letters
     * survive untouched.
     */
    private String orderno;
    private String transportno;
    private int depth;
    private int goods_type;
    /**
     * Quantity is a long while weight and volume are doubles; no unit or rounding is applied in
     * this class.
     */
    private long quantity;
    private double weight;
    private double volume;
    private long seller_id;
    private String seller;
    private long shipper_id;
    private String shipper;
    private String shphone;
    private long buyer_id;
    private String buyer;
    private long consignee_id;
    private String consignee;
    private String cophone;
    private String start_city;
    /**
     * The planned pickup time is an int while real_pickup_time below is a String, so the planned
     * and actual values are stored in different forms and nothing here converts between them.
     */
    private int pickup_time;
    private String pickup_address;
    private String real_pickup_time;
    private String end_city;
    /**
     * Same split as pickup: delivery_time is an int and real_delivery_time is a String.
     */
    private int delivery_time;
    private String delivery_address;
    private String real_delivery_time;
    /**
     * status, is_schedule, rate_status, receipts and node_type are int codes stored as given; this
     * class defines no allowed range for any of them.
     */
    private int status;
    private int is_schedule;
    private String memo;
    private long op_partner_id;
    private long track_id;
    private String current_location;
    private String current_address;
    private int rate_status;
    private int receipts;
    private int node_type;
    private long driver_id;
    private long carrier_id;
    private long enterprise_id;
    /**
     * confirmed_at and dispatched_at are Strings while created_at, updated_at, started_at and
     * finished_at further down are ints, so time fields in this record come in two
     * representations.
     */
    private String confirmed_at;
    private String dispatched_at;
    /**
     * Held as an int, unlike the long ids around it, so a value outside the int range cannot be
     * stored here.
     */
    private int link_id;
    private int created_at;
    private int updated_at;
    private int started_at;
    private int finished_at;
    private String shipper_photo;
    private String consignee_photo;
    /**
     * List of sub-legs; stays null until setSubtask is called, so callers iterating it must check
     * for null first.
     */
    private List<SubtaskBean> subtask;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGoods_share_id() {
        return goods_share_id;
    }

    public void setGoods_share_id(long goods_share_id) {
        this.goods_share_id = goods_share_id;
    }

    public long getRoot_id() {
        return root_id;
    }

    public void setRoot_id(long root_id) {
        this.root_id = root_id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public long getNext_task_id() {
        return next_task_id;
    }

    public void setNext_task_id(long next_task_id) {
        this.next_task_id = next_task_id;
    }

    public long getPrev_detail_id() {
        return prev_detail_id;
    }

    public void setPrev_detail_id(long prev_detail_id) {
        this.prev_detail_id = prev_detail_id;
    }

    public int getNth() {
        return nth;
    }

    public void setNth(int nth) {
        this.nth = nth;
    }

    public int getCreate_type() {
        return create_type;
    }

    public void setCreate_type(int create_type) {
        this.create_type = create_type;
    }

    public int getActive_state() {
        return active_state;
    }

    public void setActive_state(int active_state) {
        this.active_state = active_state;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getTransportno() {
        return transportno;
    }

    public void setTransportno(String transportno) {
        this.transportno = transportno;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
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

    public long getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(long buyer_id) {
        this.buyer_id = buyer_id;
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

    public String getStart_city() {
        return start_city;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public int getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(int pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public String getReal_pickup_time() {
        return real_pickup_time;
    }

    public void setReal_pickup_time(String real_pickup_time) {
        this.real_pickup_time = real_pickup_time;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public int getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(int delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getReal_delivery_time() {
        return real_delivery_time;
    }

    public void setReal_delivery_time(String real_delivery_time) {
        this.real_delivery_time = real_delivery_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_schedule() {
        return is_schedule;
    }

    public void setIs_schedule(int is_schedule) {
        this.is_schedule = is_schedule;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getOp_partner_id() {
        return op_partner_id;
    }

    public void setOp_partner_id(long op_partner_id) {
        this.op_partner_id = op_partner_id;
    }

    public long getTrack_id() {
        return track_id;
    }

    public void setTrack_id(long track_id) {
        this.track_id = track_id;
    }

    public String getCurrent_location() {
        return current_location;
    }

    public void setCurrent_location(String current_location) {
        this.current_location = current_location;
    }

    public String getCurrent_address() {
        return current_address;
    }

    public void setCurrent_address(String current_address) {
        this.current_address = current_address;
    }

    public int getRate_status() {
        return rate_status;
    }

    public void setRate_status(int rate_status) {
        this.rate_status = rate_status;
    }

    public int getReceipts() {
        return receipts;
    }

    public void setReceipts(int receipts) {
        this.receipts = receipts;
    }

    public int getNode_type() {
        return node_type;
    }

    public void setNode_type(int node_type) {
        this.node_type = node_type;
    }

    public long getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(long enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public long getCarrier_id() {
        return carrier_id;
    }

    public void setCarrier_id(long carrier_id) {
        this.carrier_id = carrier_id;
    }

    public String getConfirmed_at() {
        return confirmed_at;
    }

    public void setConfirmed_at(String confirmed_at) {
        this.confirmed_at = confirmed_at;
    }

    public String getDispatched_at() {
        return dispatched_at;
    }

    public void setDispatched_at(String dispatched_at) {
        this.dispatched_at = dispatched_at;
    }

    public int getLink_id() {
        return link_id;
    }

    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getStarted_at() {
        return started_at;
    }

    public void setStarted_at(int started_at) {
        this.started_at = started_at;
    }

    public int getFinished_at() {
        return finished_at;
    }

    public void setFinished_at(int finished_at) {
        this.finished_at = finished_at;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned list changes this record.
     */
    public List<SubtaskBean> getSubtask() {
        return subtask;
    }

    /**
     * Stores the caller's list reference as is; a null argument makes getSubtask return null
     * again.
     */
    public void setSubtask(List<SubtaskBean> subtask) {
        this.subtask = subtask;
    }

    /**
     * One leg of the outer record, able to travel in a Parcel through writeToParcel and the
     * CREATOR below. Only the fields declared in this class are written; nothing inherited from
     * BaseItem goes into the parcel, so any state kept there is lost on a round trip. Compared
     * with TransferStation it drops goods, weight and order fields and adds nextTaskStatus,
     * startmode, endmode, nested party beans, location data and opEnable.
     */
    public static class SubtaskBean extends BaseItem implements Parcelable {

        private long id;
        private long goods_share_id;
        private long root_id;
        private long parent_id;
        private long next_task_id;
        private int nth;
        private int create_type;
        private int active_state;
        private String seller;
        private long shipper_id;
        private String shipper;
        private String shphone;
        private String buyer;
        private long consignee_id;
        private String consignee;
        private String cophone;
        private String start_city;
        private int pickup_time;
        private String pickup_address;
        private String end_city;
        private int delivery_time;
        private String delivery_address;
        private int status;
        /**
         * Kept next to status and parcelled right after it; nothing in this class derives it from
         * status or from next_task_id.
         */
        private int nextTaskStatus;
        private int node_type;
        private String confirmed_at;
        private int created_at;
        private int updated_at;
        private int rate_status;
        private long op_partner_id;
        private long carrier_id;
        private long enterprise_id;
        private String real_pickup_time;
        private String real_delivery_time;
        private String dispatched_at;
        private int receipts;
        private long track_id;
        /**
         * startmode and endmode are int codes written and read as ints, placed between track_id
         * and started_at in the parcel layout.
         */
        private int startmode;
        private int endmode;
        private int started_at;
        private int finished_at;
        /**
         * The three nested beans may be null; writeParcelable records a null marker for a missing
         * bean and readParcelable returns null for it, so a round trip keeps null as null.
         */
        private ShipperInfoBean shipperInfo;
        private ConsigneeInfoBean consigneeInfo;
        private CarrierInfoBean carrierInfo;
        /**
         * location, address and loctime are parcelled after the nested beans; loctime is an int
         * while the other two are Strings.
         */
        private String location;
        private String address;
        private int loctime;
        /**
         * The four _baidu values are held as Strings, not numbers, and are parcelled as Strings,
         * so any parsing is left to whoever reads them.
         */
        private String start_lng_baidu;
        private String start_lat_baidu;
        private String end_lng_baidu;
        private String end_lat_baidu;
        /**
         * Only boolean in the class; Parcel has no boolean slot here, so writeToParcel stores it
         * as a single byte.
         */
        private boolean opEnable;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getGoods_share_id() {
            return goods_share_id;
        }

        public void setGoods_share_id(long goods_share_id) {
            this.goods_share_id = goods_share_id;
        }

        public long getRoot_id() {
            return root_id;
        }

        public void setRoot_id(long root_id) {
            this.root_id = root_id;
        }

        public long getParent_id() {
            return parent_id;
        }

        public void setParent_id(long parent_id) {
            this.parent_id = parent_id;
        }

        public long getNext_task_id() {
            return next_task_id;
        }

        public void setNext_task_id(long next_task_id) {
            this.next_task_id = next_task_id;
        }

        public int getNth() {
            return nth;
        }

        public void setNth(int nth) {
            this.nth = nth;
        }

        public int getCreate_type() {
            return create_type;
        }

        public void setCreate_type(int create_type) {
            this.create_type = create_type;
        }

        public int getActive_state() {
            return active_state;
        }

        public void setActive_state(int active_state) {
            this.active_state = active_state;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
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

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public int getPickup_time() {
            return pickup_time;
        }

        public void setPickup_time(int pickup_time) {
            this.pickup_time = pickup_time;
        }

        public String getPickup_address() {
            return pickup_address;
        }

        public void setPickup_address(String pickup_address) {
            this.pickup_address = pickup_address;
        }

        public String getEnd_city() {
            return end_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
        }

        public int getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(int delivery_time) {
            this.delivery_time = delivery_time;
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

        public int getNextTaskStatus() {
            return nextTaskStatus;
        }

        public void setNextTaskStatus(int nextTaskStatus) {
            this.nextTaskStatus = nextTaskStatus;
        }

        public int getNode_type() {
            return node_type;
        }

        public void setNode_type(int node_type) {
            this.node_type = node_type;
        }

        public String getConfirmed_at() {
            return confirmed_at;
        }

        public void setConfirmed_at(String confirmed_at) {
            this.confirmed_at = confirmed_at;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        public int getRate_status() {
            return rate_status;
        }

        public void setRate_status(int rate_status) {
            this.rate_status = rate_status;
        }

        public long getOp_partner_id() {
            return op_partner_id;
        }

        public void setOp_partner_id(long op_partner_id) {
            this.op_partner_id = op_partner_id;
        }

        public long getCarrier_id() {
            return carrier_id;
        }

        public void setCarrier_id(long carrier_id) {
            this.carrier_id = carrier_id;
        }

        public long getEnterprise_id() {
            return enterprise_id;
        }

        public void setEnterprise_id(long enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public String getReal_pickup_time() {
            return real_pickup_time;
        }

        public void setReal_pickup_time(String real_pickup_time) {
            this.real_pickup_time = real_pickup_time;
        }

        public String getReal_delivery_time() {
            return real_delivery_time;
        }

        public void setReal_delivery_time(String real_delivery_time) {
            this.real_delivery_time = real_delivery_time;
        }

        public String getDispatched_at() {
            return dispatched_at;
        }

        public void setDispatched_at(String dispatched_at) {
            this.dispatched_at = dispatched_at;
        }

        public int getReceipts() {
            return receipts;
        }

        public void setReceipts(int receipts) {
            this.receipts = receipts;
        }

        public long getTrack_id() {
            return track_id;
        }

        public void setTrack_id(long track_id) {
            this.track_id = track_id;
        }

        public int getStartmode() {
            return startmode;
        }

        public void setStartmode(int startmode) {
            this.startmode = startmode;
        }

        public int getEndmode() {
            return endmode;
        }

        public void setEndmode(int endmode) {
            this.endmode = endmode;
        }

        public int getStarted_at() {
            return started_at;
        }

        public void setStarted_at(int started_at) {
            this.started_at = started_at;
        }

        public int getFinished_at() {
            return finished_at;
        }

        public void setFinished_at(int finished_at) {
            this.finished_at = finished_at;
        }

        public ShipperInfoBean getShipperInfo() {
            return shipperInfo;
        }

        public void setShipperInfo(ShipperInfoBean shipperInfo) {
            this.shipperInfo = shipperInfo;
        }

        public ConsigneeInfoBean getConsigneeInfo() {
            return consigneeInfo;
        }

        public void setConsigneeInfo(ConsigneeInfoBean consigneeInfo) {
            this.consigneeInfo = consigneeInfo;
        }

        public CarrierInfoBean getCarrierInfo() {
            return carrierInfo;
        }

        public void setCarrierInfo(CarrierInfoBean carrierInfo) {
            this.carrierInfo = carrierInfo;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getLoctime() {
            return loctime;
        }

        public void setLoctime(int loctime) {
            this.loctime = loctime;
        }

        public String getStart_lng_baidu() {
            return start_lng_baidu;
        }

        public void setStart_lng_baidu(String start_lng_baidu) {
            this.start_lng_baidu = start_lng_baidu;
        }

        public String getStart_lat_baidu() {
            return start_lat_baidu;
        }

        public void setStart_lat_baidu(String start_lat_baidu) {
            this.start_lat_baidu = start_lat_baidu;
        }

        public String getEnd_lng_baidu() {
            return end_lng_baidu;
        }

        public void setEnd_lng_baidu(String end_lng_baidu) {
            this.end_lng_baidu = end_lng_baidu;
        }

        public String getEnd_lat_baidu() {
            return end_lat_baidu;
        }

        public void setEnd_lat_baidu(String end_lat_baidu) {
            this.end_lat_baidu = end_lat_baidu;
        }

        public boolean isOpEnable() {
            return opEnable;
        }

        public void setOpEnable(boolean opEnable) {
            this.opEnable = opEnable;
        }

        /**
         * Returns 0 because no field holds a file descriptor; a field that did would need this to
         * report CONTENTS_FILE_DESCRIPTOR instead.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flattens every field declared in this class into dest in a fixed order that the Parcel
         * constructor below mirrors value for value and type for type. A Parcel carries no field
         * names, so the reader gets only position and width: if one side wrote seller (a String)
         * where the other read shipper_id (a long), every following value would be read from
         * shifted bytes. Any new field must therefore be added at the same position in both
         * methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The five link ids go first as longs; the constructor reads them with readLong in the
            // same order.
            dest.writeLong(this.id);
            dest.writeLong(this.goods_share_id);
            dest.writeLong(this.root_id);
            dest.writeLong(this.parent_id);
            dest.writeLong(this.next_task_id);
            dest.writeInt(this.nth);
            dest.writeInt(this.create_type);
            dest.writeInt(this.active_state);
            // Strings may be null; writeString records null distinctly and readString returns
            // null, so an unset seller comes back as null, not as an empty string.
            dest.writeString(this.seller);
            dest.writeLong(this.shipper_id);
            dest.writeString(this.shipper);
            dest.writeString(this.shphone);
            dest.writeString(this.buyer);
            dest.writeLong(this.consignee_id);
            dest.writeString(this.consignee);
            dest.writeString(this.cophone);
            dest.writeString(this.start_city);
            dest.writeInt(this.pickup_time);
            dest.writeString(this.pickup_address);
            dest.writeString(this.end_city);
            dest.writeInt(this.delivery_time);
            dest.writeString(this.delivery_address);
            // status and nextTaskStatus are written back to back; swapping these two lines without
            // swapping the matching reads would exchange their values silently, since both are
            // ints.
            dest.writeInt(this.status);
            dest.writeInt(this.nextTaskStatus);
            dest.writeInt(this.node_type);
            dest.writeString(this.confirmed_at);
            dest.writeInt(this.created_at);
            dest.writeInt(this.updated_at);
            dest.writeInt(this.rate_status);
            dest.writeLong(this.op_partner_id);
            dest.writeLong(this.carrier_id);
            dest.writeLong(this.enterprise_id);
            dest.writeString(this.real_pickup_time);
            dest.writeString(this.real_delivery_time);
            dest.writeString(this.dispatched_at);
            dest.writeInt(this.receipts);
            dest.writeLong(this.track_id);
            dest.writeInt(this.startmode);
            dest.writeInt(this.endmode);
            dest.writeInt(this.started_at);
            dest.writeInt(this.finished_at);
            // Each nested bean is written with its class name ahead of its contents, and the same
            // flags are passed on; the nested beans shown here ignore flags in their own
            // writeToParcel.
            dest.writeParcelable(this.shipperInfo, flags);
            dest.writeParcelable(this.consigneeInfo, flags);
            dest.writeParcelable(this.carrierInfo, flags);
            dest.writeString(this.location);
            dest.writeString(this.address);
            dest.writeInt(this.loctime);
            dest.writeString(this.start_lng_baidu);
            dest.writeString(this.start_lat_baidu);
            dest.writeString(this.end_lng_baidu);
            dest.writeString(this.end_lat_baidu);
            // opEnable becomes 1 or 0; for example true writes the byte 1 as the last value, and
            // the constructor turns it back into true.
            dest.writeByte(this.opEnable ? (byte) 1 : (byte) 0);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one;
         * every field starts at 0, false or null.
         */
        public SubtaskBean() {
        }

        /**
         * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them; it is
         * reached through CREATOR.createFromParcel, and it assumes the parcel is positioned at the
         * start of a SubtaskBean written by the method above.
         */
        protected SubtaskBean(Parcel in) {
            // Reads must match the writes one for one: for example the fifth readLong yields
            // next_task_id only because next_task_id was the fifth long written.
            this.id = in.readLong();
            this.goods_share_id = in.readLong();
            this.root_id = in.readLong();
            this.parent_id = in.readLong();
            this.next_task_id = in.readLong();
            this.nth = in.readInt();
            this.create_type = in.readInt();
            this.active_state = in.readInt();
            this.seller = in.readString();
            this.shipper_id = in.readLong();
            this.shipper = in.readString();
            this.shphone = in.readString();
            this.buyer = in.readString();
            this.consignee_id = in.readLong();
            this.consignee = in.readString();
            this.cophone = in.readString();
            this.start_city = in.readString();
            this.pickup_time = in.readInt();
            this.pickup_address = in.readString();
            this.end_city = in.readString();
            this.delivery_time = in.readInt();
            this.delivery_address = in.readString();
            this.status = in.readInt();
            this.nextTaskStatus = in.readInt();
            this.node_type = in.readInt();
            this.confirmed_at = in.readString();
            this.created_at = in.readInt();
            this.updated_at = in.readInt();
            this.rate_status = in.readInt();
            this.op_partner_id = in.readLong();
            this.carrier_id = in.readLong();
            this.enterprise_id = in.readLong();
            this.real_pickup_time = in.readString();
            this.real_delivery_time = in.readString();
            this.dispatched_at = in.readString();
            this.receipts = in.readInt();
            this.track_id = in.readLong();
            this.startmode = in.readInt();
            this.endmode = in.readInt();
            this.started_at = in.readInt();
            this.finished_at = in.readInt();
            // Each nested bean is read with its own class loader so the Parcel can find that
            // class's CREATOR from the name stored by writeParcelable; a null written there comes
            // back as null.
            this.shipperInfo = in.readParcelable(ShipperInfoBean.class.getClassLoader());
            this.consigneeInfo = in.readParcelable(ConsigneeInfoBean.class.getClassLoader());
            this.carrierInfo = in.readParcelable(CarrierInfoBean.class.getClassLoader());
            this.location = in.readString();
            this.address = in.readString();
            this.loctime = in.readInt();
            this.start_lng_baidu = in.readString();
            this.start_lat_baidu = in.readString();
            this.end_lng_baidu = in.readString();
            this.end_lat_baidu = in.readString();
            // Any nonzero byte counts as true, so the 1 written for true maps back to true and the
            // 0 for false maps back to false.
            this.opEnable = in.readByte() != 0;
        }

        /**
         * Parcelable factory looked up by name when a SubtaskBean is read from a Parcel, so it
         * must stay public, static, final and named CREATOR.
         */
        public static final Creator<SubtaskBean> CREATOR = new Creator<SubtaskBean>() {
            @Override
            public SubtaskBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, which consumes this bean's values
                // from source in writeToParcel order.
                return new SubtaskBean(source);
            }

            @Override
            public SubtaskBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null, used when the
                // Parcel builds a typed SubtaskBean array.
                return new SubtaskBean[size];
            }
        };


        /**
         * Parcelable holder of carrier details nested inside SubtaskBean; it is written by
         * SubtaskBean through writeParcelable and read back with this class's CREATOR, so its own
         * seven-value layout sits inside the outer one.
         */
        public static class CarrierInfoBean implements Parcelable {
            /**
             * no, carrier, name, mobile and carrier_photo are Strings and may be null; type and
             * scheduled_at are ints that default to 0.
             */
            private String no;
            private int type;
            private String carrier;
            private String name;
            private String mobile;
            private int scheduled_at;
            private String carrier_photo;

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCarrier() {
                return carrier;
            }

            public void setCarrier(String carrier) {
                this.carrier = carrier;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getScheduled_at() {
                return scheduled_at;
            }

            public void setScheduled_at(int scheduled_at) {
                this.scheduled_at = scheduled_at;
            }

            public String getCarrier_photo() {
                return carrier_photo;
            }

            public void setCarrier_photo(String carrier_photo) {
                this.carrier_photo = carrier_photo;
            }

            /**
             * Returns 0: none of the seven fields holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the seven fields in the order String, int, String, String, String, int,
             * String; the Parcel constructor reads them in that same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // no goes first, so it is the first value the constructor reads back.
                dest.writeString(this.no);
                dest.writeInt(this.type);
                dest.writeString(this.carrier);
                dest.writeString(this.name);
                dest.writeString(this.mobile);
                dest.writeInt(this.scheduled_at);
                dest.writeString(this.carrier_photo);
            }

            /**
             * Kept so the bean can be built empty and filled through setters, since the Parcel
             * constructor replaces the implicit default.
             */
            public CarrierInfoBean() {
            }

            /**
             * Reads back no, type, carrier, name, mobile, scheduled_at and carrier_photo in
             * writeToParcel order; a change in either method's order would put, for example, the
             * carrier string into name.
             */
            protected CarrierInfoBean(Parcel in) {
                this.no = in.readString();
                this.type = in.readInt();
                this.carrier = in.readString();
                this.name = in.readString();
                this.mobile = in.readString();
                this.scheduled_at = in.readInt();
                this.carrier_photo = in.readString();
            }

            /**
             * Looked up by readParcelable in SubtaskBean after it finds this class through the
             * supplied class loader, so the field must keep this exact name and modifiers.
             */
            public static final Creator<CarrierInfoBean> CREATOR = new Creator<CarrierInfoBean>() {
                @Override
                public CarrierInfoBean createFromParcel(Parcel source) {
                    return new CarrierInfoBean(source);
                }

                @Override
                public CarrierInfoBean[] newArray(int size) {
                    // Slots of the returned array are null until the Parcel fills them.
                    return new CarrierInfoBean[size];
                }
            };
        }


        /**
         * Parcelable holder of consignee details nested inside SubtaskBean, with a five-value
         * layout: a long id followed by four Strings.
         */
        public static class ConsigneeInfoBean implements Parcelable {
            private long id;
            /**
             * buyer and cophone repeat field names of SubtaskBean; nothing here keeps the nested
             * copy equal to the outer one, so they can differ after either is set.
             */
            private String buyer;
            private String cophone;
            private String photo_id;
            private String name;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getBuyer() {
                return buyer;
            }

            public void setBuyer(String buyer) {
                this.buyer = buyer;
            }

            public String getCophone() {
                return cophone;
            }

            public void setCophone(String cophone) {
                this.cophone = cophone;
            }

            public String getPhoto_id() {
                return photo_id;
            }

            public void setPhoto_id(String photo_id) {
                this.photo_id = photo_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id as a long, then buyer, cophone, photo_id and name as Strings; null Strings
             * are recorded as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeString(this.buyer);
                dest.writeString(this.cophone);
                dest.writeString(this.photo_id);
                dest.writeString(this.name);
            }

            /**
             * Empty constructor for building the bean through setters; all fields start as 0 or
             * null.
             */
            public ConsigneeInfoBean() {
            }

            /**
             * Mirrors writeToParcel: the long id first, then the four Strings in the same order,
             * so inserting a new field means inserting it at the same place in both methods.
             */
            protected ConsigneeInfoBean(Parcel in) {
                this.id = in.readLong();
                this.buyer = in.readString();
                this.cophone = in.readString();
                this.photo_id = in.readString();
                this.name = in.readString();
            }

            /**
             * Factory used when SubtaskBean calls readParcelable for its consigneeInfo slot.
             */
            public static final Creator<ConsigneeInfoBean> CREATOR = new Creator<ConsigneeInfoBean>() {
                @Override
                public ConsigneeInfoBean createFromParcel(Parcel source) {
                    return new ConsigneeInfoBean(source);
                }

                @Override
                public ConsigneeInfoBean[] newArray(int size) {
                    // Returns an array of nulls of the given size.
                    return new ConsigneeInfoBean[size];
                }
            };
        }


        /**
         * Parcelable holder of shipper details nested inside SubtaskBean; it has the same
         * five-value shape as ConsigneeInfoBean, a long id followed by four Strings, but with
         * seller and shphone in place of buyer and cophone.
         */
        public static class ShipperInfoBean implements Parcelable {
            private long id;
            /**
             * seller and shphone repeat field names of SubtaskBean; no code here syncs the nested
             * values with the outer ones.
             */
            private String seller;
            private String shphone;
            private String photo_id;
            private String name;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getSeller() {
                return seller;
            }

            public void setSeller(String seller) {
                this.seller = seller;
            }

            public String getShphone() {
                return shphone;
            }

            public void setShphone(String shphone) {
                this.shphone = shphone;
            }

            public String getPhoto_id() {
                return photo_id;
            }

            public void setPhoto_id(String photo_id) {
                this.photo_id = photo_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns 0 as none of the five fields is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, seller, shphone, photo_id and name in that order; the Parcel constructor
             * depends on exactly this sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeString(this.seller);
                dest.writeString(this.shphone);
                dest.writeString(this.photo_id);
                dest.writeString(this.name);
            }

            /**
             * Empty constructor for setter-based building; numbers start at 0 and Strings at null.
             */
            public ShipperInfoBean() {
            }

            /**
             * Reads the long id and then the four Strings in writeToParcel order; because the
             * layout matches ConsigneeInfoBean's in shape, a mismatch between the two classes'
             * orders would go unnoticed at runtime and only show up as swapped text.
             */
            protected ShipperInfoBean(Parcel in) {
                this.id = in.readLong();
                this.seller = in.readString();
                this.shphone = in.readString();
                this.photo_id = in.readString();
                this.name = in.readString();
            }

            /**
             * Factory found by readParcelable for SubtaskBean's shipperInfo slot through this
             * class's loader.
             */
            public static final Creator<ShipperInfoBean> CREATOR = new Creator<ShipperInfoBean>() {
                @Override
                public ShipperInfoBean createFromParcel(Parcel source) {
                    return new ShipperInfoBean(source);
                }

                @Override
                public ShipperInfoBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size.
                    return new ShipperInfoBean[size];
                }
            };
        }
    }

}
