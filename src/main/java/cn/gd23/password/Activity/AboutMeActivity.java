/*
 * Shows the about screen, with a title bar whose left icon closes it and the installed version
 * name read from the package manager.
 */
package cn.gd23.password.Activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.gd23.password.Base.BaseActivity;
import cn.gd23.password.R;

/**
 * 关于我们: what the app is and its version.
 */
public class AboutMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.about);
        findViewById(R.id.title_bar_left_iv).setOnClickListener(v -> finish());
        // getPackageInfo can throw NameNotFoundException; the catch keeps the screen open and
        // leaves the version text as the layout sets it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText("版本 " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
