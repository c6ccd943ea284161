/*
 * First-run privacy consent dialog that the back key cannot cancel. Two text links open
 * WebActivity with a title and a page URL as extras, one for the privacy policy and one for the
 * user agreement. The dialog stays showing behind them, so the user can return and answer. The
 * decline and accept buttons dismiss it first and then report false or true through ResultOnclick.
 * Views and listeners are set up in the constructor, so callers only need to call show.
 */
package cn.gd23.password.MyView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.gd23.password.Activity.WebActivity;
import cn.gd23.password.R;

public class FirstPrivacyDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;

    private ResultOnclick resultOnclick;

    public FirstPrivacyDialog(Context context, ResultOnclick resultOnclick) {
        this.mContext = context;
        this.resultOnclick = resultOnclick;
        initView();
    }


    private void initView() {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog_custom);
            dialog.setContentView(R.layout.first_privacy_dialog);
            // 设置点击屏幕Dialog不消失
            dialog.setCancelable(false);
        }
        // All four views share this object as their listener; onClick tells them apart by view id.
        TextView ysxytext = dialog.findViewById(R.id.ysxytext);
        TextView yinshixieyiyh = dialog.findViewById(R.id.yinshixieyiyh);
        TextView nonobut = dialog.findViewById(R.id.nonobt);
        TextView okbut = dialog.findViewById(R.id.okbt);
        ysxytext.setOnClickListener(this);
        yinshixieyiyh.setOnClickListener(this);
        nonobut.setOnClickListener(this);
        okbut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ysxytext:
                // The page title and URL travel as the "title" and "weburl" extras, the same keys
                // the account page uses when it opens WebActivity.
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("weburl", "http://www.pwdapp.example/app/yinsi.html");
                // The activity is started from the dialog's context and the dialog is not
                // dismissed, so it is still there when the user comes back.
                mContext.startActivity(intent);
                break;
            case R.id.yinshixieyiyh:
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("weburl", "http://www.pwdapp.example/app/appPrivacy.html");
                mContext.startActivity(intent);
                break;
            case R.id.nonobt:
                dialog.dismiss();
                // Declining reports false after dismissal; what happens next is up to the caller.
                resultOnclick.onclick(false);

                break;
            case R.id.okbt:
                dialog.dismiss();
                resultOnclick.onclick(true);
                break;
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ResultOnclick {
        void onclick(boolean isAgree);
        void onclickurl(String url);
    }
}
