/*
 * Logging contract with five levels, verbose through error, each taking a tag and message,
 * optionally a throwable, and returning an int.
 */
package com.ixtevel.kon.manager.photoview.log;

public interface Logger {

	public abstract int v(String tag, String msg);

	public abstract int v(String tag, String msg, Throwable tr);

	public abstract int d(String tag, String msg);

	public abstract int d(String tag, String msg, Throwable tr);

	public abstract int i(String tag, String msg);

	public abstract int i(String tag, String msg, Throwable tr);

	public abstract int w(String tag, String msg);

	public abstract int w(String tag, String msg, Throwable tr);

	public abstract int e(String tag, String msg);

	public abstract int e(String tag, String msg, Throwable tr);
}
