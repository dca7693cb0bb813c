/*
 * Callback interface that reports either a status code with a success message, or a failure
 * status.
 */
package com.ixtevel.kon.manager.base;

public interface CallBack {

	void success(int status, String success);

	void failed(int status);

}
