/*
 * Shows a confirmation screen whose text is the "oktext" intent extra; the title bar's left icon
 * closes it. A missing extra sets null, which the TextView shows as empty.
 */
package cn.gd23.password.Activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.gd23.password.Base.BaseActivity;
import cn.gd23.password.R;

/**
 * Confirms a finished action with the text "oktext".
 */
public class OKActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ok);
        findViewById(R.id.title_bar_left_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.ok_text)).setText(getIntent().getStringExtra("oktext"));
    }
}
