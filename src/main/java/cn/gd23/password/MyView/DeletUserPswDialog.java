/*
 * Password-confirmation version of the delete dialog: it adds a password field and passes the
 * entered text to the subclass's onOkbt(String). Cancel only dismisses. Confirm with an empty
 * field shows a toast and leaves the dialog open.
 */
package cn.gd23.password.MyView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.gd23.password.R;
import cn.gd23.password.weichat.BaseDialog;

public abstract class DeletUserPswDialog extends BaseDialog {
    EditText pswvV;
    public DeletUserPswDialog(Context context) {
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
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.delet_user_psw_dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Button cancelButton = findViewById(R.id.dialog_common_cancel);
        Button okButton = findViewById(R.id.dialog_common_ensure);
        // The field is bound in onStart next to the buttons, so it can only be read after the
        // dialog has started.
        pswvV = findViewById(R.id.pswv);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input returns early, so onOkbt is not called and the dialog stays up for
                // the user to type.
                if(TextUtils.isEmpty(pswvV.getText().toString())){
                    Toast.makeText(context,"请输入密码",Toast.LENGTH_LONG).show();
                    return;
                }
                // The text is read again here; whitespace-only input has nonzero length, so it
                // counts as entered and is passed through.
                onOkbt(pswvV.getText().toString());
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    public abstract void onOkbt(String password);
}
