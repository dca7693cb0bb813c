/*
 * Holds four int tallies for unscheduled, scheduled, in-transit and finished tasks, each read and
 * written through plain accessors. Unset tallies read 0, and no setter relates one tally to
 * another.
 */
package com.ixtevel.kon.manager.entity;

public class TaskMyFavStats {
    private int un_schedule;
    private int scheduled;
    private int in_transit;
    private int finished;
    public int getUn_schedule() {
        return un_schedule;
    }
    public void setUn_schedule(int un_schedule) {
        this.un_schedule = un_schedule;
    }
    public int getScheduled() {
        return scheduled;
    }
    public void setScheduled(int scheduled) {
        this.scheduled = scheduled;
    }
    public int getIn_transit() {
        return in_transit;
    }
    public void setIn_transit(int in_transit) {
        this.in_transit = in_transit;
    }
    public int getFinished() {
        return finished;
    }
    public void setFinished(int finished) {
        this.finished = finished;
    } 

}
