/*
 * Success callback that carries an android.os.Message.
 */
package com.ixtevel.kon.manager.base;

import android.os.Message;

public interface UploadCallBack {

    void onSuccess(Message msg);

}
