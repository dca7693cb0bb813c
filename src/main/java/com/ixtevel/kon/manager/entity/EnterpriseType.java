/*
 * Pairs a numeric type id with its text label as a mutable bean; both fields are boxed and stay
 * null when built with the no-arg constructor.
 */
package com.ixtevel.kon.manager.entity;

public class EnterpriseType {

    private Integer type_id;
    private String enterprise_type;

    public EnterpriseType() {
    }

    public EnterpriseType(Integer type_id, String enterprise_type) {
        this.type_id = type_id;
        this.enterprise_type = enterprise_type;
    }

    public Integer getType_id() {
        return type_id;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    public String getEnterprise_type() {
        return enterprise_type;
    }

    public void setEnterprise_type(String enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

}
