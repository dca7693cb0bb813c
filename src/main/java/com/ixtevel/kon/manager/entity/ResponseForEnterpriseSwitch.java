/*
 * Read-only switch result; with no setters, result stays false and enterprise_id 0 unless filled
 * externally.
 */
package com.ixtevel.kon.manager.entity;

public class ResponseForEnterpriseSwitch {
    private boolean result;
    private long enterprise_id;

    public long getEnterprise_id() {
        return enterprise_id;
    }

    public boolean isResult() {
        return result;
    }
}
