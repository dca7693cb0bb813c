/*
 * Carries one schedule record to other Android components as a Parcelable: the schedule number,
 * vehicle, driver, creator, timestamps, memo and totals, plus a list of TaskInfo rows.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order. The nested list is
 * written through TaskInfo's own writeToParcel and rebuilt through TaskInfo.CREATOR, so both
 * classes must keep their write and read sequences in step. Most String getters turn null into an
 * empty string so callers can show values directly. The three totals and track_mode are returned
 * as stored and may be null.
 */
package com.ixtevel.kon.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Instances start empty from the no-argument constructor and are filled through setters. None of
 * the setters check or normalise their input, so null and empty strings are stored exactly as
 * given.
 */
public class ScheduleManagerDetail implements Parcelable {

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
    private String driver_name;

    /**
     * 请输入司机电话
     */
    private String driver_mobile;
    /**
     * 请输入司机头像
     */
    private String driver_photo;
    /**
     * 请输入司机id
     */
    private long driver_id;
    /**
     * 请输入创建人
     */
    private String cuser_name;
    /**
     * 请输入创建人电话
     */
    private String cuser_mobile;
    /**
     * 请输入创建人头像
     */
    private String cuser_photo;
    /**
     * 请输入创建时间
     */
    private String created_at;
    /**
     * 请输入更新时间
     */
    private String updated_at;
    /**
     * 请输入主键
     */
    private long id;
    /**
     * 请输入总数量
     */
    private String total_quantity;
    /**
     * 请输入总重量
     */
    private String total_weight;
    /**
     * 请输入总体积
     */
    private String total_volume;
    /**
     * 备注
     */
    private String memo;

    /**
     * A plain int that is 0 when never set. It is parcelled as an int right after id, so its place
     * in writeToParcel must match the read in the Parcel constructor.
     */
    private int r_edit_driver;


    /**
     * Stored and parcelled as given. Unlike most string fields here, its getter does not replace
     * null with an empty string.
     */
    private String track_mode;

    /**
     * 请输入任务列表
     */
    private ArrayList<TaskInfo> taskInfos;

