/*
 * Shows the settings screen, whose log out button removes exactly the five user keys that
 * LoginActivity writes to the "init" preferences, then finishes with RESULT_OK.
 */
package cn.gd23.password.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.gd23.password.Base.BaseActivity;
import cn.gd23.password.R;

/**
 * 设置: logging out forgets the stored user and answers RESULT_OK to MeFragment.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.setting);
        findViewById(R.id.title_bar_left_iv).setOnClickListener(v -> finish());
        findViewById(R.id.logout_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these keys are removed, so any other entries in "init" survive log out.
                // commit() has finished writing before the result is set.
                getSharedPreferences("init", Context.MODE_PRIVATE).edit()
                        .remove("unionid").remove("token").remove("nickname").remove("mobile").remove("headimgurl")
                        .commit();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
