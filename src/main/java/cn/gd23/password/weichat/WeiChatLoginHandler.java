package cn.gd23.password.weichat;

import android.content.Context;

/**
 * 微信授权登录: WeChat hands back a code, the handler gets the user for it.
 */
public abstract class WeiChatLoginHandler {

    protected abstract void onAuthUrl(String urlStr, Context con);
}
