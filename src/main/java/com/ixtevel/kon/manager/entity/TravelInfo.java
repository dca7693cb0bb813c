package com.ixtevel.kon.manager.entity;

/**
 * Planned against actual distance and duration of a task, with track health and status. Distance
 * is float kilometres and duration is whole minutes, so 90 means one and a half hours.
 */
public class TravelInfo {
	
	// 预期里程(KM)
    private float expected_km;
	// 预期时间(分钟)
    private int expected_minutes;
	// 实际里程(KM)
    private float real_km;
	// 实际时间(分钟)
    private int real_minutes;
    // 轨迹健康
    private float track_health;
    // 任务状态
    private int status;
    
    /**
     * Every field starts at 0.
     */
    public TravelInfo() {
    }

	/**
	 * @return 预期里程(KM)
	 */
	public float getExpected_km() {
		return expected_km;
	}

	/**
	 * @param expected_km 预期里程(KM)
	 */
	public void setExpected_km(float expected_km) {
		this.expected_km = expected_km;
	}

	/**
	 * @return 预期时间(分钟)
	 */
	public int getExpected_minutes() {
		return expected_minutes;
	}

	/**
	 * @param expected_minutes 预期时间(分钟)
	 */
	public void setExpected_minutes(int expected_minutes) {
		this.expected_minutes = expected_minutes;
	}

	/**
	 * @return 实际里程(KM)
	 */
	public float getReal_km() {
		return real_km;
	}

	/**
	 * @param real_km 实际里程(KM)
	 */
	public void setReal_km(float real_km) {
		this.real_km = real_km;
	}

	/**
	 * @return 实际时间(分钟)
	 */
	public int getReal_minutes() {
		return real_minutes;
	}

	/**
	 * @param real_minutes 实际时间(分钟)
	 */
	public void setReal_minutes(int real_minutes) {
		this.real_minutes = real_minutes;
	}

	
	/**
	 * @return 轨迹健康
	 */
	public float getTrack_health() {
		return track_health;
	}

	/**
	 * @param track_health 轨迹健康
	 */
	public void setTrack_health(float track_health) {
		this.track_health = track_health;
	}

	/**
	 * @return 任务状态
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status 任务状态
	 */
	public void setStatus(int status) {
		this.status = status;
	}
    
    
}
