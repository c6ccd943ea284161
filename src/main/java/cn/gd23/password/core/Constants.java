/*
 * Holds fixed values: a user-agent string plus socket and connection timeout lengths.
 */
package cn.gd23.password.core;

/**
 * 存放静态变量
 * 
 */
public class Constants
{
	public static final String USER_AGENT = "ASYNC_DOWNLOAD";

	public static final int DEFAULT_TIMEOUT_SOCKET = 60000;

	public static final int DEFAULT_TIMEOUT_CONNECTION = 10000;

}
