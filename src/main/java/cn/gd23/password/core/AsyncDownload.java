/*
 * Process-wide entry point for downloads. getInstance returns one shared object, init may set its
 * configuration, and download wraps each request in a DownloadTask, records it in the queue and
 * runs it on the configuration's executor.
 */
package cn.gd23.password.core;

/**
 * 异步下载：runs each download on the configured executor and keeps it in the queue.
 */
public class AsyncDownload
{
	private static AsyncDownload asyncDownload;

	private DownloadConfiguration configuration;

	private DownloadQueue downloadQueue = new DownloadQueue();

	public static synchronized AsyncDownload getInstance()
	{
		if (asyncDownload == null)
			asyncDownload = new AsyncDownload();
		return asyncDownload;
	}

	public void init(DownloadConfiguration configuration)
	{
		this.configuration = configuration;
	}

	public void download(DownloadParams params, AbstractDownloadListener listener)
	{
		// Without init, a default configuration is built on the first download and kept. A later
		// init therefore affects only downloads started after it.
		if (configuration == null)
			configuration = new DownloadConfiguration.Builder().build();
		DownloadTask task = new DownloadTask(params, configuration, listener);
		downloadQueue.add(task);
		configuration.getExecutorService().execute(task);
	}
}
