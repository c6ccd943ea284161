/*
 * Builds the server endpoint URLs by appending paths to one base address, which the password.api
 * system property can override, and names the status codes for success, token errors and
 * over-frequent message requests.
 */
package cn.gd23.password.network;

import java.net.HttpURLConnection;

public class ApiConstant {

    /***回调地址*/
	public static final String PAYCALLBack_HOST = System.getProperty("password.api", "https://www.app.example/");
	
	/**
	 * Each endpoint is computed once when the class loads, so setting the property afterwards does
	 * not change these strings.
	 */
	public static final String RESETSHOUSHI = PAYCALLBack_HOST+"Mimaji/reSetShoushi";
	
	public static final String ListPS = PAYCALLBack_HOST+"Mimaji/PassList";
	//微信授权登录
	public static final String WeixinLogin = PAYCALLBack_HOST+"Mimaji/WeixinLogin";
	//获取验证码
	public static final String sendSMS = PAYCALLBack_HOST+"Mimaji/sendSMS.do";
	//账号密码登录
	public static final String LoginMoble = PAYCALLBack_HOST+"Mimaji/LoginMoble";
		//绑定微信
	public static final String bandingWX = PAYCALLBack_HOST+"Mimaji/bandingWX";
	//新用户手机账号注册
	public static final String LoginMobleRegister = PAYCALLBack_HOST+"Mimaji/LoginMobleRegister";
	//添加密码
	public static final String AddPassWd = PAYCALLBack_HOST+"Mimaji/PassSave";
	//更新密码
	public static final String UPPassWd = PAYCALLBack_HOST+"Mimaji/PassUpdate";
	/**
	 * Feedback endpoint, posted to by NetworkRequest.addYijian.
	 */
	public static final String AddYijian = PAYCALLBack_HOST+"Mimaji/AddYijian";
	//删除密码
	public static final String app_delete = PAYCALLBack_HOST+"Mimaji/PassDel";
	//授权登录这接口
	public static final String app_getsaveid = PAYCALLBack_HOST+"Mimaji/Login";
	//获取最新的版本号
	public static final String app_getvetion = PAYCALLBack_HOST+"app/app.json";
	//开屏广告
	public static final String adSplash = PAYCALLBack_HOST+"app/adSplash.json";
	//获取弹窗广告
	public static final String getad_dialog = PAYCALLBack_HOST+"app/ad_dialog.json";
	/**
	 * TOKEN_OK takes this same value, so both mean HTTP 200.
	 */
	public static final int OK = HttpURLConnection.HTTP_OK;
	//TOKEN验证成功
	public static final int TOKEN_OK = OK;
	//TOKEN验证非法
	public static final int UNLAWFUL_CODE = -100;
	//TOKEN验证失效
	public static final int TOKEN_INVALID_CODE = -101;
	//登陆过期
	public static final int LONGIN_TOKEN_INVALID_CODE = -102;

    /**
     * Unlike the other endpoints this field is not final, so it can be reassigned at run time.
     */
    public static String deleteAccount = PAYCALLBack_HOST+"Mimaji/deleteAccount.do";

	/**
	 * HTTP 204 (No Content) is reused as the code for sending a message or email too often.
	 */
	public static final int GET_VERIFIED_MSG_OR_EMAIL_FREQUENT = HttpURLConnection.HTTP_NO_CONTENT;
}
