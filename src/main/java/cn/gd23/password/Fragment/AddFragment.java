/*
 * Builds a screen for adding a password entry, posts it to the server through
 * NetworkRequest.add_Passwd, and hosts a banner ad. In the first form the user picks a length from
 * 3 to 16 and a category, then fills that many one-character boxes by hand or from a random
 * dialog; baocun joins the boxes into a "，"-separated string with "?" for blanks. The second form,
 * baocun2, sends one name and one value. Both paths read unionid from the "init" preferences, open
 * OKActivity on a success code, copy the value to the clipboard and clear the inputs. initView has
 * to run before any click or ad load, because every handler uses the views it looks up.
 */
package cn.gd23.password.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gd23.password.ADId;
import cn.gd23.password.Activity.OKActivity;
import cn.gd23.password.Base.BaseFragment;
import cn.gd23.password.Base.BaseRecyclerAdapter;
import cn.gd23.password.Bean.LoginBean;
import cn.gd23.password.MyView.MyDialog;
import cn.gd23.password.MyView.SuijiShuDialog;
import cn.gd23.password.MyView.SuijiShuNubDialog;
import cn.gd23.password.R;
import cn.gd23.password.network.ApiConstant;
import cn.gd23.password.network.NetworkRequest;
import cn.gd23.password.network.RequestCallBack;
import cn.gd23.password.utils.DemoBiddingC2SUtils;
import cn.gd23.password.utils.DemoUtil;
import cn.gd23.password.utils.DownloadConfirmHelper;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for every registered control and as the banner ad listener, so
 * all taps and ad events come back to this object. The screen state is held in the fields below:
 * the chosen length and category live in TextViews, the characters live in sixteen EditTexts, and
 * the two pickers and two random-value dialogs are created once and reused.
 */
public class AddFragment extends BaseFragment implements View.OnClickListener, UnifiedBannerADListener {
    private static final String TAG = AddFragment.class.getSimpleName();
    /**
     * Row that baocun's picker shows for lengths above 8 and makes INVISIBLE for 8 or less; in the
     * shown code it is never set to GONE.
     */
    View ll2V;
    /**
     * Name field of the second form; baocun2 requires it to be non-empty and sends it as the title
     * argument.
     */
    TextView pastextV;
    /**
     * Value field of the second form; it is filled by hand or by suijiShuNubDialog, sent as the
     * password argument, and copied to the clipboard on success.
     */
    TextView passrcV;
    /**
     * Holds the category label chosen in fenlei; baocun compares this text against the same six
     * labels to derive sortId, so the two lists must stay identical.
     */
    TextView fenleitextV;
    /**
     * Holds the chosen length as a decimal string from "3" to "16"; empty until the picker is
     * used, and both the random fill and baocun check for that case before parsing it.
     */
    TextView xuanzheweishuV;
    /**
     * Created lazily by mimaWeiShu and fenlei and then kept, so the item lists and listeners are
     * built only once per fragment instance.
     */
    MyDialog myDialogweishu, myDialogfenlei;
    /**
     * Content panels of the two forms; the tab handlers in onClick show one and set the other to
     * GONE.
     */
    View tisimimainvV, mwmimallinvV;
    /**
     * Tab captions of the two forms, recolored in onClick to mark the active tab.
     */
    TextView tisimimavV, mwmimavV;
    /**
     * Underline strips under the two tabs; the active one is painted the accent color and the
     * other white.
     */
    View tisimimaliV, mwmimaliV;
    /**
     * Hint or title field of the first form; baocun requires it and sends its text as the entry
     * title.
     */
    EditText titeledtV;

    /**
     * Keeps the sixteen character boxes in order ed1..ed16, so index i is the i-th character
     * position; the random fill writes chars[i] into listv.get(i) and relies on this order.
     */
    List<View> listv = new ArrayList<>();
    /**
     * One box per character position. baocun reads only the first N of them, where N is the chosen
     * length, and clears all sixteen after a successful save.
     */
    EditText ed1, ed2, ed3, ed4, ed5, ed6, ed7, ed8, ed9, ed10, ed11, ed12, ed13, ed14, ed15, ed16;
    /**
     * Labels paired with the boxes; mimaWeiShu toggles each label together with its box so that
     * shown labels and shown boxes always match.
     */
    TextView ed1a, ed2a, ed3a, ed4a, ed5a, ed6a, ed7a, ed8a, ed9a, ed10a, ed11a, ed12a, ed13a, ed14a, ed15a, ed16a;

