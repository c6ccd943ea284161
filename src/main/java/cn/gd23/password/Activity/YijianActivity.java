/*
 * Collects a message and an optional contact value and submits them through the shared
 * NetworkRequest singleton. Clicks from the back icon and the submit button both go through one
 * onClick. Submit checks the message, then addyijian sends it and parses the reply with Gson into
 * Yijian. A reply code equal to ApiConstant.OK shows a thank-you toast and closes the screen; any
 * other code shows the server's message instead.
 */
package cn.gd23.password.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.gd23.password.Base.BaseActivity;
import cn.gd23.password.Bean.Yijian;
import cn.gd23.password.R;
import cn.gd23.password.network.ApiConstant;
import cn.gd23.password.network.NetworkRequest;
import cn.gd23.password.network.RequestCallBack;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

public class YijianActivity extends BaseActivity implements View.OnClickListener {

    TextView yijiantextV;


    TextView lianxifangshiV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yijian_activity);
        // Must run after setContentView, because initView looks up its views in that layout and
        // would get null views if called earlier.
        initView();
    }

    private void initView() {
        findViewById(R.id.title_bar_left_iv).setOnClickListener(this);

        yijiantextV = findViewById(R.id.yijiantext);
        lianxifangshiV = findViewById(R.id.lianxifangshi);

        findViewById(R.id.baocunbt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_bar_left_iv:
                finish();
                break;
            case R.id.baocunbt:

                String contact = lianxifangshiV.getText().toString();
                String content = yijiantextV.getText().toString();
                // Only the message is required; an empty contact is sent as an empty string.
                // TextUtils.isEmpty is true only for zero length, so text made only of spaces
                // passes.
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(this,"请输入内容",Toast.LENGTH_LONG).show();
                    return;
                }
                addyijian(content,contact);
                break;
        }
    }

    void addyijian(String content, String contact){

        // The arguments go in as contact then content, the reverse of this method's own parameter
        // order.
        NetworkRequest.getInstance(this).addYijian(contact, content, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Yijian yijian = new Gson().fromJson(result, Yijian.class);
                if (yijian.getCode() == ApiConstant.OK) {
                    Toast.makeText(YijianActivity.this, "提交成功 非常感谢您的提交！", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(YijianActivity.this, yijian.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            // Network errors and failures are shown, and the screen stays open with the input.
            @Override
            public void onError(VolleyError error) {
                Toast.makeText(YijianActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(YijianActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
