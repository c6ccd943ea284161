/*
 * Two-button consent dialog that cannot be cancelled: the decline and accept buttons both dismiss
 * it and then report the choice to the caller as false or true. It is built in the constructor and
 * shown with show.
 */
package cn.gd23.password.MyView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.gd23.password.R;

public class FirstPrivacy2Dialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;

    private ResultOnclick resultOnclick;

    public FirstPrivacy2Dialog(Context context, ResultOnclick resultOnclick) {
        this.mContext = context;
        this.resultOnclick = resultOnclick;
        initView();
    }


    private void initView() {
        // With cancelable off, the back key does not close it, so the user has to answer through
        // one of the buttons.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog_custom);
            dialog.setContentView(R.layout.first_privacy2_dialog);
            // 设置点击屏幕Dialog不消失
            dialog.setCancelable(false);
        }

        TextView nonobut = dialog.findViewById(R.id.nonobt);
        TextView okbut = dialog.findViewById(R.id.okbt);
        nonobut.setOnClickListener(this);
        okbut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nonobt:
                // The dialog is dismissed before the callback, so the caller gets the answer with
                // the dialog already closed.
                dialog.dismiss();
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
        void onclickurl();
    }
}
