/*
 * Runs callback.doTask on a new thread and passes its result to callback.doInitView through a
 * Handler.
 */
package com.ixtevel.kon.manager.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 在后台线程执行任务，再通过 handler 把结果交给回调
 */
@SuppressLint("NewApi")
public class MyAsyncTask {
    private ViewInterface callback;

    public MyAsyncTask(ViewInterface callback){
        this.callback = callback;
    }

    public void start(){
        new Thread(new Runnable(){
            Message msg = new Message();

            @Override
            public void run() {
                Object obj = callback.doTask();
                msg.what = 0;
                msg.obj = obj;
                handler.sendMessage(msg);
            }
        }).start();
    }
    /**
     * Created along with the object, so it binds to the constructing thread's Looper and
     * doInitView runs there; that thread needs a Looper.
     */
    Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            callback.doInitView(msg.obj);
        };
    };
}
