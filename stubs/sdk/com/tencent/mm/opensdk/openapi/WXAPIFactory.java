// Stand-in for the WeChat OpenSDK and the WeChat app (neither can be had here). It plays WeChat
// with one WeChat account per device: sendReq(SendAuth.Req) is answered at once, as if the user
// allowed the log in, by starting the app's wxapi.WXEntryActivity, whose handleIntent hands back
// a SendAuth.Resp whose code is that account's id.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) return false;
                SharedPreferences account = context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
                String id = account.getString("account", null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    account.edit().putString("account", id).commit();
                }
                Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra("_wxapi_sendauth_resp_token", id)
                        .putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                if (code == null) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = code;
                resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