    /**
     * Random-string dialog for the first form, built on first use with the then-current length;
     * later opens reuse it and only overwrite its weishu field.
     */
    SuijiShuDialog suijiShuDialog;
    /**
     * Random-value dialog for the second form; built once and reused, and its result goes into
     * passrcV.
     */
    SuijiShuNubDialog suijiShuNubDialog;
    String ss;

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself; attaching here as well would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add, container, false);
    }

    /**
     * Finds all views and wires their listeners as soon as the view hierarchy exists, so initView
     * finishes before onActivityCreated starts the ad load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Starts the banner load only after onViewCreated has set mBannerContainer, which getBanner
     * needs in order to attach the ad view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBanner().loadAD();
    }

    /**
     * Looks up every view once, stores the references in fields, registers this fragment as the
     * click listener for the tabs, pickers, random buttons and save buttons, and installs the
     * shared key listener on the sixteen boxes. It can run again if the view is recreated, so list
     * state is reset first.
     */
    private void initView(View view) {
        // Must be assigned before getBanner runs, since getBanner calls removeAllViews and addView
        // on this container.
        mBannerContainer = view.findViewById(R.id.bannerContainer);
        // Clears the box list first, so that a recreated view does not append a second set of
        // sixteen entries and shift every index used by the random fill.
        listv.clear();
        ll2V = view.findViewById(R.id.ll2);
        pastextV = view.findViewById(R.id.pastext);
        passrcV = view.findViewById(R.id.passrc);
        fenleitextV = view.findViewById(R.id.fenleitext);
        xuanzheweishuV = view.findViewById(R.id.xuanzheweishu);
        // Each of these ids is handled in the onClick switch; a control registered here without a
        // matching case does nothing when tapped.
        view.findViewById(R.id.mimaweishull).setOnClickListener(this);
        view.findViewById(R.id.fenleixuanzhell).setOnClickListener(this);
        view.findViewById(R.id.baocun_bt).setOnClickListener(this);
        view.findViewById(R.id.mwmimall).setOnClickListener(this);
        view.findViewById(R.id.tisimimall).setOnClickListener(this);
        view.findViewById(R.id.baocun_bt2).setOnClickListener(this);
        tisimimainvV = view.findViewById(R.id.tisimimainv);
        mwmimallinvV = view.findViewById(R.id.mwmimallinv);
        view.findViewById(R.id.suijibg).setOnClickListener(this);
        view.findViewById(R.id.suijibg2).setOnClickListener(this);
        tisimimavV = view.findViewById(R.id.tisimimav);
        tisimimaliV = view.findViewById(R.id.tisimimali);
        mwmimavV = view.findViewById(R.id.mwmimav);
        mwmimaliV = view.findViewById(R.id.mwmimali);
        titeledtV = view.findViewById(R.id.titeledt);
        // The sixteen boxes in position order; ids id1 to id16 must match the layout, or
        // findViewById returns null and the calls that follow fail.
        ed1 = view.findViewById(R.id.id1);
        ed2 = view.findViewById(R.id.id2);
        ed3 = view.findViewById(R.id.id3);
        ed4 = view.findViewById(R.id.id4);
        ed5 = view.findViewById(R.id.id5);
        ed6 = view.findViewById(R.id.id6);
        ed7 = view.findViewById(R.id.id7);
        ed8 = view.findViewById(R.id.id8);
        ed9 = view.findViewById(R.id.id9);
        ed10 = view.findViewById(R.id.id10);
        ed11 = view.findViewById(R.id.id11);
        ed12 = view.findViewById(R.id.id12);
        ed13 = view.findViewById(R.id.id13);
        ed14 = view.findViewById(R.id.id14);
        ed15 = view.findViewById(R.id.id15);
        ed16 = view.findViewById(R.id.id16);
        ed1.setOnClickListener(this);
        ed2.setOnClickListener(this);
        ed3.setOnClickListener(this);
        ed4.setOnClickListener(this);
        ed5.setOnClickListener(this);
        ed6.setOnClickListener(this);
        ed7.setOnClickListener(this);
        ed8.setOnClickListener(this);
        ed9.setOnClickListener(this);
        ed10.setOnClickListener(this);
        ed11.setOnClickListener(this);
        ed12.setOnClickListener(this);
        ed13.setOnClickListener(this);
        ed14.setOnClickListener(this);
        ed15.setOnClickListener(this);
        ed16.setOnClickListener(this);
        // Centers the single character in each box.
        ed1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed5.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed6.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed7.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed8.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed9.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed10.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed11.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed12.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed13.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed14.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed15.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ed16.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Adds the boxes in positional order; this order is the contract used by the random fill,
        // which writes character i into listv.get(i).
        listv.add(ed1);
        listv.add(ed2);
        listv.add(ed3);
        listv.add(ed4);
        listv.add(ed5);
        listv.add(ed6);
        listv.add(ed7);
        listv.add(ed8);
        listv.add(ed9);
        listv.add(ed10);
        listv.add(ed11);
        listv.add(ed12);
        listv.add(ed13);
        listv.add(ed14);
        listv.add(ed15);
        listv.add(ed16);
        // Labels for each box, looked up only so mimaWeiShu can show and hide them alongside their
        // boxes.
        ed1a = view.findViewById(R.id.id1a);
        ed2a = view.findViewById(R.id.id2a);
        ed3a = view.findViewById(R.id.id3a);
        ed4a = view.findViewById(R.id.id4a);
        ed5a = view.findViewById(R.id.id5a);
        ed6a = view.findViewById(R.id.id6a);
        ed7a = view.findViewById(R.id.id7a);
        ed8a = view.findViewById(R.id.id8a);
        ed9a = view.findViewById(R.id.id9a);
        ed10a = view.findViewById(R.id.id10a);
        ed11a = view.findViewById(R.id.id11a);
        ed12a = view.findViewById(R.id.id12a);
        ed13a = view.findViewById(R.id.id13a);
        ed14a = view.findViewById(R.id.id14a);
        ed15a = view.findViewById(R.id.id15a);
        ed16a = view.findViewById(R.id.id16a);

        // Opens a MyDialog built with only the activity, unlike the picker dialogs that also
        // receive a list and a title; a new instance is made on every tap.
        view.findViewById(R.id.shiyongshuom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyDialog myDialog = new MyDialog(getActivity());
                myDialog.show();
            }
        });

        // One listener instance limits every box to ASCII letters and digits, and it replaces any
        // key listener the layout may have set.
        DigitsKeyListener digitsKeyListener = new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Returns the accepted set: lowercase letters, uppercase letters and digits 0 to
                // 9. Other characters, punctuation included, are rejected as they are typed.
                return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                // Reports a password variation as the input type so the soft keyboard is requested
                // for password text; the allowed characters still come from getAcceptedChars.
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        };
        // All sixteen boxes share one listener object, since it holds no per-box state.
        for (View v : listv) {
            ((EditText) v).setKeyListener(digitsKeyListener);
        }

    }

    /**
     * Dispatches every tap registered in initView by view id. Ids with no case here, including
     * those of the character boxes, fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        // Each case either opens a picker, shows a random dialog, saves, or switches between the
        // two form tabs.
        switch (view.getId()) {
            case R.id.mimaweishull:
                mimaWeiShu(xuanzheweishuV);
                break;
            case R.id.fenleixuanzhell:
                fenlei(fenleitextV);
                break;
            case R.id.baocun_bt:
                baocun();
                break;
            // Switches to the second form: its caption and underline take the accent color, the
            // first tab is greyed with a white underline, and the panels are swapped.
            case R.id.mwmimall:
                tisimimavV.setTextColor(Color.parseColor("#555555"));
                tisimimaliV.setBackgroundColor(Color.parseColor("#ffffff"));
                mwmimavV.setTextColor(Color.parseColor("#2D96D6"));
                mwmimaliV.setBackgroundColor(Color.parseColor("#2D96D6"));
                tisimimainvV.setVisibility(View.GONE);
                mwmimallinvV.setVisibility(View.VISIBLE);
                break;
            // Mirror of the case above: the first form's tab becomes active and the second form's
            // panel is set to GONE.
            case R.id.tisimimall:
                tisimimavV.setTextColor(Color.parseColor("#2D96D6"));
                tisimimaliV.setBackgroundColor(Color.parseColor("#2D96D6"));
                mwmimavV.setTextColor(Color.parseColor("#555555"));
                mwmimaliV.setBackgroundColor(Color.parseColor("#ffffff"));
                tisimimainvV.setVisibility(View.VISIBLE);
                mwmimallinvV.setVisibility(View.GONE);
                break;
            case R.id.suijibg:
                // A length must be chosen first, as for saving.
                if (TextUtils.isEmpty(xuanzheweishuV.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择密码位数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is created once with the length parsed at that moment. Later taps
                // take the else branch, where weishu is updated so a changed length is respected.
                if (suijiShuDialog == null) {
                    suijiShuDialog = new SuijiShuDialog(getActivity(), Integer.parseInt(xuanzheweishuV.getText().toString()), new SuijiShuDialog.ResultOnclick() {
                        @Override
                        public void onclick(String s) {
                            // Writes one character per box starting at ed1, using the listv order;
                            // for length 5 and result "aB3xZ", ed1..ed5 get "a", "B", "3", "x",
                            // "Z". Boxes beyond the result length keep their earlier text, but
                            // baocun only reads up to the chosen length.
                            char[] chars = s.toCharArray();
                            for (int i = 0; i < chars.length; i++) {
                                ((EditText) listv.get(i)).setText(chars[i] + "");
                            }
                            suijiShuDialog.dismiss();
                        }
                    });
                    suijiShuDialog.show();
                } else {
                    // Refreshes the cached dialog's length before showing it again, so picking 12
                    // after an earlier 6 yields a twelve-character result.
                    suijiShuDialog.weishu = Integer.parseInt(xuanzheweishuV.getText().toString());
                    suijiShuDialog.show();
                }
                break;
            case R.id.suijibg2:
                // Same create-once, reuse-later pattern as the first random dialog, but no length
                // is passed and the result goes to a single field.
                if (suijiShuNubDialog == null) {
                    suijiShuNubDialog = new SuijiShuNubDialog(getActivity(), new SuijiShuNubDialog.ResultOnclick() {
                        @Override
                        public void onclick(String s) {
                            // Fills the second form's value field with the whole generated string
                            // and then closes the dialog.
                            passrcV.setText(s);
                            suijiShuNubDialog.dismiss();
                        }
                    });
                    suijiShuNubDialog.show();
                } else {
                    suijiShuNubDialog.show();
                }
                break;
            case R.id.baocun_bt2:
                baocun2();
                break;
        }
    }

    /**
     * Saves the second form. It checks that both fields are non-empty, then posts them with fixed
     * sortId "100" and length "-1" instead of the 0 to 5 and counted values that baocun sends.
     */
    private void baocun2() {
        // Stops before any request when the name is empty; each toast and early return leaves the
        // form as it is.
        if (TextUtils.isEmpty(pastextV.getText().toString())) {
            Toast.makeText(getActivity(), "请填写密码名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(passrcV.getText().toString())) {
            Toast.makeText(getActivity(), "请选择密码位数", Toast.LENGTH_SHORT).show();
            return;
        }
        // unionid comes from the "init" preferences and is passed unchanged; if the key is absent,
        // the default empty string is sent.
        SharedPreferences  sp = getActivity().getSharedPreferences("init", Context.MODE_PRIVATE);
        String unionid = sp.getString("unionid", "");
        // Arguments go in the same order baocun uses: sortId, unionid, password text, title,
        // length. The callbacks run after the request completes, when the fragment may already
        // have been detached, and each one calls getActivity again at that point.
        NetworkRequest.getInstance(getActivity()).add_Passwd("100", unionid, passrcV.getText().toString(), pastextV.getText().toString(), "-1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The body is parsed as LoginBean; any code other than ApiConstant.OK shows the
                // server message and keeps the form filled.
                LoginBean bean = new Gson().fromJson(s, LoginBean.class);
                if (bean.getCode() != ApiConstant.OK) {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the confirmation screen opens with the "oktext" extra, and the
                // clipboard copy happens afterwards.
                Intent intent = new Intent(getActivity(), OKActivity.class);
                intent.putExtra("oktext", "密码保存成功");
                startActivity(intent);
                Toast.makeText(getActivity(), "保存成功,且已复制到粘贴板", Toast.LENGTH_SHORT).show();
                // The value is read before the two fields are cleared below; doing this after the
                // clear would copy an empty string.
                String copyValue = passrcV.getText().toString();
                // 调用系统，实现复制功能
                copy(copyValue);
                // Clears both fields only on a success code, so a failure or error leaves the
                // input in place for a retry.
                pastextV.setText("");
                passrcV.setText("");
            }

            // Transport-level failure and Volley error both just show a toast; nothing is retried
            // and nothing is cleared.
            @Override
            public void onFailure(String s) {
                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(getActivity(), "保存出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves the first form. It validates the title, length and category in that order, builds a
     * "，"-separated string from the first N boxes with "?" for each blank, and stops if all N are
     * blank. It then maps the category label to sortId, counts the positions, posts the entry, and
     * on success copies the string with separators removed and clears every box.
     */
    private void baocun() {
        // The three checks run in this order, so only the first missing item is reported; the
        // length check also ensures the parseInt below never sees an empty string.
        if (TextUtils.isEmpty(titeledtV.getText().toString())) {
            Toast.makeText(getActivity(), "请填写密码提示名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(xuanzheweishuV.getText().toString())) {
            Toast.makeText(getActivity(), "请选择密码位数", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(fenleitextV.getText().toString())) {
            Toast.makeText(getActivity(), "请选择密码分类", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text always comes from the picker list "3" to "16". The switch has no default
        // branch, so any other value would leave the buffer empty and still reach the request.
        int nub = Integer.parseInt(xuanzheweishuV.getText().toString());
        // Each position adds its character or "?" followed by "，", except the last box which, when
        // filled, adds no trailing separator; for length 3 with ed1 "a", ed2 empty and ed3 "c",
        // the result is "a，?，c".
        StringBuffer stringBuffer = new StringBuffer();
        // Every case below repeats the same pattern for boxes ed1 to edN and then runs an
        // all-blank check; a change to the format has to be made in all fourteen cases.
        switch (nub) {
            case 3:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                // The last box of the length-3 case: when blank it still adds "?，", so "a，?，?，"
                // carries a trailing separator that the split below discards.
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString());
                }
                // Runs after the buffer is built; if all N boxes are blank the method returns
                // here, so no request is sent and nothing is cleared.
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Length 4 adds ed4 as the final position; boxes after the chosen length are never
            // read, even if they still hold text from an earlier length.
            case 4:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Same pattern for length 5, ending at ed5.
            case 5:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Same pattern for length 6, ending at ed6.
            case 6:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Same pattern for length 7, ending at ed7.
            case 7:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Length 8 is the largest length whose boxes all sit outside the ll2V row, which the
            // picker only reveals for lengths above 8.
            case 8:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed8.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString()) && TextUtils.isEmpty(ed8.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // From length 9 on, the positions include boxes that the picker reveals only when the
            // length is above 8.
            case 9:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed8.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed9.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString()) && TextUtils.isEmpty(ed8.getText().toString()) && TextUtils.isEmpty(ed9.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Same pattern for length 10, ending at ed10.
            case 10:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed8.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed9.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed10.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString()) && TextUtils.isEmpty(ed8.getText().toString()) && TextUtils.isEmpty(ed9.getText().toString()) && TextUtils.isEmpty(ed10.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Same pattern for length 11, ending at ed11.
            case 11:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed8.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed9.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed10.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed11.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString()) && TextUtils.isEmpty(ed8.getText().toString()) && TextUtils.isEmpty(ed9.getText().toString()) && TextUtils.isEmpty(ed10.getText().toString()) && TextUtils.isEmpty(ed11.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Same pattern for length 12, ending at ed12.
            case 12:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed8.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed9.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed10.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed11.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed12.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString()) && TextUtils.isEmpty(ed8.getText().toString()) && TextUtils.isEmpty(ed9.getText().toString()) && TextUtils.isEmpty(ed10.getText().toString()) && TextUtils.isEmpty(ed11.getText().toString()) && TextUtils.isEmpty(ed12.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Same pattern for length 13, ending at ed13.
            case 13:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed8.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed9.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed10.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed11.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed12.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed13.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed13.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString()) && TextUtils.isEmpty(ed8.getText().toString()) && TextUtils.isEmpty(ed9.getText().toString()) && TextUtils.isEmpty(ed10.getText().toString()) && TextUtils.isEmpty(ed11.getText().toString()) && TextUtils.isEmpty(ed12.getText().toString()) && TextUtils.isEmpty(ed13.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Same pattern for length 14, ending at ed14.
            case 14:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed8.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed9.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed10.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed11.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed12.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed13.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed13.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed14.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed14.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString()) && TextUtils.isEmpty(ed8.getText().toString()) && TextUtils.isEmpty(ed9.getText().toString()) && TextUtils.isEmpty(ed10.getText().toString()) && TextUtils.isEmpty(ed11.getText().toString()) && TextUtils.isEmpty(ed12.getText().toString()) && TextUtils.isEmpty(ed13.getText().toString()) && TextUtils.isEmpty(ed14.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Same pattern for length 15, ending at ed15.
            case 15:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed8.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed9.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed10.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed11.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed12.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed13.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed13.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed14.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed14.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed15.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed15.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString()) && TextUtils.isEmpty(ed8.getText().toString()) && TextUtils.isEmpty(ed9.getText().toString()) && TextUtils.isEmpty(ed10.getText().toString()) && TextUtils.isEmpty(ed11.getText().toString()) && TextUtils.isEmpty(ed12.getText().toString()) && TextUtils.isEmpty(ed13.getText().toString()) && TextUtils.isEmpty(ed14.getText().toString()) && TextUtils.isEmpty(ed15.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            // Length 16 reads every box, so it is the only case that uses ed16; the all-blank
            // check below lists all sixteen.
            case 16:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed1.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed2.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed3.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed4.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed5.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed6.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed7.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed8.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed9.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed10.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed11.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed12.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed13.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed13.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed14.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed14.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed15.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed15.getText().toString() + "，");
                }
                if (TextUtils.isEmpty(ed16.getText().toString())) {
                    stringBuffer.append("?，");
                } else {
                    stringBuffer.append(ed16.getText().toString());
                }
                if (TextUtils.isEmpty(ed1.getText().toString()) && TextUtils.isEmpty(ed2.getText().toString()) && TextUtils.isEmpty(ed3.getText().toString()) && TextUtils.isEmpty(ed4.getText().toString()) && TextUtils.isEmpty(ed5.getText().toString()) && TextUtils.isEmpty(ed6.getText().toString()) && TextUtils.isEmpty(ed7.getText().toString()) && TextUtils.isEmpty(ed8.getText().toString()) && TextUtils.isEmpty(ed9.getText().toString()) && TextUtils.isEmpty(ed10.getText().toString()) && TextUtils.isEmpty(ed11.getText().toString()) && TextUtils.isEmpty(ed12.getText().toString()) && TextUtils.isEmpty(ed13.getText().toString()) && TextUtils.isEmpty(ed14.getText().toString()) && TextUtils.isEmpty(ed15.getText().toString()) && TextUtils.isEmpty(ed16.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写问号中的明文密码或随机生成", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
        }
        // Captured in a local variable so the success callback copies exactly what was sent, even
        // after the boxes are cleared.
        String passwd = stringBuffer.toString();
        // Starts at "0" and each matching label overwrites it, giving default 0, bank 1, game 2,
        // mail 3, qq 4, other 5; a label that matches none of them keeps "0".
        String sortId = "0";
        if ("默认密码".equals(fenleitextV.getText().toString())) {
            sortId = "0";
        }
        if ("银行密码".equals(fenleitextV.getText().toString())) {
            sortId = "1";
        }
        if ("游戏密码".equals(fenleitextV.getText().toString())) {
            sortId = "2";
        }
        if ("邮箱密码".equals(fenleitextV.getText().toString())) {
            sortId = "3";
        }
        // The label has two spaces after "qq" and must match the fenlei list character for
        // character; otherwise this category would fall back to "0".
        if ("qq  密码".equals(fenleitextV.getText().toString())) {
            sortId = "4";
        }
        if ("其他密码".equals(fenleitextV.getText().toString())) {
            sortId = "5";
        }
        // Same preference lookup as baocun2: file "init", key "unionid", empty string if absent.
        SharedPreferences sp = getActivity().getSharedPreferences("init", Context.MODE_PRIVATE);
        String unionid = sp.getString("unionid", "");
        // Java's split drops trailing empty strings, so the count equals the chosen length whether
        // or not the last box is blank: "a，?，c" and "a，?，?，" both give 3.
        int length = passwd.split("，").length;
        // Sends the category id, user id, joined string, title, and position count as a decimal
        // string; the callbacks mirror those of baocun2.
        NetworkRequest.getInstance(getActivity()).add_Passwd(sortId, unionid, passwd, titeledtV.getText().toString(), "" + length, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // A non-OK code shows the server message and returns before any clearing, so the
                // boxes stay filled.
                LoginBean bean = new Gson().fromJson(s, LoginBean.class);
                if (bean.getCode() != ApiConstant.OK) {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), OKActivity.class);
                intent.putExtra("oktext", "密码保存成功");
                startActivity(intent);
                Toast.makeText(getActivity(), "保存成功,且已复制到粘贴板", Toast.LENGTH_SHORT).show();
                // Removes only the separators, so blanks stay as "?" in the copy: "a，?，c" becomes
                // "a?c".
                String copyValue = passwd.replace("，", "");
                // 调用系统，实现复制功能
                copy(copyValue);
                // Clears the title and all sixteen boxes regardless of the chosen length; the
                // length and category labels are left as they are for the next entry.
                titeledtV.setText("");
                ed1.setText("");
                ed2.setText("");
                ed3.setText("");
                ed4.setText("");
                ed5.setText("");
                ed6.setText("");
                ed7.setText("");
                ed8.setText("");
                ed9.setText("");
                ed10.setText("");
                ed11.setText("");
                ed12.setText("");
                ed13.setText("");
                ed14.setText("");
                ed15.setText("");
                ed16.setText("");
            }

            // On transport failure or Volley error only a toast is shown, and every field keeps
            // its value.
            @Override
            public void onFailure(String s) {
                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(getActivity(), "保存出错", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Uses the android.text.ClipboardManager type and its setText. The cast relies on the
     * clipboard service object also being of that type, which holds for the platform's content
     * ClipboardManager subclass.
     */
    private void copy(String copyValue) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(copyValue);
    }

    /**
     * Shows the length picker, building it on first use. Picking an item writes the length into
     * the given TextView and sets the visibility of boxes 4 to 16, their labels, and the ll2V row
     * to match that length, then closes the dialog.
     */
    private void mimaWeiShu(TextView textView) {
        if (myDialogweishu == null) {
            ArrayList<String> list = new ArrayList<>();
            // Items are the strings "3" through "16", fourteen in all; baocun and the random fill
            // parse them back with parseInt.
            for (int i = 3; i <= 16; i++) {
                list.add(i + "");
            }
            myDialogweishu = new MyDialog(getActivity(), new BaseRecyclerAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(Object s) {
                    String str = (String) s;
                    // The TextView captured here comes from the first call; later calls reuse the
                    // cached dialog, so the target cannot change.
                    textView.setText(str);
                    int nub = Integer.parseInt(str);
                    // Above 8, boxes 4 to 8 and the second row are all shown first, and the switch
                    // then handles only boxes 9 to 16. At 8 or below, the row is made INVISIBLE
                    // and the switch handles boxes 4 to 8.
                    if (nub > 8) {
                        ed4.setVisibility(View.VISIBLE);
                        ed5.setVisibility(View.VISIBLE);
                        ed6.setVisibility(View.VISIBLE);
                        ed7.setVisibility(View.VISIBLE);
                        ed8.setVisibility(View.VISIBLE);
                        ed4a.setVisibility(View.VISIBLE);
                        ed5a.setVisibility(View.VISIBLE);
                        ed6a.setVisibility(View.VISIBLE);
                        ed7a.setVisibility(View.VISIBLE);
                        ed8a.setVisibility(View.VISIBLE);
                        ll2V.setVisibility(View.VISIBLE);
                    } else {
                        ll2V.setVisibility(View.INVISIBLE);
                    }
                    // Boxes 1 to 3 are never toggled here. Cases 3 to 8 leave boxes 9 to 16 as an
                    // earlier pick set them; for 12, the code shows boxes 4 to 8 and the row, then
                    // 9 to 12, and hides 13 to 16.
                    switch (nub) {
                        // Length 3 hides boxes 4 to 8 and their labels, leaving only the first
                        // three in the visible row.
                        case 3:
                            ed4.setVisibility(View.INVISIBLE);
                            ed5.setVisibility(View.INVISIBLE);
                            ed6.setVisibility(View.INVISIBLE);
                            ed7.setVisibility(View.INVISIBLE);
                            ed8.setVisibility(View.INVISIBLE);
                            ed4a.setVisibility(View.INVISIBLE);
                            ed5a.setVisibility(View.INVISIBLE);
                            ed6a.setVisibility(View.INVISIBLE);
                            ed7a.setVisibility(View.INVISIBLE);
                            ed8a.setVisibility(View.INVISIBLE);
                            break;
                        case 4:
                            ed4.setVisibility(View.VISIBLE);
                            ed5.setVisibility(View.INVISIBLE);
                            ed6.setVisibility(View.INVISIBLE);
                            ed7.setVisibility(View.INVISIBLE);
                            ed8.setVisibility(View.INVISIBLE);
                            ed4a.setVisibility(View.VISIBLE);
                            ed5a.setVisibility(View.INVISIBLE);
                            ed6a.setVisibility(View.INVISIBLE);
                            ed7a.setVisibility(View.INVISIBLE);
                            ed8a.setVisibility(View.INVISIBLE);
                            break;
                        case 5:
                            ed4.setVisibility(View.VISIBLE);
                            ed5.setVisibility(View.VISIBLE);
                            ed6.setVisibility(View.INVISIBLE);
                            ed7.setVisibility(View.INVISIBLE);
                            ed8.setVisibility(View.INVISIBLE);
                            ed4a.setVisibility(View.VISIBLE);
                            ed5a.setVisibility(View.VISIBLE);
                            ed6a.setVisibility(View.INVISIBLE);
                            ed7a.setVisibility(View.INVISIBLE);
                            ed8a.setVisibility(View.INVISIBLE);
                            break;
                        case 6:
                            ed4.setVisibility(View.VISIBLE);
                            ed5.setVisibility(View.VISIBLE);
                            ed6.setVisibility(View.VISIBLE);
                            ed7.setVisibility(View.INVISIBLE);
                            ed8.setVisibility(View.INVISIBLE);
                            ed4a.setVisibility(View.VISIBLE);
                            ed5a.setVisibility(View.VISIBLE);
                            ed6a.setVisibility(View.VISIBLE);
                            ed7a.setVisibility(View.INVISIBLE);
                            ed8a.setVisibility(View.INVISIBLE);
                            break;
                        case 7:
                            ed4.setVisibility(View.VISIBLE);
                            ed5.setVisibility(View.VISIBLE);
                            ed6.setVisibility(View.VISIBLE);
                            ed7.setVisibility(View.VISIBLE);
                            ed8.setVisibility(View.INVISIBLE);
                            ed4a.setVisibility(View.VISIBLE);
                            ed5a.setVisibility(View.VISIBLE);
                            ed6a.setVisibility(View.VISIBLE);
                            ed7a.setVisibility(View.VISIBLE);
                            ed8a.setVisibility(View.INVISIBLE);
                            break;
                        case 8:
                            ed4.setVisibility(View.VISIBLE);
                            ed5.setVisibility(View.VISIBLE);
                            ed6.setVisibility(View.VISIBLE);
                            ed7.setVisibility(View.VISIBLE);
                            ed8.setVisibility(View.VISIBLE);
                            ed4a.setVisibility(View.VISIBLE);
                            ed5a.setVisibility(View.VISIBLE);
                            ed6a.setVisibility(View.VISIBLE);
                            ed7a.setVisibility(View.VISIBLE);
                            ed8a.setVisibility(View.VISIBLE);
                            break;
                        // Length 9 shows box 9 and hides 10 to 16; boxes 4 to 8 were already made
                        // visible by the branch above.
                        case 9:
                            ed9.setVisibility(View.VISIBLE);
                            ed10.setVisibility(View.INVISIBLE);
                            ed11.setVisibility(View.INVISIBLE);
                            ed12.setVisibility(View.INVISIBLE);
                            ed13.setVisibility(View.INVISIBLE);
                            ed14.setVisibility(View.INVISIBLE);
                            ed15.setVisibility(View.INVISIBLE);
                            ed16.setVisibility(View.INVISIBLE);
                            ed9a.setVisibility(View.VISIBLE);
                            ed10a.setVisibility(View.INVISIBLE);
                            ed11a.setVisibility(View.INVISIBLE);
                            ed12a.setVisibility(View.INVISIBLE);
                            ed13a.setVisibility(View.INVISIBLE);
                            ed14a.setVisibility(View.INVISIBLE);
                            ed15a.setVisibility(View.INVISIBLE);
                            ed16a.setVisibility(View.INVISIBLE);
                            break;
                        case 10:
                            ed9.setVisibility(View.VISIBLE);
                            ed10.setVisibility(View.VISIBLE);
                            ed11.setVisibility(View.INVISIBLE);
                            ed12.setVisibility(View.INVISIBLE);
                            ed13.setVisibility(View.INVISIBLE);
                            ed14.setVisibility(View.INVISIBLE);
                            ed15.setVisibility(View.INVISIBLE);
                            ed16.setVisibility(View.INVISIBLE);
                            ed9a.setVisibility(View.VISIBLE);
                            ed10a.setVisibility(View.VISIBLE);
                            ed11a.setVisibility(View.INVISIBLE);
                            ed12a.setVisibility(View.INVISIBLE);
                            ed13a.setVisibility(View.INVISIBLE);
                            ed14a.setVisibility(View.INVISIBLE);
                            ed15a.setVisibility(View.INVISIBLE);
                            ed16a.setVisibility(View.INVISIBLE);
                            break;
                        case 11:
                            ed9.setVisibility(View.VISIBLE);
                            ed10.setVisibility(View.VISIBLE);
                            ed11.setVisibility(View.VISIBLE);
                            ed12.setVisibility(View.INVISIBLE);
                            ed13.setVisibility(View.INVISIBLE);
                            ed14.setVisibility(View.INVISIBLE);
                            ed15.setVisibility(View.INVISIBLE);
                            ed16.setVisibility(View.INVISIBLE);
                            ed9a.setVisibility(View.VISIBLE);
                            ed10a.setVisibility(View.VISIBLE);
                            ed11a.setVisibility(View.VISIBLE);
                            ed12a.setVisibility(View.INVISIBLE);
                            ed13a.setVisibility(View.INVISIBLE);
                            ed14a.setVisibility(View.INVISIBLE);
                            ed15a.setVisibility(View.INVISIBLE);
                            ed16a.setVisibility(View.INVISIBLE);
                            break;
                        case 12:
                            ed9.setVisibility(View.VISIBLE);
                            ed10.setVisibility(View.VISIBLE);
                            ed11.setVisibility(View.VISIBLE);
                            ed12.setVisibility(View.VISIBLE);
                            ed13.setVisibility(View.INVISIBLE);
                            ed14.setVisibility(View.INVISIBLE);
                            ed15.setVisibility(View.INVISIBLE);
                            ed16.setVisibility(View.INVISIBLE);
                            ed9a.setVisibility(View.VISIBLE);
                            ed10a.setVisibility(View.VISIBLE);
                            ed11a.setVisibility(View.VISIBLE);
                            ed12a.setVisibility(View.VISIBLE);
                            ed13a.setVisibility(View.INVISIBLE);
                            ed14a.setVisibility(View.INVISIBLE);
                            ed15a.setVisibility(View.INVISIBLE);
                            ed16a.setVisibility(View.INVISIBLE);
                            break;
                        case 13:
                            ed9.setVisibility(View.VISIBLE);
                            ed10.setVisibility(View.VISIBLE);
                            ed11.setVisibility(View.VISIBLE);
                            ed12.setVisibility(View.VISIBLE);
                            ed13.setVisibility(View.VISIBLE);
                            ed14.setVisibility(View.INVISIBLE);
                            ed15.setVisibility(View.INVISIBLE);
                            ed16.setVisibility(View.INVISIBLE);
                            ed9a.setVisibility(View.VISIBLE);
                            ed10a.setVisibility(View.VISIBLE);
                            ed11a.setVisibility(View.VISIBLE);
                            ed12a.setVisibility(View.VISIBLE);
                            ed13a.setVisibility(View.VISIBLE);
                            ed14a.setVisibility(View.INVISIBLE);
                            ed15a.setVisibility(View.INVISIBLE);
                            ed16a.setVisibility(View.INVISIBLE);
                            break;
                        case 14:
                            ed9.setVisibility(View.VISIBLE);
                            ed10.setVisibility(View.VISIBLE);
                            ed11.setVisibility(View.VISIBLE);
                            ed12.setVisibility(View.VISIBLE);
                            ed13.setVisibility(View.VISIBLE);
                            ed14.setVisibility(View.VISIBLE);
                            ed15.setVisibility(View.INVISIBLE);
                            ed16.setVisibility(View.INVISIBLE);
                            ed9a.setVisibility(View.VISIBLE);
                            ed10a.setVisibility(View.VISIBLE);
                            ed11a.setVisibility(View.VISIBLE);
                            ed12a.setVisibility(View.VISIBLE);
                            ed13a.setVisibility(View.VISIBLE);
                            ed14a.setVisibility(View.VISIBLE);
                            ed15a.setVisibility(View.INVISIBLE);
                            ed16a.setVisibility(View.INVISIBLE);
                            break;
                        case 15:
                            ed9.setVisibility(View.VISIBLE);
                            ed10.setVisibility(View.VISIBLE);
                            ed11.setVisibility(View.VISIBLE);
                            ed12.setVisibility(View.VISIBLE);
                            ed13.setVisibility(View.VISIBLE);
                            ed14.setVisibility(View.VISIBLE);
                            ed15.setVisibility(View.VISIBLE);
                            ed16.setVisibility(View.INVISIBLE);
                            ed9a.setVisibility(View.VISIBLE);
                            ed10a.setVisibility(View.VISIBLE);
                            ed11a.setVisibility(View.VISIBLE);
                            ed12a.setVisibility(View.VISIBLE);
                            ed13a.setVisibility(View.VISIBLE);
                            ed14a.setVisibility(View.VISIBLE);
                            ed15a.setVisibility(View.VISIBLE);
                            ed16a.setVisibility(View.INVISIBLE);
                            break;
                        // Length 16 shows boxes 9 to 16 along with their labels.
                        case 16:
                            ed9.setVisibility(View.VISIBLE);
                            ed10.setVisibility(View.VISIBLE);
                            ed11.setVisibility(View.VISIBLE);
                            ed12.setVisibility(View.VISIBLE);
                            ed13.setVisibility(View.VISIBLE);
                            ed14.setVisibility(View.VISIBLE);
                            ed15.setVisibility(View.VISIBLE);
                            ed16.setVisibility(View.VISIBLE);
                            ed9a.setVisibility(View.VISIBLE);
                            ed10a.setVisibility(View.VISIBLE);
                            ed11a.setVisibility(View.VISIBLE);
                            ed12a.setVisibility(View.VISIBLE);
                            ed13a.setVisibility(View.VISIBLE);
                            ed14a.setVisibility(View.VISIBLE);
                            ed15a.setVisibility(View.VISIBLE);
                            ed16a.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Closes the picker only after the label and visibility updates, so the screen
                    // already matches the new length when the dialog goes away.
                    myDialogweishu.dismiss();
                }
            }, list, "请选择密码位数");
        }
        // Shows the cached dialog every time, both right after creating it and on later taps.
        myDialogweishu.show();
    }

    /**
     * Shows the category picker, built once with six labels; a pick writes the label into the
     * given TextView, and baocun later maps that text to a sortId.
     */
    private void fenlei(TextView textView) {
        if (myDialogfenlei == null) {
            ArrayList<String> list = new ArrayList<>();
            // These six strings must stay identical to those compared in baocun, spacing included,
            // or the saved sortId falls back to "0".
            list.add("默认密码");
            list.add("银行密码");
            list.add("游戏密码");
            list.add("邮箱密码");
            list.add("qq  密码");
            list.add("其他密码");
            myDialogfenlei = new MyDialog(getActivity(), new BaseRecyclerAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(Object s) {
                    String str = (String) s;
                    // Sets only the label; nothing else on screen depends on the category until
                    // save.
                    textView.setText(str);
                    myDialogfenlei.dismiss();
                }
            }, list, "请选择密码分类");
        }
        myDialogfenlei.show();
    }

    /**
     * Set in onADReceive and never read.
     */
    private boolean mLoadSuccess; // 是否加载成功
    /**
     * Holder for the ad view, assigned in initView; getBanner empties it and adds the current
     * banner.
     */
    ViewGroup mBannerContainer;
    /**
     * Current banner; replaced by getBanner when a rebuild is needed and destroyed in onDestroy.
     */
    UnifiedBannerView mBannerView;
    /**
     * Placement id the current banner was built with; getBanner compares it to decide whether the
     * view can be reused.
     */
    String mCurrentPosId;

    /**
     * Releases the banner when the fragment is destroyed, if one was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    /**
     * Reapplies full-width, wrap-height layout parameters after a configuration change such as
     * rotation, instead of rebuilding the ad.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBannerView != null) {
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }
    }

    /**
     * Returns a banner for this screen's placement. It builds a new view when none exists, when
     * the placement id changed, or when the bidding token field from BaseFragment is non-empty;
     * otherwise it reuses the existing view and only resets its layout. Refresh and the feedback
     * listener are set on every call.
     */
    protected UnifiedBannerView getBanner() {
        String posId = ADId.AddFragment_id;
        // With a non-empty bidding token, this condition rebuilds the view on every call, even
        // when the placement id is unchanged.
        if (mBannerView == null || !posId.equals(mCurrentPosId) || !TextUtils.isEmpty(mS2sBiddingToken)) {
            // Destroys the previous view before replacing it, so only one banner stays alive.
            if (mBannerView != null) {
                mBannerView.destroy();
            }
            Log.d(TAG, "getBanner: BiddingToken " + mS2sBiddingToken);

            // The five-argument constructor carries the bidding token; without a token the
            // three-argument form is used.
            if (!TextUtils.isEmpty(mS2sBiddingToken)) {
                mBannerView = new UnifiedBannerView(getActivity(), posId, this, null, mS2sBiddingToken);
            } else {
                mBannerView = new UnifiedBannerView(getActivity(), posId, this);
            }
            // The load parameters come from DemoUtil under the "banner" key and are applied before
            // the view is added or loaded.
            mBannerView.setLoadAdParams(DemoUtil.getLoadAdParams("banner"));
            mCurrentPosId = posId;
            // Empties the container before adding the new view, so an old banner never stays on
            // screen beside it.
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(mBannerView, getUnifiedBannerLayoutParams());
        } else {
            // A reused view keeps its container slot and only gets fresh layout parameters.
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }
        // setRefresh and the feedback listener below are applied on both the new and the reused
        // path.
        mBannerView.setRefresh(30);
        mBannerView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.d(TAG, "onComplainSuccess");
            }
        });
        // The caller, onActivityCreated, calls loadAD on this return value, so the listener and
        // parameters set above are in place before loading starts.
        return mBannerView;
    }


    /**
     * Full width and content height; the type is FrameLayout.LayoutParams, so the container is
     * assumed to accept it.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 广告加载失败
     */
    @Override
    public void onNoAD(AdError e) {
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onADReceive() {
        // Guarded because the callback can only act on a view that exists; with one present it
        // marks success, logs the bid details and extra info, installs the optional
        // download-confirm listener, and reports the bidding result.
        if (mBannerView != null) {
            mLoadSuccess = true;
            Log.i(TAG, "onADReceive, ECPM: " + mBannerView.getECPM() + ", ECPMLevel: " + mBannerView.getECPMLevel() + ", adNetWorkName: " + mBannerView.getAdNetWorkName() + ", testExtraInfo:" + mBannerView.getExtraInfo().get("mp") + ", request_id:" + mBannerView.getExtraInfo().get("request_id"));
            // The custom download-confirm listener is installed only when the
            // DownloadConfirmHelper switch is on.
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                mBannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            // Reporting happens after a successful receive, so win or loss is reported only for
            // ads that arrived.
            reportBiddingResult(mBannerView);
        }
    }

    /**
     * Hands the ad to DemoBiddingC2SUtils for win or loss reporting, then sets a bid eCPM of 300
     * on the ad only when DemoUtil says one is needed.
     */
    private void reportBiddingResult(UnifiedBannerView adObj) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(adObj);
        if (DemoUtil.isNeedSetBidECPM()) {
            adObj.setBidECPM(300);
        }
    }

    /**
     * Exposure, close, click and leave-application events are only logged; none of them change the
     * form or the banner.
     */
    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked : ");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }
}
