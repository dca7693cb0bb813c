/*
 * Turns one StatBean into a month label plus a fixed-order list of string cells, one per
 * statistic. The order of adds in the constructor is the only link between a cell and its
 * statistic.
 */
package com.ixtevel.kon.manager.entity;

import java.util.ArrayList;
import java.util.List;

public class MonthlyStatData extends BaseItem {

    /**
     * Equals the number of cells the constructor adds; adding or removing a statistic there means
     * changing this count too.
     */
    public static final int MAX_STAT_BOARD_COUNT = 13;

    private String month;
    private List<Data> list = new ArrayList<Data>();

    /**
     * Each StatBean value is wrapped in a Data cell; reordering these adds changes which statistic
     * sits at each position.
     */
    public MonthlyStatData(StatBean data) {
        this.month = data.getMonth();
        list.add(new Data(data.getCreated_tasks()));
        list.add(new Data(data.getReal_arrived_tasks()));
        list.add(new Data(data.getReal_arrived_task_quantity()));
        list.add(new Data(data.getReal_arrived_task_weights()));
        list.add(new Data(data.getReal_arrived_task_volumes()));
        list.add(new Data(data.getReceipt_tasks()));
        list.add(new Data(data.getAbnormal_rate_tasks()));
        list.add(new Data(data.getCarried_kiloes()));
        list.add(new Data(data.getTaskdriver_health()));
        list.add(new Data(data.getWill_pickup_tasks()));
        list.add(new Data(data.getPickup_late_tasks()));
        list.add(new Data(data.getWill_delivery_tasks()));
        list.add(new Data(data.getDelivery_late_tasks()));
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<Data> getList() {
        return list;
    }

    /**
     * Replacing the list drops the fixed 13-cell layout, so its size and order become whatever the
     * caller supplies.
     */
    public void setList(List<Data> list) {
        this.list = list;
    }

    public static class Data {
        private String data;

        public Data(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
