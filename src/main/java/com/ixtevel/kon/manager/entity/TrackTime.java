package com.ixtevel.kon.manager.entity;

/**
 * Time and address span of a task's located track. Boxed Long fields stay null when unset instead
 * of reading 0.
 */
public class TrackTime {
	private Long task_id;
	private Long last_loc_time;
	private Long first_loc_time;
	private String start_address;
	private String end_address;
	
	/**
	 * Leaves every field null.
	 */
	public TrackTime() {
	}
	
	/**
	 * @param task_id 任务ID
	 * @param last_loc_time 最后地址时间
	 * @param first_loc_time 初始地址时间
	 * @param start_address 起点地址
	 * @param end_address 终点地址
	 */
	public TrackTime(Long task_id, Long last_loc_time, Long first_loc_time,
			String start_address, String end_address) {
		this.task_id = task_id;
		this.last_loc_time = last_loc_time;
		this.first_loc_time = first_loc_time;
		this.start_address = start_address;
		this.end_address = end_address;
	}

	/**
	 * @return 任务ID
	 */
	public Long getTask_id() {
		return task_id;
	}

	/**
	 * @param task_id 任务ID
	 */
	public void setTask_id(Long task_id) {
		this.task_id = task_id;
	}

	/**
	 * @return 最后地址时间
	 */
	public Long getLast_loc_time() {
		return last_loc_time;
	}

	/**
	 * @param last_loc_time 最后地址时间
	 */
	public void setLast_loc_time(Long last_loc_time) {
		this.last_loc_time = last_loc_time;
	}

	/**
	 * @return 初始地址时间
	 */
	public Long getFirst_loc_time() {
		return first_loc_time;
	}

	/**
	 * @param first_loc_time 初始地址时间
	 */
	public void setFirst_loc_time(Long first_loc_time) {
		this.first_loc_time = first_loc_time;
	}

	/**
	 * @return 起点地址
	 */
	public String getStart_address() {
		return start_address;
	}

	/**
	 * @param start_address 起点地址
	 */
	public void setStart_address(String start_address) {
		this.start_address = start_address;
	}

	/**
	 * @return 终点地址
	 */
	public String getEnd_address() {
		return end_address;
	}

	/**
	 * @param end_address 终点地址
	 */
	public void setEnd_address(String end_address) {
		this.end_address = end_address;
	}

}
