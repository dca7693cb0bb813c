/*
 * Carries a day's overview as plain int counts of tasks in each pickup, delivery, acceptance and
 * rating state. Every field is a primitive int, so an unset count reads 0 and cannot be told apart
 * from a real zero. Each setter just stores its argument, and no count is derived from another.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

/**
 * 今日概览
 * 
 */
public class Summaries implements Serializable {

    /**
     * 待取货任务个数
     */
    private int wait_load_tasks;
    /**
     * 待接货任务个数
     */
    private int receive_tasks;
    /**
     * 待交货任务个数
     */
    private int shoud_unload_tasks;
    /**
     * 已交货任务个数
     */
    private int unloaded_tasks;
    /**
     * 取货延迟任务个数
     */
    private int late_load_tasks;
    /**
     * 交货延迟任务个数
     */
    private int late_unload_tasks;
    /**
     * 待评价任务个数
     */
    private int wait_rate_tasks;
    /**
     * 差评任务个数
     */
    private int bad_rate_tasks;
    /**
     * 待收货任务个数
     */
    private int wait_accept_tasks;
    /**
     * 已取货任务个数
     */
    private int loaded_tasks;

    /**
     * Getters and setters are grouped by flow rather than in field order: the load trio first,
     * then the unload trio, then the receive, rating and accept counts.
     */
    public int getWait_load_tasks() {
        return wait_load_tasks;
    }

    public void setWait_load_tasks(int wait_load_tasks) {
        this.wait_load_tasks = wait_load_tasks;
    }


    /**
     * Not checked against wait_load_tasks or loaded_tasks, so a caller may store a late count
     * larger than either.
     */
    public int getLate_load_tasks() {
        return late_load_tasks;
    }

    public void setLate_load_tasks(int late_load_tasks) {
        this.late_load_tasks = late_load_tasks;
    }

    public int getLoaded_tasks() {
        return loaded_tasks;
    }

    public void setLoaded_tasks(int loaded_tasks) {
        this.loaded_tasks = loaded_tasks;
    }

    /**
     * The name shoud_unload_tasks is used as spelt. If it is renamed, the field and both accessors
     * must keep the same spelling.
     */
    public int getShoud_unload_tasks() {
        return shoud_unload_tasks;
    }

    public void setShoud_unload_tasks(int shoud_unload_tasks) {
        this.shoud_unload_tasks = shoud_unload_tasks;
    }

    public int getLate_unload_tasks() {
        return late_unload_tasks;
    }

    public void setLate_unload_tasks(int late_unload_tasks) {
        this.late_unload_tasks = late_unload_tasks;
    }

    public int getUnloaded_tasks() {
        return unloaded_tasks;
    }

    public void setUnloaded_tasks(int unloaded_tasks) {
        this.unloaded_tasks = unloaded_tasks;
    }

    public int getReceive_tasks() {
        return receive_tasks;
    }

    public void setReceive_tasks(int receive_tasks) {
        this.receive_tasks = receive_tasks;
    }

    public int getWait_rate_tasks() {
        return wait_rate_tasks;
    }

    public void setWait_rate_tasks(int wait_rate_tasks) {
        this.wait_rate_tasks = wait_rate_tasks;
    }

    /**
     * Kept apart from wait_rate_tasks: tasks awaiting a rating and tasks rated badly are separate
     * tallies, set independently.
     */
    public int getBad_rate_tasks() {
        return bad_rate_tasks;
    }

    public void setBad_rate_tasks(int bad_rate_tasks) {
        this.bad_rate_tasks = bad_rate_tasks;
    }

    public int getWait_accept_tasks() {
        return wait_accept_tasks;
    }

    public void setWait_accept_tasks(int wait_accept_tasks) {
        this.wait_accept_tasks = wait_accept_tasks;
    }
}
