/*
 * User profile holding identity fields, the current enterprise with its type, name, role and logo,
 * the list of all enterprises, activation data and contact flags. Getters mostly return fields as
 * stored; the nickname, enterprise_name and real_name getters turn null into an empty string, and
 * getName picks between real name and nickname.
 */
package com.ixtevel.kon.manager.entity;

import com.ixtevel.kon.manager.utils.StringUtil;

import java.util.List;

public class Profile {

    private long id;
    private String nickname;//用户名
    private String real_name;//用户真实姓名
    private String remark_name;//用户备注昵称
    private String mobile;//手机号
    private int status;//用户状态
    //登录
    private long enterprise_id;//默认的公司id
    private int enterprise_type;//公司类型
    private String enterprise_name;//公司名
    private int role_id;//角色
    private String enterprise_logo;//公司logo
    private List<Enterprise> enterprise_list;//所有公司信息
    //激活
    private String activated_at;//激活日期
    private long default_enterprise;//系统分配公司id
    /**
     * b_contact and is_two_way are stored independently; nothing here keeps them consistent.
     */
    private boolean b_contact;//判断是否加你为联系人
    private Photo photo;
    private int is_two_way;

    public int getIs_two_way() {
        return is_two_way;
    }

    public void setIs_two_way(int is_two_way) {
        this.is_two_way = is_two_way;
    }

    public boolean isB_contact() {
        return b_contact;
    }

    public void setB_contact(boolean b_contact) {
        this.b_contact = b_contact;
    }

    public String getNickname() {
        return nickname != null ? nickname : "";
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * mobile, remark_name, enterprise_logo, enterprise_list, activated_at and photo are returned
     * as stored and may be null.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(long enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getEnterprise_name() {
        return enterprise_name == null ? "" : enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getEnterprise_logo() {
        return enterprise_logo;
    }

    public void setEnterprise_logo(String enterprise_logo) {
        this.enterprise_logo = enterprise_logo;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this profile.
     */
    public List<Enterprise> getEnterprise_list() {
        return enterprise_list;
    }

    public void setEnterprise_list(List<Enterprise> enterprise_list) {
        this.enterprise_list = enterprise_list;
    }

    public String getName() {
        // Uses real_name unless StringUtil.isNull reports it null, then falls back to the raw
        // nickname field, which bypasses getNickname and so can return null when both are unset.
        return StringUtil.isNull(real_name) ? nickname : real_name;
    }

    public String getReal_name() {
        return real_name == null ? "" : real_name;
    }

    /**
     * Writes the same field as setReal_name, so either setter has the same effect.
     */
    public void setRealName(String real_name) {
        this.real_name = real_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * default_enterprise and enterprise_id are separate fields; setting one never updates the
     * other.
     */
    public long getDefault_enterprise() {
        return default_enterprise;
    }

    public void setDefault_enterprise(long default_enterprise) {
        this.default_enterprise = default_enterprise;
    }

    public int getEnterprise_type() {
        return enterprise_type;
    }

    public void setEnterprise_type(int enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

    /**
     * activated_at is kept as a string and is not parsed here.
     */
    public String getActivated_at() {
        return activated_at;
    }

    public void setActivated_at(String activated_at) {
        this.activated_at = activated_at;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }
}
