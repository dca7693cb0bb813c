/*
 * Declares two paged loads of TaskTransfer data: a basic one filtered by status and term type, and
 * an extended one that adds text filters plus time and area bounds, each with its own flag.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.model.entity.TaskTransfer;

public interface TaskTransferLoadModel {

    public void load(OnLoadLifefulListener<TaskTransfer> listener, int page, int pageSize, int status, int termType);

    public void load(OnLoadLifefulListener<TaskTransfer> listener, int page, int pageSize, int status, int termType, String goods, String vehicleNoList, String driverList,String company,String keyword,boolean timeFilter,long minTime,long maxTime,boolean areaFilter,long minArea,long maxArea);
}
