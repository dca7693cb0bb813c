/*
 * Groups five statistics blocks that share one shape: a sum, an average, a maximum, a minimum, a
 * level and a rank. All fields are private, and there are no setters or constructors that take
 * values. The numbers can therefore be filled only by reflection, such as field-based
 * deserialization; otherwise the blocks read as null and the figures as zero. The nested blocks
 * are inner (non-static) classes, so each one must be created with an enclosing Stats instance.
 */
package com.ixtevel.kon.manager.entity;

/**
 * 统计
 */
public class Stats {

    /**
     * 任务统计
     */
    private CreatedTask created_tasks;

    /**
     * 邀请统计
     */
    private Invite invites;

    /**
     * 调配任务统计
     */
    private DispachedTasks dispatched_tasks;

    /**
     * 企业邀请统计
     */
    private QiYeInvites qiye_invites;

    /**
     * 企业高级邀请统计
     */
    private QiYeAdvInvites qiye_adv_invites;

    public CreatedTask getCreated_tasks() {
	return created_tasks;
    }

    public Invite getInvites() {
	return invites;
    }

    public DispachedTasks getDispatched_tasks() {
	return dispatched_tasks;
    }

    public QiYeInvites getQiye_invites() {
	return qiye_invites;
    }

    public QiYeAdvInvites getQiye_adv_invites() {
	return qiye_adv_invites;
    }

    /**
     * Same layout as the other four blocks. sum, max, min and rank are int while avg and level are
     * float, so a fractional rank cannot be represented.
     */
    public class QiYeAdvInvites {

	/**
	 * 总数
	 */
	private int sum;

	/**
	 * 平均数
	 */
	private float avg;

	/**
	 * 最大数
	 */
	private int max;
	
	/**
	 * 最小数
	 */
	private int min;

	/**
	 * Has no descriptive comment. It is a float like avg and is read through getLevel.
	 */
	private float level;

	/**
	 * 超过百分比数
	 */
	private int rank;

	public int getSum() {
	    return sum;
	}

	public float getAvg() {
	    return avg;
	}

	public int getMax() {
	    return max;
	}

	public float getLevel() {
	    return level;
	}

	public int getMin() {
	    return min;
	}

	public int getRank() {
	    return rank;
	}
	
	

    }

    /**
     * Identical in fields and getters to QiYeAdvInvites. A change to one block's shape is not
     * carried over to the others.
     */
    public class QiYeInvites {

	/**
	 * 总数
	 */
	private int sum;

	/**
	 * 平均数
	 */
	private float avg;

	/**
	 * 最大数
	 */
	private int max;
	
	/**
	 * 最小数
	 */
	private int min;

	private float level;

	/**
	 * 超过百分比数
	 */
	private int rank;
	
	
	public int getSum() {
	    return sum;
	}

	public float getAvg() {
	    return avg;
	}

	public int getMax() {
	    return max;
	}

	public int getMin() {
	    return min;
	}

	public float getLevel() {
	    return level;
	}

	public int getRank() {
	    return rank;
	}
	
	
	
    }

    /**
     * The getters appear in a different order than in the other blocks, but the fields are the
     * same, and getRank and getLevel still return the fields of the same name.
     */
    public class Invite {

	/**
	 * 总数
	 */
	private int sum;

	/**
	 * 平均数
	 */
	private float avg;

	/**
	 * 最大数
	 */
	private int max;
	
	/**
	 * 最小数
	 */
	private int min;

	private float level;

	/**
	 * 超过百分比数
	 */
	private int rank;
	
	
	public int getSum() {
	    return sum;
	}

	public float getAvg() {
	    return avg;
	}

	public int getMax() {
	    return max;
	}

	public int getMin() {
	    return min;
	}

	public int getRank() {
	    return rank;
	}

	public float getLevel() {
	    return level;
	}
	
	

	
    }

    public class DispachedTasks {

	/**
	 * 总数
	 */
	private int sum;

	/**
	 * 平均数
	 */
	private float avg;

	/**
	 * 最大数
	 */
	private int max;
	
	/**
	 * 最小数
	 */
	private int min;

	private float level;

	/**
	 * 超过百分比数
	 */
	private int rank;
	
	
	public int getSum() {
	    return sum;
	}

	public float getAvg() {
	    return avg;
	}

	public int getMax() {
	    return max;
	}

	public int getMin() {
	    return min;
	}

	public float getLevel() {
	    return level;
	}

	public int getRank() {
	    return rank;
	}
	
	

    }

    /**
     * This is the block returned by getCreated_tasks. When no value was supplied, that getter
     * returns null, so callers should check for null before reading sum or rank.
     */
    public class CreatedTask {

	/**
	 * 总数
	 */
	private int sum;

	/**
	 * 平均数
	 */
	private float avg;

	/**
	 * 最大数
	 */
	private int max;
	
	/**
	 * 最小数
	 */
	private int min;

	private float level;

	/**
	 * 超过百分比数
	 */
	private int rank;

	

	public int getSum() {
	    return sum;
	}

	public float getAvg() {
	    return avg;
	}

	public int getMax() {
	    return max;
	}

	public int getMin() {
	    return min;
	}

	public float getLevel() {
	    return level;
	}

	public int getRank() {
	    return rank;
	}

    }

}
