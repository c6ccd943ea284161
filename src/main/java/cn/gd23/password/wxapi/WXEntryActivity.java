/*
 * Receives the WeChat SDK's intent and hands it to handleIntent with itself as the handler. In
 * onResp, it sends an accepted authorization code to WeiChatLoginHandlerImpl, then closes.
 */
package cn.gd23.password.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.gd23.password.Activity.LoginActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调: WeChat returns here after the user allowed the log in; the code goes to the handler.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, LoginActivity.WX_APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies that are not successful authorization replies pass nothing on.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            WeiChatLoginHandlerImpl.getInstance().onAuthUrl(((SendAuth.Resp) resp).code, this);
        }
        // finish runs in every case, so this screen never stays open.
        finish();
    }
}
