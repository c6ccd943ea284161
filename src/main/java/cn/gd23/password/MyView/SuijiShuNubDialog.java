/*
 * Builds a random password whose length the user types into the pswnumber field. A create click
 * parses that length into weishu and picks a character set from four checkboxes: upper case, lower
 * case, digits and eight symbols. It then generates the string into ss and shows it. An ok click
 * hands ss to the ResultOnclick callback, but only if its length still equals the last parsed
 * weishu. The dialog cannot be closed with the back key. The nonobt view closes it, and ok leaves
 * it open.
 */
package cn.gd23.password.MyView;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.gd23.password.R;
import cn.gd23.password.utils.RandomString;

public class SuijiShuNubDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    private ResultOnclick resultOnclick;
    CheckBox checb1V,checb2V,checb3V,checb4V;
    TextView pswtextV;
    EditText pswnumberV;
    /**
     * The last generated password, null until a create click succeeds. Later clicks that fail
     * validation keep it.
     */
    String ss = null;

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Unlike SuijiShuDialog, no length is passed in; it is read from the input field on each
     * create click.
     */
    public SuijiShuNubDialog(Context context,  ResultOnclick resultOnclick) {
        this.mContext = context;
        this.resultOnclick = resultOnclick;
        initView();
    }

    private void initView() {
        if (dialog == null) {
            //初始化dialog
            dialog = new Dialog(mContext, R.style.dialog_custom);
            // The layout must contain the pswnumber field as well as the shared buttons and
            // checkboxes.
            dialog.setContentView(R.layout.shuijishu_number_dialog);
            dialog.setCancelable(false);
        }
        TextView nonobt = dialog.findViewById(R.id.nonobt);
        pswnumberV = dialog.findViewById(R.id.pswnumber);
        // Gives focus to the length field so it receives typing first.
        pswnumberV.requestFocus();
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
 /**
  * Holds the last parsed length. A field that fails to parse resets it to 0.
  */
 int weishu = 0;
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.nonobt:
                dialog.dismiss();
                break;
            case R.id.creatv:
                // Catches an empty field before parsing, with the same message as the zero check
                // below.
                if(TextUtils.isEmpty(pswnumberV.getText().toString())){
                    Toast.makeText(mContext,"请输入密码位数", Toast.LENGTH_LONG).show();
                    return;
                }
                // Non-numeric or out-of-range text throws here. The exception is logged and the
                // length reset, so the zero check below stops generation.
                try {
                    weishu = Integer.parseInt(pswnumberV.getText().toString());
                }catch (Exception e){
                    Log.e("Exception", "an error", e);
                    weishu = 0;
                }
                // A parsed 0 and a failed parse both stop here.
                if(weishu == 0){
                    Toast.makeText(mContext,"请输入密码位数", Toast.LENGTH_LONG).show();
                    return;
                }
                // The sixteen branches cover every checkbox combination. The set joins the chosen
                // groups in the order upper, lower, digits, symbols. Lower plus symbols gives 26+8
                // = 34 characters.
                boolean zimucap = checb1V.isChecked();
                boolean zimuxiao = checb2V.isChecked();
                boolean number = checb3V.isChecked();
                boolean fuhao = checb4V.isChecked();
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
                // Shows the new password.
                pswtextV.setText(ss);
                break;
            case R.id.okbt:
                // Blocks ok before any password has been generated.
                if(TextUtils.isEmpty(ss)){
                    Toast.makeText(mContext,"请先生成密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Catches a length edited after generating. Generate 8 characters, type 12, then
                // press create with no box checked: weishu becomes 12 while ss keeps 8, so ok asks
                // for a new one.
                if(ss.length() != weishu){
                    Toast.makeText(mContext,"请重新生成密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the password out. The dialog stays open for the caller to dismiss.
                resultOnclick.onclick(ss);
                break;

        }
    }
    public interface ResultOnclick {
        void onclick(String str);
    }

}
