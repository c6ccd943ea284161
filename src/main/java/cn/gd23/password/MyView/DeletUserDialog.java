/*
 * Confirmation dialog built on BaseDialog with the delete-user layout; subclasses supply onOkbt
 * with the action to run. Cancel only dismisses, while confirm runs onOkbt and then dismisses.
 */
package cn.gd23.password.MyView;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import cn.gd23.password.R;
import cn.gd23.password.weichat.BaseDialog;

public abstract class DeletUserDialog extends BaseDialog {

    public DeletUserDialog(Context context) {
        super(context);
    }

    @Override
    protected void findView() {

    }


    @Override
    protected void initVariable() {

    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // Reports to BaseDialog that a touch outside the dialog does not cancel it.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.delet_user_dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The buttons are looked up and bound in onStart, so their listeners are attached again
        // each time the dialog starts.
        Button cancelButton = findViewById(R.id.dialog_common_cancel);
        Button okButton = findViewById(R.id.dialog_common_ensure);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkbt();
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    public abstract void onOkbt();
}
