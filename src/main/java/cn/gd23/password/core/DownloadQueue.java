/*
 * Keeps download tasks in a list with the newest first, and cancels every queued task whose
 * download URL equals a given one. Nothing here removes tasks, so cancelled ones stay in the list.
 */
package cn.gd23.password.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载进程队列
 */
public class DownloadQueue
{
	private static final String TAG = DownloadQueue.class.getSimpleName();

	private List<DownloadTask> queue = new ArrayList<>();

	public DownloadQueue()
	{

	}

	/**
	 * 队列大小
	 * 
	 * @return
	 */
	public int size()
	{
		if (isEmpty())
			return 0;
		return queue.size();
	}

	/**
	 * 是否为空？
	 * 
	 * @return
	 */
	public boolean isEmpty()
	{
		return null == queue || queue.isEmpty();
	}

	/**
	 * 插入队列头
	 * 
	 * @param e
	 */
	public void add(DownloadTask e)
	{
		if (null == queue)
			return;
		// Index 0 puts each new task at the head, ahead of older ones.
		queue.add(0, e);
	}

	/**
	 * 取消下载
	 * 
	 * @param url
	 */
	public void cancel(String url)
	{
		if (!isEmpty())
			for (DownloadTask task : queue)
			{
				if (task.getDownloadParams().getUrl().equals(url))
					task.cancel();
			}
	}

}
