/*
 * Describes one enterprise: its id, name, logo, skin, etype and role codes, number, type and
 * creation time. It can be built empty and filled through setters, or copied from an
 * EnterpriseSingleKey, whose getters supply every field except the skin id.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class Enterprise implements Serializable {

    private long enterprise_id;
    private String enterprise_name;
    private String enterprise_logo;
    private int enterprise_skin_id;
    private int enterprise_etype;
    private String enterprise_eno;
    private int enterprise_role_id;
    private int type;
    private long created_at;

    /**
     * Known values for the type field; setType accepts any int, so values outside this set are not
     * rejected here.
     */
    public static final int TYPE_PROPERTY = 1;
    public static final int TYPE_FLAGSHIP = 2;
    public static final int TYPE_NORMAL = 5;

    public Enterprise() {
    }

    /**
     * Copies eight values from the key. enterprise_skin_id is not among them and stays zero, so it
     * must be set separately. A null argument throws NullPointerException on the first getter
     * call.
     */
    public Enterprise(EnterpriseSingleKey enterpriseSingleKey) {
        this.enterprise_id = enterpriseSingleKey.getId();
        this.enterprise_name = enterpriseSingleKey.getName();
        this.enterprise_eno = enterpriseSingleKey.getEno();
        this.enterprise_logo = enterpriseSingleKey.getLogo();
        this.enterprise_etype = enterpriseSingleKey.getEtype();
        this.enterprise_role_id = enterpriseSingleKey.getRole_id();
        this.type = enterpriseSingleKey.getType();
        this.created_at = enterpriseSingleKey.getCreated_at();
    }

    public long getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(long enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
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

    public int getEnterprise_skin_id() {
        return enterprise_skin_id;
    }

    public void setEnterprise_skin_id(int enterprise_skin_id) {
        this.enterprise_skin_id = enterprise_skin_id;
    }

    public int getEnterprise_etype() {
        return enterprise_etype;
    }

    public void setEnterprise_etype(int enterprise_etype) {
        this.enterprise_etype = enterprise_etype;
    }

    public String getEnterprise_eno() {
        return enterprise_eno;
    }

    public void setEnterprise_eno(String enterprise_eno) {
        this.enterprise_eno = enterprise_eno;
    }

    public int getEnterprise_role_id() {
        return enterprise_role_id;
    }

    public void setEnterprise_role_id(int enterprise_role_id) {
        this.enterprise_role_id = enterprise_role_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

}
