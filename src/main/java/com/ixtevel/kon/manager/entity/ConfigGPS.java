/*
 * Serializable holder of four integer time-difference settings, each with a plain getter and
 * setter; all are zero until set.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class ConfigGPS implements Serializable {

    /**
     * A fixed serial version lets serialized instances be read back after recompiling, as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = -587781047611174409L;

    /**
     * 最小时间差
     */
    private int time_diff_min;

    /**
     * Primitive ints cannot be null, so a missing setting is indistinguishable from an explicit
     * zero.
     */
    private int time_diff_min_pace;

    private int time_diff_min_jump;

    private int time_diff_jump_level;

    public int getTime_diff_min() {
        return time_diff_min;
    }

    public void setTime_diff_min(int time_diff_min) {
        this.time_diff_min = time_diff_min;
    }

    public int getTime_diff_min_pace() {
        return time_diff_min_pace;
    }

    public void setTime_diff_min_pace(int time_diff_min_pace) {
        this.time_diff_min_pace = time_diff_min_pace;
    }

    public int getTime_diff_min_jump() {
        return time_diff_min_jump;
    }

    public void setTime_diff_min_jump(int time_diff_min_jump) {
        this.time_diff_min_jump = time_diff_min_jump;
    }

    public int getTime_diff_jump_level() {
        return time_diff_jump_level;
    }

    public void setTime_diff_jump_level(int time_diff_jump_level) {
        this.time_diff_jump_level = time_diff_jump_level;
    }
}
