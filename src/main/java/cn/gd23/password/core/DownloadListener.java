/*
 * Overrides the start, finish, progress, success, failure and cancel callbacks with empty bodies,
 * so a download can run with no reaction to its events.
 */
package cn.gd23.password.core;

public class DownloadListener extends AbstractDownloadListener
{

	@Override
	public void onStart()
	{
	}

	@Override
	public void onFinish()
	{

	}

	@Override
	public void onProgressUpdate(int percent)
	{

	}

	@Override
	public void onSuccess()
	{

	}

	@Override
	public void onFailure(String errMsg)
	{

	}

	@Override
	public void onCancel()
	{

	}
}
