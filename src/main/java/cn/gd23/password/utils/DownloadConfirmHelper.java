/*
 * Supplies a listener the ad SDK can call before downloading an app. It shows a confirm dialog
 * with 下载 and 取消 buttons and forwards the user's choice to the SDK callback.
 */
package cn.gd23.password.utils;

import android.app.Dialog;
import android.text.Html;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 应用类广告的下载二次确认
 */
public class DownloadConfirmHelper {
    //使用自定义的下载确认对话框，否则由广告SDK确认
    public static final boolean USE_CUSTOM_DIALOG = false;

    /**
     * Both buttons dismiss the dialog before calling back, so the dialog never stays open after
     * the SDK has been told.
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, scenes, infoUrl, callBack) ->
            DialogUtil.showConfirmDialog(activity, Html.fromHtml("确定下载该应用吗？"), new DialogUtil.MessageDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                    callBack.onCancel();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    callBack.onConfirm();
                }
            }, true, "下载", "取消");
}
