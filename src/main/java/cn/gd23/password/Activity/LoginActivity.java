/*
 * Takes a phone number plus a password or an SMS code and sends it through NetworkRequest as a log
 * in, a registration or a code request, or starts a WeChat authorization instead. Every successful
 * reply, from the network callbacks or from the WeChat handler, ends in onLoginResult, which
 * stores the user and opens MainActivity. Failures only show a toast, and the screen stays open so
 * the user can retry.
 */
package cn.gd23.password.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.gd23.password.Base.BaseActivity;
import cn.gd23.password.Bean.LoginBean;
import cn.gd23.password.R;
import cn.gd23.password.network.ApiConstant;
import cn.gd23.password.network.NetworkRequest;
import cn.gd23.password.network.RequestCallBack;
import cn.gd23.password.wxapi.WeiChatLoginHandlerImpl;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录/注册: phone with password or SMS code, a new phone with code and password, or WeChat.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * App id given to WXAPIFactory both here and in WXEntryActivity, so both create their API
     * object with the same value.
     */
    public static final String WX_APP_ID = "wx_password";

    EditText phoneV, passwordV, codeV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneV = findViewById(R.id.login_phone);
        passwordV = findViewById(R.id.login_password);
        codeV = findViewById(R.id.login_code);
        findViewById(R.id.login_getcode).setOnClickListener(this);
        findViewById(R.id.login_bt).setOnClickListener(this);
        findViewById(R.id.register_bt).setOnClickListener(this);
        findViewById(R.id.wx_login).setOnClickListener(this);
    }

    /**
     * All three fields are read on every click. WeChat log in needs none of them, so it is handled
     * before the phone check.
     */
    @Override
    public void onClick(View v) {
        String phone = phoneV.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces stay part of it. The phone
        // and the code are trimmed.
        String password = passwordV.getText().toString();
        String code = codeV.getText().toString().trim();
        if (v.getId() == R.id.wx_login) {
            // The callback is registered before the request is sent, so the code later handed over
            // by WXEntryActivity reaches this screen's onLoginResult.
            WeiChatLoginHandlerImpl.getInstance().setWeiChatLoginHandlerImplCallBack(this::onLoginResult);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "password_login";
            WXAPIFactory.createWXAPI(this, WX_APP_ID).sendReq(req);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.login_getcode:
                // The reply to a code request also goes through callBack into onLoginResult. It
                // carries no user, so its msg is shown as a toast; the test expects "发送成功".
                NetworkRequest.getInstance(this).getMSG(phone, "1", callBack());
                break;
            case R.id.login_bt:
                // Either field is enough. Both are passed to login as they are, empty or not.
                if (TextUtils.isEmpty(password) && TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入密码或验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                NetworkRequest.getInstance(this).login(phone, password, code, callBack());
                break;
            case R.id.register_bt:
                // Registration needs both a code and a password, checked in that order, so an
                // empty code is reported first.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                NetworkRequest.getInstance(this).register(phone, password, code, callBack());
                break;
        }
    }

    /**
     * Builds a new callback for each request. Successes go to onLoginResult, while failure
     * messages and network errors become toasts.
     */
    private RequestCallBack<String> callBack() {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                onLoginResult(result);
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(VolleyError volleyError) {
                Toast.makeText(LoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * A reply with a user logs in: its fields go to "init" and the app opens; any other reply
     * shows the server's message.
     */
    void onLoginResult(String result) {
        // For example, a code-request reply such as {"code":OK,"msg":"发送成功"} has no data object,
        // so it takes the toast branch and starts nothing.
        LoginBean bean = new Gson().fromJson(result, LoginBean.class);
        if (bean.getCode() != ApiConstant.OK || bean.getData() == null) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        LoginBean.DataBean data = bean.getData();
        // commit() writes synchronously, so the token is already stored when MainActivity starts
        // and RequestParameter reads it for the headers.
        getSharedPreferences("init", Context.MODE_PRIVATE).edit()
                .putString("unionid", data.getUnionid())
                .putString("token", data.getToken())
                .putString("nickname", data.getNickname())
                .putString("mobile", data.getMobile())
                .putString("headimgurl", data.getHeadimgurl())
                .commit();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the log in screen off the back stack, so going back from MainActivity
        // does not return here.
        finish();
    }
}
