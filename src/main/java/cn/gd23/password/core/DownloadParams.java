/*
 * Source URL and destination file path for one DownloadTask, fixed at construction.
 */
package cn.gd23.password.core;

/**
 * 下载地址和保存路径
 */
public class DownloadParams
{
	private String url;

	private String savePath;

	public DownloadParams(String url, String savePath)
	{
		this.url = url;
		this.savePath = savePath;
	}

	public String getUrl()
	{
		return url;
	}

	public String getSavePath()
	{
		return savePath;
	}
}
