/*
 * Callbacks posted by DownloadTask: onStart, progress percentages, then success, cancel or
 * failure, with onFinish posted last.
 */
package cn.gd23.password.core;

/**
 * 下载过程的回调，都在主线程执行
 */
public abstract class AbstractDownloadListener
{
	public abstract void onStart();

	public abstract void onFinish();

	public abstract void onProgressUpdate(int percent);

	public abstract void onSuccess();

	public abstract void onFailure(String errMsg);

	public abstract void onCancel();
}