    public void setScno(String scno) {
        this.scno = scno;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    /**
     * The parameter is named driver but it fills driver_name, which getDriver_name reads and
     * writeToParcel sends third.
     */
    public void setDriver_name(String driver) {
        this.driver_name = driver;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }

    public void setDriver_photo(String driver_photo) {
        this.driver_photo = driver_photo;
    }

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public void setCuser_name(String cuser_name) {
        this.cuser_name = cuser_name;
    }

    public void setCuser_mobile(String cuser_mobile) {
        this.cuser_mobile = cuser_mobile;
    }

    public void setCuser_photo(String cuser_photo) {
        this.cuser_photo = cuser_photo;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * id and driver_id are longs that stay 0 unless set, so a detail built without them reports 0
     * rather than failing.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }

    public void setTotal_weight(String total_weight) {
        this.total_weight = total_weight;
    }

    public void setTotal_volume(String total_volume) {
        this.total_volume = total_volume;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here and are what
     * writeToParcel will send.
     */
    public void setTaskInfos(ArrayList<TaskInfo> taskInfos) {
        this.taskInfos = taskInfos;
    }

    public String getScno() {
        // Returns an empty string instead of null. The same rule applies to the getters for plate,
        // driver name, mobile and photo, creator name, mobile and photo, both timestamps and memo.
        return scno == null ? "" : scno;
    }

    public String getPlate_number() {
        return plate_number == null ? "" : plate_number;
    }

    public String getDriver_name() {
        return driver_name == null ? "" : driver_name;
    }

    public String getDriver_mobile() {
        return driver_mobile == null ? "" : driver_mobile;
    }

    public String getDriver_photo() {
        return driver_photo == null ? "" : driver_photo;
    }

    public String getCuser_name() {
        return cuser_name == null ? "" : cuser_name;
    }

    public String getCuser_mobile() {
        return cuser_mobile == null ? "" : cuser_mobile;
    }

    public String getCuser_photo() {
        return cuser_photo == null ? "" : cuser_photo;
    }

    public String getCreated_at() {
        return created_at == null ? "" : created_at;
    }

    public String getUpdated_at() {
        return updated_at == null ? "" : updated_at;
    }

    public long getId() {
        return id;
    }

    public String getMemo() {
        return memo == null ? "" : memo;
    }

    /**
     * Has no null guard: a total that was never set, or that was parcelled as null, comes back as
     * null. The same holds for getTotal_volume and getTotal_weight, so callers that format or
     * parse these strings must check for null first.
     */
    public String getTotal_quantity() {
        return total_quantity;
    }

    public String getTotal_volume() {
        return total_volume;
    }

    public String getTotal_weight() {
        return total_weight;
    }

    /**
     * Returns the live list, or null when none was set or a null list was parcelled.
     * writeTypedList records null as a negative count and createTypedArrayList turns that back
     * into null, so an empty list and a missing list stay distinct.
     */
    public ArrayList<TaskInfo> getTaskInfos() {
        return taskInfos;
    }

    public int getR_edit_driver() {
        return r_edit_driver;
    }

    public void setR_edit_driver(int r_edit_driver) {
        this.r_edit_driver = r_edit_driver;
    }

    public String getTrack_mode() {
        return track_mode;
    }

    public void setTrack_mode(String track_mode) {
        this.track_mode = track_mode;
    }

    /**
     * One row of the schedule's task list, holding goods, quantities, route, parties, planned and
     * actual times, node types, handover modes and fence flags. The type field holds TYPE_TITLE,
     * TYPE_TASK or TYPE_COUNT. All 35 fields are parcelled in declaration order.
     */
    public static class TaskInfo extends BaseItem implements Parcelable {
        private static final long serialVersionUID = 8206587303622511948L;
        /**
         * 标题栏
         */
        public static final int TYPE_TITLE = 0;
        /**
         * 请输入具体任务
         */
        public static final int TYPE_TASK = 1;
        /**
         * 请输入统计
         */
        public static final int TYPE_COUNT = 2;

        /**
         * 请输入调度任务id
         */
        private long taskid;
        /**
         * 请输入运单id
         */
        private long detail_id;
        /**
         * 请输入货物id
         */
        private long goods_id;
        /**
         * 请输入运单号
         */
        private String orderno;
        /**
         * 请输入状态
         */
        private int status;
        /**
         * 请输入货物名称
         */
        private String goods_name;
        /**
         * 请输入规格
         */
        private String specification;
        /**
         * 请输入数量
         */
        private long quantity;
        /**
         * 请输入重量
         */
        private double weight;
        /**
         * 请输入体积
         */
        private double volume;
        /**
         * 请输入始发地
         */
        private String start_city;
        /**
         * 请输入目的地
         */
        private String end_city;
        /**
         * 请输入提货地址
         */
        private String pickup_address;
        /**
         * 请输入送货地址
         */
        private String delivery_address;
        /**
         * 请输入提货人
         */
        private String seller;
        /**
         * 请输入收货人
         */
        private String buyer;
        /**
         * 请输入要求提货时间
         */
        private long pickup_time;
        /**
         * 请输入要求送货时间
         */
        private long delivery_time;
        /**
         * 请输入发货人id
         */
        private long shipper_id;
        /**
         * 请输入收货人id
         */
        private long consignee_id;
        /**
         * 请输入发货人头像
         */
        private String shipper_photo;
        /**
         * 请输入收货人头像
         */
        private String consignee_photo;
        /**
         * 请输入真实提货时间
         */
        private long real_pickup_time;
        /**
         * 请输入真实送货时间
         */
        private long real_delivery_time;
        /**
         * 请输入提货电话
         */
        private String shphone;
        /**
         * 请输入送货电话
         */
        private String cophone;
        /**
         * 请输入始发网点类型
         */
        private int start_node_type;
        /**
         * 请输入目的网点类型
         */
        private int end_node_type;
        /**
         * 请输入单证联数
         */
        private int receipts;

        /**
         * startmode and endmode start at 0 and are parcelled as ints right after receipts. Any int
         * is accepted by their setters.
         */
        private int startmode = 0;

        private int endmode = 0;
        /**
         * 是否存在电子围栏
         */
        private String startfence;

        /**
         * Pairs with startfence. Both getters substitute the string "0" for null, so a task that
         * never received a fence value reads as "0" rather than empty.
         */
        private String endfence;

        /**
         * 请输入备注
         */
        private String memo;

        /**
         * New rows default to TYPE_TASK, so only title and count rows need an explicit setType.
         * The value survives parcelling as the last int written.
         */
        private int type = TYPE_TASK;

        /**
         * Leaves every field at its Java default except startmode, endmode and type, which keep
         * their declared initial values.
         */
        public TaskInfo() {
        }

        /**
         * Reads the 35 values in exactly the order writeToParcel writes them. A Parcel holds only
         * raw values with no field names, so one swapped or missing read shifts every later field
         * and can silently load wrong values.
         */
        protected TaskInfo(Parcel in) {
            taskid = in.readLong();
            detail_id = in.readLong();
            goods_id = in.readLong();
            orderno = in.readString();
            status = in.readInt();
            goods_name = in.readString();
            specification = in.readString();
            quantity = in.readLong();
            weight = in.readDouble();
            volume = in.readDouble();
            start_city = in.readString();
            end_city = in.readString();
            pickup_address = in.readString();
            delivery_address = in.readString();
            seller = in.readString();
            buyer = in.readString();
            pickup_time = in.readLong();
            delivery_time = in.readLong();
            shipper_id = in.readLong();
            consignee_id = in.readLong();
            shipper_photo = in.readString();
            consignee_photo = in.readString();
            real_pickup_time = in.readLong();
            real_delivery_time = in.readLong();
            shphone = in.readString();
            cophone = in.readString();
            start_node_type = in.readInt();
            end_node_type = in.readInt();
            receipts = in.readInt();
            startmode = in.readInt();
            endmode = in.readInt();
            startfence = in.readString();
            endfence = in.readString();
            memo = in.readString();
            // type is read last, matching its last position in writeToParcel.
            type = in.readInt();
        }

        /**
         * Order number, goods name, specification, both cities and memo use the same null-to-empty
         * guard as the outer class getters.
         */
        public String getOrderno() {
            return orderno == null ? "" : orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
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

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        /**
         * The float argument is widened into the double field, so the stored value is the float's
         * exact binary value. For example, 1.1f is kept as about 1.100000023841858, not 1.1.
         */
        public void setWeight(float weight) {
            this.weight = weight;
        }

        public void setQuantity(long quantity) {
            this.quantity = quantity;
        }

        /**
         * Same float-to-double widening as setWeight.
         */
        public void setVolume(float volume) {
            this.volume = volume;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setPickup_time(long pickup_time) {
            this.pickup_time = pickup_time;
        }

        public void setDelivery_time(long delivery_time) {
            this.delivery_time = delivery_time;
        }

        public void setTaskid(long taskid) {
            this.taskid = taskid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Accepts any int. Only 0, 1 and 2 have names here, as TYPE_TITLE, TYPE_TASK and
         * TYPE_COUNT.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getGoods_name() {
            return goods_name == null ? "" : goods_name;
        }

        public String getSpecification() {
            return specification == null ? "" : specification;
        }

        public double getWeight() {
            return weight;
        }

        public long getQuantity() {
            return quantity;
        }

        public double getVolume() {
            return volume;
        }

        public String getStart_city() {
            return start_city == null ? "" : start_city;
        }

        public String getEnd_city() {
            return end_city == null ? "" : end_city;
        }

        /**
         * The address, seller, buyer, photo and phone getters return the field as stored, so
         * unlike the name, city and memo getters they can return null.
         */
        public String getDelivery_address() {
            return delivery_address;
        }

        public void setDelivery_address(String delivery_address) {
            this.delivery_address = delivery_address;
        }

        public String getPickup_address() {
            return pickup_address;
        }

        public void setPickup_address(String pickup_address) {
            this.pickup_address = pickup_address;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public String getMemo() {
            return memo == null ? "" : memo;
        }

        public long getPickup_time() {
            return pickup_time;
        }

        public long getDelivery_time() {
            return delivery_time;
        }

        public long getTaskid() {
            return taskid;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public long getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(long detail_id) {
            this.detail_id = detail_id;
        }

        public long getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(long goods_id) {
            this.goods_id = goods_id;
        }

        public long getShipper_id() {
            return shipper_id;
        }

        public void setShipper_id(long shipper_id) {
            this.shipper_id = shipper_id;
        }

        public long getConsignee_id() {
            return consignee_id;
        }

        public void setConsignee_id(long consignee_id) {
            this.consignee_id = consignee_id;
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

        public long getReal_pickup_time() {
            return real_pickup_time;
        }

        public void setReal_pickup_time(long real_pickup_time) {
            this.real_pickup_time = real_pickup_time;
        }

        public long getReal_delivery_time() {
            return real_delivery_time;
        }

        public void setReal_delivery_time(long real_delivery_time) {
            this.real_delivery_time = real_delivery_time;
        }

        public int getStart_node_type() {
            return start_node_type;
        }

        public void setStart_node_type(int start_node_type) {
            this.start_node_type = start_node_type;
        }

        public int getEnd_node_type() {
            return end_node_type;
        }

        public void setEnd_node_type(int end_node_type) {
            this.end_node_type = end_node_type;
        }

        public int getReceipts() {
            return receipts;
        }

        public void setReceipts(int receipts) {
            this.receipts = receipts;
        }

        public String getShphone() {
            return shphone;
        }

        public void setShphone(String shphone) {
            this.shphone = shphone;
        }

        public String getCophone() {
            return cophone;
        }

        public void setCophone(String cophone) {
            this.cophone = cophone;
        }

        /**
         * Returns "0" when unset, so callers get a non-null string. A stored empty string is
         * returned as is, not replaced with "0".
         */
        public String getStartfence() {
            return startfence == null ? "0" : startfence;
        }

        public void setStartfence(String startfence) {
            this.startfence = startfence;
        }

        public String getEndfence() {
            return endfence == null ? "0" : endfence;
        }

        public void setEndfence(String endfence) {
            this.endfence = endfence;
        }

        /**
         * ScheduleManagerDetail's Parcel constructor uses this to rebuild each list element. The
         * Parcelable contract requires a public static field with exactly this name.
         */
        public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
            @Override
            public TaskInfo createFromParcel(Parcel source) {
                return new TaskInfo(source);
            }

            @Override
            public TaskInfo[] newArray(int size) {
                return new TaskInfo[size];
            }
        };

        /**
         * 无扫码交接
         */
        public static final int HANDOVER_TYPE_NONE = 0;
        /**
         * 请输入扫码交接
         */
        public static final int HANDOVER_TYPE_SCAN = 1;
        /**
         * 请输入自动交接
         */
        public static final int HANDOVER_TYPE_AUTO = 3;

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the same sequence the Parcel constructor reads them. A new field
         * must be added to both methods at the same position. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(taskid);
            dest.writeLong(detail_id);
            dest.writeLong(goods_id);
            dest.writeString(orderno);
            dest.writeInt(status);
            dest.writeString(goods_name);
            dest.writeString(specification);
            dest.writeLong(quantity);
            dest.writeDouble(weight);
            dest.writeDouble(volume);
            dest.writeString(start_city);
            dest.writeString(end_city);
            dest.writeString(pickup_address);
            dest.writeString(delivery_address);
            dest.writeString(seller);
            dest.writeString(buyer);
            dest.writeLong(pickup_time);
            dest.writeLong(delivery_time);
            dest.writeLong(shipper_id);
            dest.writeLong(consignee_id);
            dest.writeString(shipper_photo);
            dest.writeString(consignee_photo);
            dest.writeLong(real_pickup_time);
            dest.writeLong(real_delivery_time);
            dest.writeString(shphone);
            dest.writeString(cophone);
            dest.writeInt(start_node_type);
            dest.writeInt(end_node_type);
            dest.writeInt(receipts);
            dest.writeInt(startmode);
            dest.writeInt(endmode);
            dest.writeString(startfence);
            dest.writeString(endfence);
            dest.writeString(memo);
            dest.writeInt(type);
        }
    }

    /**
     * Creates an empty detail: its strings read back as empty through the guarded getters, and its
     * task list stays null until setTaskInfos.
     */
    public ScheduleManagerDetail() {
    }

    private static final long serialVersionUID = 1466337333070346969L;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes memo before id and r_edit_driver, which is not the field declaration order. The
     * Parcel constructor follows this write order, so the two must be edited together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.scno);
        dest.writeString(this.plate_number);
        dest.writeString(this.driver_name);
        dest.writeString(this.driver_mobile);
        dest.writeString(this.driver_photo);
        dest.writeLong(this.driver_id);
        dest.writeString(this.cuser_name);
        dest.writeString(this.cuser_mobile);
        dest.writeString(this.cuser_photo);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.memo);
        dest.writeLong(this.id);
        dest.writeInt(this.r_edit_driver);
        dest.writeString(this.total_quantity);
        dest.writeString(this.total_weight);
        dest.writeString(this.total_volume);
        dest.writeString(this.track_mode);
        // Writes the element count and then each TaskInfo through its writeToParcel, or a negative
        // count for a null list.
        dest.writeTypedList(this.taskInfos);
    }

    /**
     * Reached through CREATOR. Each read mirrors one write in writeToParcel, in the same position.
     */
    protected ScheduleManagerDetail(Parcel in) {
        this.scno = in.readString();
        this.plate_number = in.readString();
        this.driver_name = in.readString();
        this.driver_mobile = in.readString();
        this.driver_photo = in.readString();
        this.driver_id = in.readLong();
        this.cuser_name = in.readString();
        this.cuser_mobile = in.readString();
        this.cuser_photo = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.memo = in.readString();
        this.id = in.readLong();
        this.r_edit_driver = in.readInt();
        this.total_quantity = in.readString();
        this.total_weight = in.readString();
        this.total_volume = in.readString();
        this.track_mode = in.readString();
        // Rebuilds the list with TaskInfo.CREATOR: a null list comes back as null, and an empty
        // list as an empty ArrayList.
        this.taskInfos = in.createTypedArrayList(TaskInfo.CREATOR);
    }

    /**
     * Android finds this field by its exact name when rebuilding the object from an Intent or
     * Bundle, and calls createFromParcel, which delegates to the protected constructor.
     */
    public static final Parcelable.Creator<ScheduleManagerDetail> CREATOR = new Parcelable.Creator<ScheduleManagerDetail>() {
        @Override
        public ScheduleManagerDetail createFromParcel(Parcel source) {
            return new ScheduleManagerDetail(source);
        }

        @Override
        public ScheduleManagerDetail[] newArray(int size) {
            return new ScheduleManagerDetail[size];
        }
    };
}
