/*
 * Wraps an Android Dialog. Each of the six constructors inflates its own layout, sets it as the
 * dialog's content and wires that layout's buttons. The two phone-number constructors share one
 * resend countdown. A send click calls getMSG and starts Handler messages with what 100 on the
 * main looper. Those messages lower time and relabel yzmbtView, and a failed request ends the
 * count early. The fluent setters act on content, okBtn and cancelBtn, which only the int-flag
 * constructor binds. show, dismiss and setCancelable pass straight through to the wrapped dialog.
 */
package cn.gd23.password.MyView;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gd23.password.Adapter.MiMaWeiShuAdapter;
import cn.gd23.password.Base.BaseRecyclerAdapter;
import cn.gd23.password.Bean.LoginBean;
import cn.gd23.password.R;
import cn.gd23.password.network.ApiConstant;
import cn.gd23.password.network.NetworkRequest;
import cn.gd23.password.network.RequestCallBack;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.List;

public class MyDialog {
    /**
     * Assigned by every constructor. show, dismiss and setCancelable all delegate to it.
     */
    private Dialog dialog;
    /**
     * content, okBtn and cancelBtn are found only in the int-flag constructor. With any other
     * constructor they stay null, and the text and listener setters skip them.
     */
    private TextView content;
    private EditText content_edittext;
    private Button okBtn, cancelBtn;
    /**
     * No constructor in this class assigns these, so getRadiobt1 and getRadiobt2 return null.
     */
    private RadioButton dialog_radiobt1, dialog_radiobt2;
    /**
     * Set only by the two phone-number constructors. The countdown handler and getMSG's failure
     * path write its label, so both rely on one of those constructors having run.
     */
    Button yzmbtView;
    /**
     * Seconds left on the resend countdown. 60 means idle or just started, 1 to 59 means counting,
     * and 0 means finished. Both send buttons test this range to decide whether a new send is
     * allowed.
     */
    int time = 60;
    // Counts down the resend button once per second
    Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 100 is a countdown tick; any other message is ignored.
            if (msg.what == 100) {
                time--;
                // Clamping at 0 and posting nothing ends the chain. Starting from 60, after 59
                // ticks the button reads "1 秒". The next tick sets time to 0 and shows the resend
                // label.
                if (time <= 0) {
                    time = 0;
                    yzmbtView.setText("重新发送");
                } else {
                    yzmbtView.setText(time + " 秒");
                    // One message is reposted per tick, so a single chain runs at a time, and
                    // hasMessages(100) tells whether it is active.
                    handler.sendEmptyMessageDelayed(100, 1000);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback, as
            // Handler.Callback defines.
            return false;
        }
    });
    private BuntClick buntClick;
    String provincename;

    /**
     * Uses the R.layout.mydialog_shuoming layout, whose quxiao view closes the dialog.
     */
    public MyDialog(Context context) {
        dialog = new Dialog(context, R.style.dialogWindowAnim);
        View view2 = View.inflate(context, R.layout.mydialog_shuoming, null);
        view2.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(view2);

    }

    /**
     * Message-style dialog, cancelable with the back key. It binds the message text and the two
     * buttons used by the fluent setters below.
     */
    public MyDialog(Context context, int flag) {
        dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.dialog_message, null);
        dialog.setContentView(view);
        content = view.findViewById(R.id.dialog_common_message);
        okBtn = view.findViewById(R.id.dialog_common_ensure);
        cancelBtn = view.findViewById(R.id.dialog_common_cancel);
        dialog.setCancelable(true);
    }

    /**
     * The caller's listener goes on the shancu view. This class does not close the dialog after it
     * runs, so the listener must call dismiss if needed.
     */
    public MyDialog(Context context, View.OnClickListener onClickListener) {
        dialog = new Dialog(context, R.style.dialogWindowAnim);
        View view = View.inflate(context, R.layout.mydialog, null);
        View sc = view.findViewById(R.id.shancu);
        sc.setOnClickListener(onClickListener);
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(view);
    }

    /**
     * Phone-binding form. The send button checks the number and starts the countdown; the ok
     * button checks both fields and passes the result to imtemclick.
     */
    public MyDialog(Context context, BaseRecyclerAdapter.MyItemClickListener imtemclick) {
        dialog = new Dialog(context, R.style.dialogWindowAnim);
        View view = View.inflate(context, R.layout.mydialog_bangshouji, null);
        TextView shoujihaoV = view.findViewById(R.id.shoujihao);
        TextView yanzhengmaV = view.findViewById(R.id.yanzhengma);
        yzmbtView = view.findViewById(R.id.yzmbt);
        yzmbtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs on the untrimmed text. A field of only spaces passes it,
                // then trims to length 0 and fails the 11-character check below.
                if (TextUtils.isEmpty(shoujihaoV.getText().toString())) {
                    Toast.makeText(context, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                String s = shoujihaoV.getText().toString().trim();
                if (s.length() != 11) {
                    Toast.makeText(context, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A send is allowed when the countdown is idle (60, no tick pending) or finished
                // (0). The first tick comes after 100 ms and moves time from 60 to 59, then one
                // tick follows each second.
                if (!(time > 0 && time < 60) && !handler.hasMessages(100)) {
                    // The request starts first, then time resets to 60 and the first tick is
                    // queued.
                    getMSG(context, s, "3");
                    time = 60;
                    handler.sendEmptyMessageDelayed(100, 100);
                } else {
                    // Shows the seconds still left, for example "42秒后再试" while the countdown is at
                    // 42.
                    Toast.makeText(context, time + "秒后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.okbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(yanzhengmaV.getText().toString())) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Trimmed, as on the send button.
                if (TextUtils.isEmpty(shoujihaoV.getText().toString()) || shoujihaoV.getText().toString().trim().length() != 11) {
                    Toast.makeText(context, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hands back the trimmed phone and the untrimmed code joined by "-". For example,
                // phone "12345678901" and code "6789" give "12345678901-6789". The dialog stays
                // open; closing it is left to the listener.
                imtemclick.onItemClick(shoujihaoV.getText().toString().trim() + "-" + yanzhengmaV.getText().toString());
            }
        });
        dialog.setContentView(view);

    }


    /**
     * List picker. The adapter gets the caller's list and click listener, so row clicks are
     * handled entirely by the caller. msg becomes the header text.
     */
    public MyDialog(Context mcontext, BaseRecyclerAdapter.MyItemClickListener myItemClickListener, List<String> list, String msg) {
        dialog = new Dialog(mcontext, R.style.dialogWindowAnim);
        View view = View.inflate(mcontext, R.layout.pictureselector, null);

        dialog.setContentView(view);
        TextView xuanv = view.findViewById(R.id.xuanv);
        xuanv.setText(msg);
        TextView quxiao = view.findViewById(R.id.quxiao);
        RecyclerView recyclerView = view.findViewById(R.id.rlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        MiMaWeiShuAdapter adapter = new MiMaWeiShuAdapter(mcontext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(myItemClickListener);
        adapter.setList(list);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the wrapped dialog directly, with the same effect as dismiss().
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
    }

    /**
     * Reset variant for a known number. The phone field is disabled and shows a masked copy.
     * Requests and the result use the raw userphone.
     */
    public MyDialog(Context context, String userphone, BaseRecyclerAdapter.MyItemClickListener imtemclick) {
        dialog = new Dialog(context, R.style.dialogWindowAnim);
        View view = View.inflate(context, R.layout.mydialog_bangshouji, null);
        EditText shoujihaoV = view.findViewById(R.id.shoujihao);
        shoujihaoV.setEnabled(false);
        // Keeps the first 3 and last 4 characters, so "12345678901" shows as "123****8901".
        // substring needs userphone to have at least 4 characters.
        shoujihaoV.setText(userphone.substring(0, 3) + "****" + userphone.substring(userphone.length() - 4, userphone.length()));
        TextView yanzhengmaV = view.findViewById(R.id.yanzhengma);

        yzmbtView = view.findViewById(R.id.yzmbt);
        yzmbtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same gate as the other phone constructor, written the other way round. A send is
                // refused while 1 to 59 seconds remain or a tick is pending. No phone check is
                // needed because the number is supplied.
                if ((time > 0 && time < 60) || handler.hasMessages(100)) {
                    Toast.makeText(context, time + "秒后再试", Toast.LENGTH_SHORT).show();
                } else {
                    getMSG(context, userphone, "3");
                    time = 60;
                    handler.sendEmptyMessageDelayed(100, 100);
                }
            }
        });
        TextView banding = view.findViewById(R.id.banding);
        // Relabels the shared layout's banding view for this reset flow.
        banding.setText("重设手势密码");
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.okbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(yanzhengmaV.getText().toString())) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Uses the unmasked number, not the field's masked text.
                imtemclick.onItemClick(userphone + "-" + yanzhengmaV.getText().toString());
            }
        });
        dialog.setContentView(view);

    }

    /**
     * Requests a verification code. Failure and error show a message and end the countdown, so a
     * new send is allowed. A code of 200 shows a success toast; any other code shows the server's
     * message.
     */
    private void getMSG(Context mcontext, String mobile, String type) {
        // Both phone constructors pass type "3". Results arrive through the callback below.
        NetworkRequest.getInstance(mcontext).getMSG(mobile, type, new RequestCallBack<String>() {
            @Override
            public void onFailure(String message) {
                Toast.makeText(mcontext, message, Toast.LENGTH_LONG).show();
                // Dropping the pending tick and setting time to 0 makes both send gates accept a
                // new send at once. The button shows the resend label.
                handler.removeMessages(100);
                time = 0;
                yzmbtView.setText("重新发送");
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors reuse the failure path, so the countdown resets the same way.
                onFailure("网络错误");
            }

            @Override
            public void onSuccess(String mas) {
                Log.e("手机登录：", mas);
                // The response is parsed into LoginBean and its code compared with ApiConstant.OK.
                // A success leaves the countdown running.
                LoginBean bean = new Gson().fromJson(mas, LoginBean.class);
                switch (bean.getCode()) {
                    case ApiConstant.OK:
                        Toast.makeText(mcontext, "发送成功", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(mcontext, bean.getMsg(), Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

    /**
     * Returns this for chaining. GONE also removes the button's layout space, where INVISIBLE
     * would keep it.
     */
    public MyDialog setcancelbutenIsshow(boolean isshow) {
        if (isshow) {
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        return this;
    }

    public MyDialog setOKbutenIsshow(boolean isshow) {
        if (isshow) {
            okBtn.setVisibility(View.VISIBLE);
        } else {
            okBtn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Null text is ignored, and so is a dialog built without the message layout.
     */
    public MyDialog setContentText(CharSequence msg) {
        if (content != null && msg != null) {
            content.setText(msg);
        }
        return this;
    }

    public MyDialog setContentEditext(String msg) {
        if (content_edittext != null && msg != null) {
            content_edittext.setText(msg);
        }
        return this;
    }

    public MyDialog setOkButtonText(String text) {
        if (okBtn != null && text != null) {
            okBtn.setText(text);
        }
        return this;
    }

    /**
     * Replaces the button's click handler, so the caller's listener must close the dialog itself
     * if wanted.
     */
    public MyDialog setOkOnclickListener(View.OnClickListener buntclick) {
        if (okBtn != null) {
            okBtn.setOnClickListener(buntclick);
        }
        return this;
    }

    public MyDialog setCancelButtonText(String text) {
        if (cancelBtn != null && text != null) {
            cancelBtn.setText(text);
        }
        return this;
    }

    public MyDialog setCancelOnclickListener(View.OnClickListener buntclick) {
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(buntclick);
        }
        return this;
    }

    /**
     * Controls whether the back key can close the dialog.
     */
    public MyDialog setCancelable(boolean isBackFalse) {
        dialog.setCancelable(isBackFalse);
        return this;
    }

    /**
     * content_edittext is never assigned in this class, so without it the text is empty.
     */
    public String getContentEditext() {
        return content_edittext == null ? "" : content_edittext.getText().toString();
    }

    public RadioButton getRadiobt1() {
        return dialog_radiobt1;
    }

    public RadioButton getRadiobt2() {
        return dialog_radiobt2;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Callback type with two overloads. setbuntenclick stores an instance in buntClick.
     */
    public interface BuntClick {
        void onbuntclick();

        void onbuntclick(int v, Object o);
    }

    public interface BuntClick2 {
        void onbuntclick(int v);
    }

    public void setbuntenclick(BuntClick buntClick) {
        this.buntClick = buntClick;

    }
}
