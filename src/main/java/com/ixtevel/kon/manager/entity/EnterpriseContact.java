/*
 * Mutable record for one enterprise contact entry: an econtact id and contact id, type and vtype
 * codes, an eno string, etype, logo, remark name, update time and a check flag. Two constant
 * groups describe the type values and a separate category scale.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class EnterpriseContact implements Serializable {

    private int econtact_id;
    private int type;
    private long contact_id;
    private int vtype;
    private String eno;
    private int etype;
    private String logo;
    private String remark_name;
    private long updated_at;
    /**
     * Defaults to false like any boolean field, and it is a standalone flag that no other field
     * depends on.
     */
    private boolean check;

    /**
     * Values for the type field: enterprise or private. setType does not check its argument
     * against them.
     */
    public static final int TYPE_ENTERPRISE = 1;
    public static final int TYPE_PRIVATE = 2;

    /**
     * A category scale from 0 (unknown) to 2, but no field or method in this class refers to these
     * constants.
     */
    public static final int CATEGORY_UNKNOWN = 0;
    public static final int CATEGOTY_CLIENT = 1;
    public static final int CATEGOTY_DELIVER = 2;

    public int getEcontact_id() {
        return econtact_id;
    }

    public void setEcontact_id(int econtact_id) {
        this.econtact_id = econtact_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getContact_id() {
        return contact_id;
    }

    public void setContact_id(long contact_id) {
        this.contact_id = contact_id;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public String getEno() {
        return eno;
    }

    public void setEno(String eno) {
        this.eno = eno;
    }

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
