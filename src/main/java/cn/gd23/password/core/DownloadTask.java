/*
 * Runs on an executor thread: opens the URL, requires HTTP 200, streams the body into the save
 * path and posts every callback to the main looper. cancel() only sets a flag that the copy loop
 * checks after each read, so a cancelled download stops at the next chunk, deletes the partial
 * file and reports onCancel instead of onSuccess.
 */
package cn.gd23.password.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一个下载任务：HTTP GET to a file, reporting progress on the main thread.
 */
public class DownloadTask implements Runnable
{
	private final DownloadParams downloadParams;

	private final DownloadConfiguration configuration;

	private final AbstractDownloadListener listener;

	/**
	 * Bound to the main looper, so listener calls run on the UI thread whichever thread runs the
	 * task.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * volatile, so a cancel set from another thread is seen by the copying thread.
	 */
	private volatile boolean cancelled;

	public DownloadTask(DownloadParams downloadParams, DownloadConfiguration configuration, AbstractDownloadListener listener)
	{
		this.downloadParams = downloadParams;
		this.configuration = configuration;
		this.listener = listener;
	}

	public DownloadParams getDownloadParams()
	{
		return downloadParams;
	}

	public void cancel()
	{
		cancelled = true;
	}

	@Override
	public void run()
	{
		handler.post(listener::onStart);
		File file = new File(downloadParams.getSavePath());
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(downloadParams.getUrl()).openConnection();
			connection.setConnectTimeout(configuration.getConnectionTimeout());
			connection.setReadTimeout(configuration.getSocketTimeout());
			connection.setRequestProperty("User-Agent", Constants.USER_AGENT);
			int code = connection.getResponseCode();
			// Any other status, for example 404, goes to the catch, which deletes the file and
			// reports "java.lang.Exception: HTTP 404".
			if (code != HttpURLConnection.HTTP_OK)
				throw new Exception("HTTP " + code);
			// This is -1 when the server sends no length; progress then stays at 0 for the whole
			// download.
			long total = connection.getContentLengthLong();
			long done = 0;
			int last = -1;
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file))
			{
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1)
				{
					if (cancelled)
						break;
					out.write(buffer, 0, n);
					done += n;
					// For example, 409600 of 819200 bytes gives 50. Using long keeps done * 100
					// from overflowing on large files.
					int percent = total > 0 ? (int) (done * 100 / total) : 0;
					// Posts only when the whole percentage changes, rather than once per 8 KB
					// chunk.
					if (percent != last)
					{
						last = percent;
						handler.post(() -> listener.onProgressUpdate(percent));
					}
				}
			}
			if (cancelled)
			{
				// Removes the partial file, so a cancelled download leaves nothing at the save
				// path.
				file.delete();
				handler.post(listener::onCancel);
			}
			else
				handler.post(listener::onSuccess);
		}
		catch (Exception e)
		{
			file.delete();
			String msg = e.toString();
			handler.post(() -> listener.onFailure(msg));
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
			// Posted after every other callback on the same handler, so onFinish runs last on the
			// main thread.
			handler.post(listener::onFinish);
		}
	}
}
