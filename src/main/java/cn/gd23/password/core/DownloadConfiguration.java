/*
 * Holds the executor and the two timeouts that a DownloadTask uses, built through Builder. The
 * timeouts default to Constants values. build falls back to a single-thread executor when no
 * executor setter was called, so downloads then run one after another.
 */
package cn.gd23.password.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载配置：线程池和超时。Each executor setter replaces the one set before it.
 */
public class DownloadConfiguration
{
	private ExecutorService executorService;

	private int connectionTimeout;

	private int socketTimeout;

	/**
	 * Private, so instances come only from Builder.build, after the executor default has been
	 * applied.
	 */
	private DownloadConfiguration(Builder builder)
	{
		executorService = builder.executorService;
		connectionTimeout = builder.connectionTimeout;
		socketTimeout = builder.socketTimeout;
	}

	public ExecutorService getExecutorService()
	{
		return executorService;
	}

	public int getConnectionTimeout()
	{
		return connectionTimeout;
	}

	public int getSocketTimeout()
	{
		return socketTimeout;
	}

	public static class Builder
	{
		private ExecutorService executorService;

		private int connectionTimeout = Constants.DEFAULT_TIMEOUT_CONNECTION;

		private int socketTimeout = Constants.DEFAULT_TIMEOUT_SOCKET;

		/**
		 * Creates the pool at once, with nThreads downloads able to run side by side.
		 */
		public Builder setFixedThreadPool(int nThreads)
		{
			executorService = Executors.newFixedThreadPool(nThreads);
			return this;
		}

		public Builder setSingleThreadExecutor()
		{
			executorService = Executors.newSingleThreadExecutor();
			return this;
		}

		public Builder setCachedThreadPool()
		{
			executorService = Executors.newCachedThreadPool();
			return this;
		}

		/**
		 * DownloadTask passes this to HttpURLConnection.setConnectTimeout, so it is in
		 * milliseconds, and 0 means wait indefinitely.
		 */
		public Builder setConnectionTimeout(int connectionTimeout)
		{
			this.connectionTimeout = connectionTimeout;
			return this;
		}

		/**
		 * Passed to setReadTimeout, so it limits each read of the body in milliseconds rather than
		 * the whole download.
		 */
		public Builder setSocketTimeout(int socketTimeout)
		{
			this.socketTimeout = socketTimeout;
			return this;
		}

		public DownloadConfiguration build()
		{
			if (executorService == null)
				executorService = Executors.newSingleThreadExecutor();
			return new DownloadConfiguration(this);
		}
	}
}
