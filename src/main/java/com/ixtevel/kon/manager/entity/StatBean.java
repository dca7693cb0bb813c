/*
 * Holds one row of task statistics for a period, with every figure stored as a String exactly as
 * supplied. Callers must parse values before doing arithmetic, and a figure that was never set
 * reads as null rather than 0. Getters and setters only pass references through; no validation,
 * conversion or derivation ties one field to another.
 */
package com.ixtevel.kon.manager.entity;

/**
 * 任务统计的bean
 *
 */

public class StatBean {

	/**
	 * 时间
	 */
	private String month;
	/**
	 * 创建的任务数
	 */
	private String created_tasks;
	
	/**
	 * 实际到达任务数(只是一个数据)
	 */
	private String real_arrived_tasks;
	/**
	 * 实际到达任务数
	 */
	private String real_arrived_task_quantity;
	
	/**
	 * 实际到达任务volume
	 */
	private String real_arrived_task_volumes;
	
	/**
	 * 实际到达任务重量
	 */
	private String real_arrived_task_weights;
	
	/**
	 * 收货数量
	 */
	private String receipt_tasks;
	
	/**
	 * Has no descriptive comment of its own. Like its neighbours it is a String, so any rate
	 * format or range is whatever the producer wrote, and nothing here checks it.
	 */
	private String abnormal_rate_tasks;
	
	/**
	 * 累计公里
	 */
	private String carried_kiloes ;
	
	/**
	 * 身体状况
	 */
	private String taskdriver_health;
	
	/**
	 * 待取货
	 */
	private String will_pickup_tasks;
	/**
	 * 取货延迟
	 */
	private String pickup_late_tasks;
	
	/**
	 * 待交货
	 */
	private String will_delivery_tasks;
	/**
	 * 交货延迟
	 */
	private String delivery_late_tasks;
	
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getCreated_tasks() {
		return created_tasks;
	}
	public void setCreated_tasks(String created_tasks) {
		this.created_tasks = created_tasks;
	}
	/**
	 * real_arrived_tasks and real_arrived_task_quantity are independent fields. Setting one never
	 * updates the other, so a caller that needs both must set both.
	 */
	public String getReal_arrived_tasks() {
		return real_arrived_tasks;
	}
	public void setReal_arrived_tasks(String real_arrived_tasks) {
		this.real_arrived_tasks = real_arrived_tasks;
	}
	public String getReal_arrived_task_quantity() {
		return real_arrived_task_quantity;
	}
	public void setReal_arrived_task_quantity(String real_arrived_task_quantity) {
		this.real_arrived_task_quantity = real_arrived_task_quantity;
	}
	/**
	 * Volume and weight are also kept as text, so this class fixes no unit or decimal format for
	 * them. Compare them only after parsing.
	 */
	public String getReal_arrived_task_volumes() {
		return real_arrived_task_volumes;
	}
	public void setReal_arrived_task_volumes(String real_arrived_task_volumes) {
		this.real_arrived_task_volumes = real_arrived_task_volumes;
	}
	public String getReal_arrived_task_weights() {
		return real_arrived_task_weights;
	}
	public void setReal_arrived_task_weights(String real_arrived_task_weights) {
		this.real_arrived_task_weights = real_arrived_task_weights;
	}
	
	
	
	public String getReceipt_tasks() {
		return receipt_tasks;
	}
	public void setReceipt_tasks(String receipt_tasks) {
		this.receipt_tasks = receipt_tasks;
	}
	public String getAbnormal_rate_tasks() {
		return abnormal_rate_tasks;
	}
	public void setAbnormal_rate_tasks(String abnormal_rate_tasks) {
		this.abnormal_rate_tasks = abnormal_rate_tasks;
	}
	/**
	 * Accessor names follow the field spelling carried_kiloes, so renaming the field means
	 * renaming both accessors with it.
	 */
	public String getCarried_kiloes() {
		return carried_kiloes;
	}
	public void setCarried_kiloes(String carried_kiloes) {
		this.carried_kiloes = carried_kiloes;
	}
	/**
	 * Holds a health value rather than a count, but it is stored as a plain String like the rest,
	 * with no set of allowed values enforced.
	 */
	public String getTaskdriver_health() {
		return taskdriver_health;
	}
	public void setTaskdriver_health(String taskdriver_health) {
		this.taskdriver_health = taskdriver_health;
	}
	public String getWill_pickup_tasks() {
		return will_pickup_tasks;
	}
	public void setWill_pickup_tasks(String will_pickup_tasks) {
		this.will_pickup_tasks = will_pickup_tasks;
	}
	/**
	 * Late pickups and pending pickups are held apart, and nothing checks that the late figure
	 * stays within the pending one. The same holds for the delivery pair below.
	 */
	public String getPickup_late_tasks() {
		return pickup_late_tasks;
	}
	public void setPickup_late_tasks(String pickup_late_tasks) {
		this.pickup_late_tasks = pickup_late_tasks;
	}
	public String getWill_delivery_tasks() {
		return will_delivery_tasks;
	}
	public void setWill_delivery_tasks(String will_delivery_tasks) {
		this.will_delivery_tasks = will_delivery_tasks;
	}
	public String getDelivery_late_tasks() {
		return delivery_late_tasks;
	}
	public void setDelivery_late_tasks(String delivery_late_tasks) {
		this.delivery_late_tasks = delivery_late_tasks;
	}
	
	
	
	
	
	
	
	
}
