/*
 * Dialog base whose onCreate sets the subclass layout and outside-touch cancelling, then calls
 * findView before initVariable, so views exist when state is applied. It uses the dialog_custom
 * style and is itself the click listener for subclass views.
 */
package cn.gd23.password.weichat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.gd23.password.R;

/**
 * Dialog laid out from getLayoutResId(); subclasses find their views and set their state.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept separately because getContext() on a Dialog returns a themed wrapper rather than the
     * context passed in.
     */
    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setCanceledOnTouchOutside(canceledOnTouchOutside());
        findView();
        initVariable();
    }

    protected abstract void findView();

    protected abstract void initVariable();

    protected abstract boolean canceledOnTouchOutside();

    protected abstract int getLayoutResId();
}
