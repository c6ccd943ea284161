package cn.gd23.password.Base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.gd23.password.utils.ToastUtil;

/**
 * Base of every screen: the reward-ad state that MainActivity uses and one progress dialog.
 */
public class BaseActivity extends AppCompatActivity {
    //S2S竞价token
    protected String mS2sBiddingToken;
    //加载成功后直接展示
    protected boolean mIsLoadAndShow;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen refreshes ToastUtil's context, so ToastUtil.s works once any screen has
        // been created.
        ToastUtil.init(this);
    }

    /**
     * 加载广告
     */
    public void loadAd() {
    }

    public void showdialog(String msg, boolean cancelable) {
        // This one-flag form uses the same value for back-key and outside-touch cancelling.
        showdialog(msg, cancelable, cancelable);
    }

    /**
     * Shows the screen's progress dialog with msg, or only changes its text while it shows.
     */
    public void showdialog(String msg, boolean cancelable, boolean canceledOnTouchOutside) {
        // One dialog per screen, made on first use and then reused. Calling again while it shows
        // only updates its text and flags.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
