/*
 * Builds and shows confirm dialogs from the dialog_message layout and returns them already shown.
 * The message view shows the title, or is hidden when the title is empty. Both buttons forward the
 * dialog to a MessageDialogListener. Neither button closes the dialog by itself, so the listener
 * has to dismiss it. On dismiss, the button click listeners are cleared.
 */
package cn.gd23.password.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.gd23.password.R;

public class DialogUtil {


    /**
     * 确定提交对话框
     */
    public static AlertDialog showConfirmDialog(final Context context, String title,
                                                final MessageDialogListener messageDialogListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        // Has to run before show(), which creates the dialog's content. After that a window
        // feature can no longer be requested.
        alertDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // With a null or empty title the message view is set to GONE, so only the buttons are
        // shown.
        if (title != null && title.length() != 0) {

            ((TextView) view.findViewById(R.id.dialog_common_message)).setText(title);
        } else {
            view.findViewById(R.id.dialog_common_message).setVisibility(View.GONE);
        }

        final Button cancelBtn = view.findViewById(R.id.dialog_common_cancel);
        final Button confirmBtn_ok = view.findViewById(R.id.dialog_common_ensure);

        // With a null listener the buttons do nothing, and the dialog can then only be closed with
        // the back key or an outside tap.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (messageDialogListener != null) {
                    messageDialogListener.onCancel(alertDialog);
                }
            }
        });
        confirmBtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (messageDialogListener != null) {
                    messageDialogListener.onConfirm(alertDialog);
                }

            }

        });

        // This is the dialog's only dismiss listener. A caller that sets its own on the returned
        // dialog replaces it, and the buttons then keep their references to the listener and
        // dialog.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelBtn.setOnClickListener(null);
                confirmBtn_ok.setOnClickListener(null);
            }
        });
        alertDialog.show();

        return alertDialog;
    }


    /**
     * 确定提交对话框
     */
    public static AlertDialog showConfirmDialog(final Context context, Spanned title, final MessageDialogListener messageDialogListener, Boolean cancelable) {

        // Passing null for both labels selects the default button texts set in the full overload.
        return showConfirmDialog(context,title,messageDialogListener,cancelable,null,null);
    }

    /**
     * 确定提交对话框
     */
    public static AlertDialog showConfirmDialog(final Context context, Spanned title, final MessageDialogListener messageDialogListener, Boolean cancelable,String sure,String cancel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        alertDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        if (title != null && title.length() != 0) {

            ((TextView) view.findViewById(R.id.dialog_common_message)).setText(title);
        } else {
            view.findViewById(R.id.dialog_common_message).setVisibility(View.GONE);
        }

        final Button cancelBtn = view.findViewById(R.id.dialog_common_cancel);
        // Only null selects the default text. An empty string is used as given and leaves the
        // button blank.
        if(cancel == null){
            cancelBtn.setText("退出");
        }else{
            cancelBtn.setText(cancel);
        }
        final Button confirmBtn = view.findViewById(R.id.dialog_common_ensure);
        if(sure ==null){
            confirmBtn.setText("立即更新");
        }else{
            confirmBtn.setText(sure);
        }


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (messageDialogListener != null) {
                    messageDialogListener.onCancel(alertDialog);
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (messageDialogListener != null) {
                    messageDialogListener.onConfirm(alertDialog);
                }

            }

        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelBtn.setOnClickListener(null);
                confirmBtn.setOnClickListener(null);
            }
        });
        // Unboxing: a null cancelable throws a NullPointerException here, before show(). When it
        // is false, the back key and outside taps do not close the dialog.
        alertDialog.setCancelable(cancelable);
        alertDialog.show();

        return alertDialog;
    }


    /**
     * Both callbacks receive the dialog so the implementation can decide whether to dismiss it.
     */
    public interface MessageDialogListener {

        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);

    }
}
