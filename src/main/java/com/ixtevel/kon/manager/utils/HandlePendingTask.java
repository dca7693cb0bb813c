package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.ixtevel.kon.manager.entity.MyTaskCount;
import com.ixtevel.kon.manager.utils.sp.TaskCountUtil;

/**
 * 改写本地保存的任务数量（待接受、已接受、已完成）
 */
public class HandlePendingTask {

    public static void setTaskCount(Context context, int unaccepted, int accept, int finish) {
        MyTaskCount myTaskCount = TaskCountUtil.readTaskCount(context);
        if (myTaskCount == null) {
            myTaskCount = new MyTaskCount();
        }
        myTaskCount.setUnaccepted(unaccepted);
        myTaskCount.setAccept(accept);
        myTaskCount.setFinish(finish);
        TaskCountUtil.writeTaskCount(context, myTaskCount);
    }
}
