package com.ixtevel.kon.manager.entity;

/**
 * 业务消息：id 为服务端消息 id，contact_id 为对方用户 id，rate 为评价异常的说明。
 * message_type 为 -100 的是列表头部（加载更多）。
 */
public class BusinessMessage {

    private Long user_id;
    private Long id;
    private Integer message_type;
    private Long business_id;
    private Integer process_status;
    private Integer status;
    private Long taskid;
    private Double weight;
    private Double volume;
    private Integer quantity;
    private String goods_name;
    private String start_city;
    private String end_city;
    private String pickup_time;
    private String delivery_time;
    private Long contact_id;
    private String name;
    private String enterprise_name;
    private String avatar_url;
    private String rate;
    private Long timestamp;

    public BusinessMessage() {
    }

    public BusinessMessage(Long user_id, Long id, Integer message_type, Long business_id, Integer process_status, Integer status, Long taskid, Double weight, Double volume, Integer quantity, String goods_name, String start_city, String end_city, String pickup_time, String delivery_time, Long contact_id, String name, String enterprise_name, String avatar_url, String rate, Long timestamp) {
        this.user_id = user_id;
        this.id = id;
        this.message_type = message_type;
        this.business_id = business_id;
        this.process_status = process_status;
        this.status = status;
        this.taskid = taskid;
        this.weight = weight;
        this.volume = volume;
        this.quantity = quantity;
        this.goods_name = goods_name;
        this.start_city = start_city;
        this.end_city = end_city;
        this.pickup_time = pickup_time;
        this.delivery_time = delivery_time;
        this.contact_id = contact_id;
        this.name = name;
        this.enterprise_name = enterprise_name;
        this.avatar_url = avatar_url;
        this.rate = rate;
        this.timestamp = timestamp;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMessage_type() {
        return message_type;
    }

    public void setMessage_type(Integer message_type) {
        this.message_type = message_type;
    }

    public Long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(Long business_id) {
        this.business_id = business_id;
    }

    public Integer getProcess_status() {
        return process_status;
    }

    public void setProcess_status(Integer process_status) {
        this.process_status = process_status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTaskid() {
        return taskid;
    }

    public void setTaskid(Long taskid) {
        this.taskid = taskid;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getStart_city() {
        return start_city;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public Long getContact_id() {
        return contact_id;
    }

    public void setContact_id(Long contact_id) {
        this.contact_id = contact_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
