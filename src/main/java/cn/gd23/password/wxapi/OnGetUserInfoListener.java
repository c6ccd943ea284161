/*
 * Callback contract for delivering fetched user information or reporting a network failure.
 */
package cn.gd23.password.wxapi;

import android.content.Context;

/**
 * 获取用户信息的接口
 */
public interface OnGetUserInfoListener {

    void onGetUserInfo(String str, Context context);   // 获取到用户信息后回调

    void onNetError();

}
