/*
 * Wraps a Dialog that cannot be cancelled and that shows one image, loaded with Glide from the
 * given URL, plus a close icon. Tapping the image calls the caller's callback and then dismisses;
 * tapping the close icon only dismisses. The constructor builds the views at once, so callers just
 * construct and call show.
 */
package cn.gd23.password.MyView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.gd23.password.R;

import com.bumptech.glide.Glide;

public class AdDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;
    private ResultOnclick resultOnclick;
    String imgeurl;

    public AdDialog(Context context,String img,ResultOnclick resultOnclick) {
        this.mContext = context;
        this.imgeurl = img;
        this.resultOnclick = resultOnclick;
        initView();
    }


    private void initView() {
        // The dialog is created once per instance, and the constructor always makes the first
        // call, so this branch runs then.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog_custom);
            dialog.setContentView(R.layout.ad_dialog);
            // 设置点击屏幕Dialog不消失
            dialog.setCancelable(false);
        }

        ImageView imgev = dialog.findViewById(R.id.imgevv);
        Glide.with(mContext)
                .load(imgeurl)
                .into(imgev);
        ImageView xx = dialog.findViewById(R.id.xxv);

        imgev.setOnClickListener(this);
        xx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgevv:
                // The callback runs before dismissal, so the dialog is still open while it
                // executes.
                resultOnclick.onclick();
                dialog.dismiss();
                break;
            case R.id.xxv:
                dialog.dismiss();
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
        void  onclick();
    }
}
