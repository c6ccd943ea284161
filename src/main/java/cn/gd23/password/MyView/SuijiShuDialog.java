/*
 * Builds a random password of a fixed length set at construction. The character set comes from
 * four checkboxes: upper case, lower case, digits and eight symbols. A create click generates the
 * string into ss and shows it. An ok click checks ss and hands it to the ResultOnclick callback.
 * The dialog cannot be closed with the back key. Only the nonobt view closes it; ok leaves it open
 * for the caller to dismiss.
 */
package cn.gd23.password.MyView;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.gd23.password.R;
import cn.gd23.password.utils.RandomString;

public class SuijiShuDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    /**
     * Required password length. ok compares the generated string with this value, so changing it
     * after generating forces a new generation.
     */
    public int weishu;
    private ResultOnclick resultOnclick;
    CheckBox checb1V,checb2V,checb3V,checb4V;
    TextView pswtextV;
    /**
     * The last generated password, null until a create click succeeds.
     */
    String ss = null;
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public SuijiShuDialog(Context context, int weishu, ResultOnclick resultOnclick) {
        this.mContext = context;
        this.weishu = weishu;
        this.resultOnclick = resultOnclick;
        initView();
    }

    /**
     * Called only from the constructor, so dialog is null here and gets created. The views are
     * then looked up in the dialog's content view.
     */
    private void initView() {
        if (dialog == null) {
            //初始化dialog
            dialog = new Dialog(mContext, R.style.dialog_custom);
            dialog.setContentView(R.layout.shuijishu_dialog);
            // Turns off back-key closing, so the nonobt view is the way out.
            dialog.setCancelable(false);
        }
        TextView nonobt = dialog.findViewById(R.id.nonobt);
        TextView creatv = dialog.findViewById(R.id.creatv);
        TextView okbt = dialog.findViewById(R.id.okbt);
        checb1V = dialog.findViewById(R.id.checb1);
        checb2V = dialog.findViewById(R.id.checb2);
        checb3V = dialog.findViewById(R.id.checb3);
        checb4V = dialog.findViewById(R.id.checb4);
        pswtextV = dialog.findViewById(R.id.pswtext);
        nonobt.setOnClickListener(this);
        creatv.setOnClickListener(this);
        okbt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.nonobt:
                dialog.dismiss();
                break;
            case R.id.creatv:
                boolean zimucap = checb1V.isChecked();
                boolean zimuxiao = checb2V.isChecked();
                boolean number = checb3V.isChecked();
                boolean fuhao = checb4V.isChecked();
                // The sixteen branches cover every checkbox combination. The set joins the chosen
                // groups in the order upper, lower, digits, symbols. Upper plus digits gives a
                // 36-character set, and all four give 26+26+10+8 = 70.
                if (zimucap && !zimuxiao && !number && !fuhao) {
                     ss = RandomString.generateString("ABCDEFGHIJKLMNOPQRSTUVWXYZ", weishu);
                } else if (zimucap && zimuxiao && !number && !fuhao) {
                    ss = RandomString.generateString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", weishu);
                } else if (zimucap && !zimuxiao && number && !fuhao) {
                    ss = RandomString.generateString("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", weishu);
                } else if (zimucap && !zimuxiao && !number && fuhao) {
                    ss = RandomString.generateString("ABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^&*", weishu);
                } else if (!zimucap && zimuxiao && !number && !fuhao) {
                    ss = RandomString.generateString("abcdefghijklmnopqrstuvwxyz", weishu);
                } else if (!zimucap && zimuxiao && number && !fuhao) {
                    ss = RandomString.generateString("abcdefghijklmnopqrstuvwxyz0123456789", weishu);
                } else if (!zimucap && zimuxiao && !number && fuhao) {
                    ss = RandomString.generateString("abcdefghijklmnopqrstuvwxyz!@#$%^&*", weishu);
                } else if (!zimucap && !zimuxiao && number && !fuhao) {
                    ss = RandomString.generateString("0123456789", weishu);
                } else if (zimucap && zimuxiao && number && !fuhao) {
                    ss = RandomString.generateString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", weishu);
                } else if (zimucap && zimuxiao && number && fuhao) {
                    ss = RandomString.generateString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*", weishu);
                } else if (!zimucap && zimuxiao && number && fuhao) {
                    ss = RandomString.generateString("abcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*", weishu);
                } else if (!zimucap && !zimuxiao && number && fuhao) {
                    ss = RandomString.generateString("0123456789!@#$%^&*", weishu);
                } else if (!zimucap && !zimuxiao && !number && fuhao) {
                    ss = RandomString.generateString("!@#$%^&*", weishu);
                } else if (zimucap && zimuxiao && !number && fuhao) {
                    ss = RandomString.generateString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%^&*", weishu);
                } else if (zimucap && !zimuxiao && number && fuhao) {
                    ss = RandomString.generateString("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#$%^&*", weishu);
                } else if (!zimucap && !zimuxiao && !number && !fuhao) {
                    Toast.makeText(mContext,"请选择生成规则", Toast.LENGTH_SHORT).show();
                    return;
                }
                pswtextV.setText(ss);
                break;
            case R.id.okbt:
                // Blocks ok before any password has been generated.
                if(TextUtils.isEmpty(ss)){
                    Toast.makeText(mContext,"请先生成密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rejects a password whose length differs from weishu, for example when weishu was
                // changed after generating.
                if(ss.length() != weishu){
                    Toast.makeText(mContext,"请重新生成密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the password out. The dialog stays open.
                resultOnclick.onclick(ss);
                break;

        }
    }
    public interface ResultOnclick {
        void onclick(String str);
    }

}
