/*
 * Loads one stored password record from the Intent into an editing screen and sends the user's
 * changes back as an update, or removes the record after confirmation. The record's character list
 * arrives joined by full-width commas; initView splits it, writes the entry count into
 * xuanzheweishuV and calls setweishu, which shows that many slot fields (3 to 16) and fills them.
 * The count in xuanzheweishuV and the category label in fenleitextV are shared state: two lazily
 * built pick dialogs write them, and baocun reads both back. baocun joins the slots again, writing
 * "?" for an empty slot, which setweishu strips on load. Both network replies are parsed as a
 * LoginBean, and the screen closes only when its code equals ApiConstant.OK.
 */
package cn.gd23.password.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.gd23.password.Base.BaseActivity;
import cn.gd23.password.Base.BaseRecyclerAdapter;
import cn.gd23.password.Bean.LoginBean;
import cn.gd23.password.MyView.MyDialog;
import cn.gd23.password.R;
import cn.gd23.password.network.ApiConstant;
import cn.gd23.password.network.NetworkRequest;
import cn.gd23.password.network.RequestCallBack;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The activity is its own click listener, so one onClick serves the back icon, the two selector
 * rows, save and delete. The sixteen slot fields register it too, but onClick has no case for
 * their ids, so their taps reach the default branch and do nothing.
 */
public class GuanLiMiMaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built on the first call to fenlei and reused for every later tap, so the six category labels
     * and their click handler are created once per activity instance.
     */
    MyDialog myDialogfenlei;
    /**
     * Built on the first call to mimaWeiShu and reused afterwards; it offers the slot counts that
     * setweishu and baocun have cases for.
     */
    MyDialog myDialogweishu;
    /**
     * Holds the current slot count as decimal text, which makes it the state shared by three
     * methods: initView seeds it with the loaded list's length, the length dialog overwrites it
     * with the user's choice, and baocun parses it to decide how many slots to read and save.
     */
    TextView xuanzheweishuV;
    /**
     * Record title, seeded from the "title" extra; baocun refuses to save while it is empty.
     */
    EditText titeledtV;
    /**
     * Holds the category as a display label, not as an id. initView turns the "fenlei" extra into
     * a label, the category dialog replaces it, and baocun maps the label back to an id string.
     * The label strings must therefore match exactly in initView, baocun and fenlei, spaces
     * included.
     */
    TextView fenleitextV;
    /**
     * Record id taken from the "ps_id" extra, 0 when the caller passed none. Both the update and
     * the delete request send it as a decimal string, so it is what ties either request to this
     * record.
     */
    Long ps_id;
    /**
     * User id read from the "init" shared preferences and sent with both requests; a missing value
     * reads as an empty string.
     */
    String unionid;
    /**
     * Shown only while the slot count is above 8. setweishu is the only code that changes its
     * visibility.
     */
    View ll2V;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanli_mima);
        // initView runs after setContentView because every findViewById inside it looks in the
        // inflated guanli_mima layout; run earlier, those lookups would find nothing to bind.
        initView();
    }

    /**
     * Reads the stored user id and the record passed in the Intent, binds every view, restricts
     * key input on the slot fields and, last of all, loads the record's list into the slots. The
     * load has to come last: setweishu touches all sixteen slot fields, their paired views and
     * ll2V, so each of them must already be bound when it runs.
     */
    private void initView() {
        // MODE_PRIVATE keeps the "init" preferences to this app; the empty default means a missing
        // user id is read as an empty string.
        SharedPreferences sharedPreferences=getSharedPreferences("init",MODE_PRIVATE);
        unionid = sharedPreferences.getString("unionid", "");
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // The category id is compared as "0".equals(fenlei) and so on, with the constant first, so
        // a missing extra (null) matches no branch and causes no exception.
        String fenlei = intent.getStringExtra("fenlei");
        // getLongExtra returns its default 0 when no id was passed, and that 0 is then what both
        // the update and the delete request send as the record id.
        ps_id =intent.getLongExtra("ps_id",0);
        // Expected to hold the slot values joined by the full-width comma, the same form baocun
        // builds when saving.
        String ps_text=intent.getStringExtra("ps_text");

        ll2V=findViewById(R.id.ll2);
        fenleitextV=findViewById(R.id.fenleitext);
        // Maps the category id to its label. Ids "0" to "5" follow the same order as the list
        // built in fenlei and the reverse mapping in baocun. Any other value, a missing extra
        // included, leaves fenleitextV unchanged, which is why baocun checks it for emptiness
        // before saving.
        if ("0".equals(fenlei)) {
            fenleitextV.setText("默认密码");
        }else if("1".equals(fenlei)){
            fenleitextV.setText("银行密码");
        }else if("2".equals(fenlei)){
            fenleitextV.setText("游戏密码");
        }else if("3".equals(fenlei)){
            fenleitextV.setText("邮箱密码");
        }else if("4".equals(fenlei)){
            // This label has two spaces before the last two characters. baocun and fenlei use the
            // identical string; if the spelling differs in any of the three places, baocun will
            // not recognise the label and will fall back to id "0".
            fenleitextV.setText("qq  密码");
        }else if("5".equals(fenlei)){
            fenleitextV.setText("其他密码");
        }


        xuanzheweishuV=findViewById(R.id.xuanzheweishu);
        // The slot-count row, back icon, category row, save button and delete button are all
        // routed to the one onClick, which tells them apart by view id.
        findViewById(R.id.mimaweishull).setOnClickListener(this);
        findViewById(R.id.title_bar_left_iv).setOnClickListener(this);
        findViewById(R.id.fenleixuanzhell).setOnClickListener(this);
        findViewById(R.id.baocun_bt).setOnClickListener(this);
        findViewById(R.id.changchu).setOnClickListener(this);
        titeledtV=findViewById(R.id.titeledt);

        // Seeds the title field from the extra; the user may edit it, and baocun reads whatever it
        // holds when save is tapped.
        titeledtV.setText(title);
        // ed1 to ed16 are the slot fields in list order: slot n holds entry n-1 of the split list
        // when loading and is appended as the nth entry when saving.
        ed1=findViewById(R.id.id1);
        ed1.setOnClickListener(this);
        ed2=findViewById(R.id.id2);
        ed2.setOnClickListener(this);
        ed3=findViewById(R.id.id3);
        ed3.setOnClickListener(this);
        ed4=findViewById(R.id.id4);
        ed4.setOnClickListener(this);
        ed5=findViewById(R.id.id5);
        ed5.setOnClickListener(this);
        ed6=findViewById(R.id.id6);
        ed6.setOnClickListener(this);
        ed7=findViewById(R.id.id7);
        ed7.setOnClickListener(this);
        ed8=findViewById(R.id.id8);
        ed8.setOnClickListener(this);
        ed9=findViewById(R.id.id9);
        ed9.setOnClickListener(this);
        ed10=findViewById(R.id.id10);
        ed10.setOnClickListener(this);
        ed11=findViewById(R.id.id11);
        ed11.setOnClickListener(this);
        ed12=findViewById(R.id.id12);
        ed12.setOnClickListener(this);
        ed13=findViewById(R.id.id13);
        ed13.setOnClickListener(this);
        ed14=findViewById(R.id.id14);
        ed14.setOnClickListener(this);
        ed15=findViewById(R.id.id15);
        ed15.setOnClickListener(this);
        ed16=findViewById(R.id.id16);
        ed16.setOnClickListener(this);
        // Centred alignment is applied to all sixteen fields here, hidden or shown, so a slot
        // looks the same whenever a later count change reveals it.
        ed1.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed2.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed3.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed4.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed5.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed6.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed7.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed8.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed9.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed10.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed11.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed12.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed13.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed14.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed15.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        ed16.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);


        // ed1a to ed16a are paired with the slot field of the same number. setweishu always shows
        // or hides a field and its pair together, and it never changes ed1a to ed3a, just as it
        // never changes ed1 to ed3.
        ed1a=findViewById(R.id.id1a);
        ed2a=findViewById(R.id.id2a);
        ed3a=findViewById(R.id.id3a);
        ed4a=findViewById(R.id.id4a);
        ed5a=findViewById(R.id.id5a);
        ed6a=findViewById(R.id.id6a);
        ed7a=findViewById(R.id.id7a);
        ed8a=findViewById(R.id.id8a);
        ed9a=findViewById(R.id.id9a);
        ed10a=findViewById(R.id.id10a);
        ed11a=findViewById(R.id.id11a);
        ed12a=findViewById(R.id.id12a);
        ed13a=findViewById(R.id.id13a);
        ed14a=findViewById(R.id.id14a);
        ed15a=findViewById(R.id.id15a);
        ed16a=findViewById(R.id.id16a);
        // A single listener object serves all sixteen fields. getAcceptedChars limits key input to
        // ASCII letters and digits, so key input cannot produce the full-width comma that
        // separates entries in the saved list or the "?" that baocun writes for an empty slot.
        DigitsKeyListener digitsKeyListener=new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        };
        // Iterates over a fresh array of the bound fields so the listener reaches every slot; a
        // new slot field would need adding to this array as well as to the binding above.
        for (EditText ed : new EditText[]{ed1, ed2, ed3, ed4, ed5, ed6, ed7, ed8, ed9, ed10, ed11, ed12, ed13, ed14, ed15, ed16}) {
            ed.setKeyListener(digitsKeyListener);
        }
        // String.split drops trailing empty strings. A list saved as "a，b，?，" therefore splits
        // into three entries, "a", "b" and "?", so the count shown is 3 and not 4. The same array
        // goes to setweishu, which reads exactly split.length entries.
        String[] split = ps_text.split("，");
        // The length goes into xuanzheweishuV as text; baocun later parses this text as the count
        // to save, unless the length dialog replaces it first.
        xuanzheweishuV.setText(""+split.length);
        // Passing the array makes setweishu fill slots 1 to split.length after fixing visibility;
        // a length outside 3 to 16 matches none of its cases, so no slot is filled.
        setweishu(split.length,split);

    }

    /**
     * Dispatches by view id. Only the five listed ids do anything; every other id, including all
     * sixteen slot fields, falls to default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_iv:
                finish();
                break;
            case R.id.fenleixuanzhell:
                // The label view is passed in so the category dialog's choice is written directly
                // into fenleitextV, where baocun reads it.
                fenlei(fenleitextV);
                break;
            case R.id.mimaweishull:
                // The count view is passed in so the length dialog writes its choice into
                // xuanzheweishuV, the value baocun parses.
                mimaWeiShu(xuanzheweishuV);
                break;
            case R.id.baocun_bt:
                baocun();
                break;
            case R.id.changchu:
                changchu();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new confirmation dialog on each call, unlike the two pick dialogs, which are cached
     * in fields, and then shows it. Nothing is sent to the server until the listener handed to
     * that dialog runs.
     */
    private void changchu() {
        MyDialog myDialogchangchu = new MyDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the record identified by ps_id for the current unionid. This runs only
                // after the user confirms in the dialog. The screen closes only on success; a
                // refusal shows the server's message.
                NetworkRequest.getInstance(GuanLiMiMaActivity.this).app_delete(unionid, ps_id + "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply body is parsed into a LoginBean and only its code and msg are
                        // read; any code other than ApiConstant.OK counts as a refusal.
                        LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                        if (bean.getCode() != ApiConstant.OK) {
                            Toast.makeText(GuanLiMiMaActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    // This point is reached only when the code equals ApiConstant.OK; finish ends
                    // this screen right after the toast is queued.
                    Toast.makeText(GuanLiMiMaActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        // onFailure and onError each show a fixed message and leave the screen
                        // open with its current input, so the record stays on screen.
                        Toast.makeText(GuanLiMiMaActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        Toast.makeText(GuanLiMiMaActivity.this, "删除出错", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        myDialogchangchu.show();
    }

    /**
     * Validates the three required inputs in order, builds the list from slots 1 to the chosen
     * count, maps the category label back to its id and sends the update. The first empty input
     * stops the method with its own toast, so each tap shows at most one validation message and
     * sends nothing.
     */
    private void baocun() {
        String  titeledt = titeledtV.getText().toString();
        if (TextUtils.isEmpty(titeledt)) {
            Toast.makeText(this, "请填写密码提示名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The count text comes from initView's seed or from the length dialog.
        String  xuanzheweishu = xuanzheweishuV.getText().toString();
        if (TextUtils.isEmpty(xuanzheweishu)) {
            Toast.makeText(this, "请选择密码位数", Toast.LENGTH_SHORT).show();
            return;
        }
        // This can be empty when the Intent's category id was not "0" to "5" and the view holds no
        // text; choosing from the category dialog fills it.
        String  fenleitext = fenleitextV.getText().toString();
        if (TextUtils.isEmpty(fenleitext)) {
            Toast.makeText(this, "请选择密码分类", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only initView and the length dialog write xuanzheweishuV, and both write decimal
        // integers, so parseInt sees a number in the form it expects here.
        int i = Integer.parseInt(xuanzheweishu);
        // Collects the slot values joined by the full-width comma, the same separator that
        // initView and the length recount below use to split the list.
        StringBuffer stringBuffer=new StringBuffer();
        // Every case follows one rule. A filled slot is appended with a trailing full-width comma,
        // except for the last slot. An empty slot is appended as "?，" even when it is the last.
        // For a count of 4 with slots "a", "", "c", "" the result is "a，?，c，?，". With "a", "b",
        // "c", "d" it is "a，b，c，d". A count outside 3 to 16 matches no case and leaves the buffer
        // empty.
        switch (i){
            case 3:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    // As the last slot for count 3, a filled ed3 is appended without a comma,
                    // while the empty branch above still appends "?，".
                    stringBuffer.append(ed3.getText().toString());
                }
                break;
            // Each case reads only slots 1 to its count. Text left in higher slots after the
            // length dialog lowered the count stays in those fields, but it is not part of the
            // saved list.
            case 4:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString());
                }
                break;
            // Worked case: with count 5 and only ed1 holding "x", the buffer becomes "x，?，?，?，?，".
            // That string splits back into five entries, so a reload would show a count of 5, with
            // four markers loading as empty fields.
            case 5:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString());
                }
                break;
            // Each check reads getText at the moment baocun runs, so the value saved is whatever
            // each field holds at the time of the tap.
            case 6:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString());
                }
                break;
            case 7:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }
                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString());
                }
                break;
            // 8 is the highest count whose slots all lie in ed1 to ed8; from 9 upward the cases
            // also read ed9 onward, the slots that setweishu shows only while ll2V is visible.
            case 8:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed8.getText().toString());
                }

                break;
            // From count 9 the saved list includes ed9, the first slot that setweishu shows only
            // together with ll2V.
            case 9:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed8.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed9.getText().toString());
                }
                break;
            // Worked size: if each of the ten slots holds one character, the buffer is 10
            // characters plus 9 commas, 19 in all. Each empty slot adds the "?" marker in place of
            // its character, and an empty tenth slot adds a trailing comma as well.
            case 10:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed8.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed9.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed10.getText().toString());
                }

                break;
            case 11:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed8.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed9.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed10.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed11.getText().toString());
                }
                break;
            case 12:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed8.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed9.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed10.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed11.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed12.getText().toString());
                }
                break;
            // Each case is the one before it with one more slot. The separator moves rather than
            // doubles, because the old last slot now appends "，" when filled, just as the middle
            // slots do.
            case 13:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed8.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed9.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed10.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed11.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed12.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed13.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed13.getText().toString());
                }
                break;
            case 14:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed8.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed9.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed10.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed11.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed12.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed13.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed13.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed14.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed14.getText().toString());
                }
                break;
            case 15:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed8.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed9.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed10.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed11.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed12.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed13.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed13.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed14.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed14.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed15.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed15.getText().toString());
                }
                break;
            // 16 is the largest count the length dialog offers, and ed16 is the last field bound
            // in initView, so this case reads every slot field.
            case 16:
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed1.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed2.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed3.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed4.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed4.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed5.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed6.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed6.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed7.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed7.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed8.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed8.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed9.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed9.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed10.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed10.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed11.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed11.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed12.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed12.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed13.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed13.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed14.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed14.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed15.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed15.getText().toString()+"，");
                }

                if (TextUtils.isEmpty(ed16.getText().toString())) {
                    stringBuffer.append("?，");
                }else{
                    stringBuffer.append(ed16.getText().toString());
                }
                break;
        }
        // passwd is the joined list that is sent as the record's content; it is an empty string
        // when the count matched no case.
        String passwd = stringBuffer.toString();

        // Maps the label back to the id in the order that initView and fenlei use. Any other
        // label, including a six-label entry spelled differently in one place, falls back to "0".
        String sortId;
        if ("默认密码".equals(fenleitextV.getText().toString())){
            sortId="0";
        }else if ("银行密码".equals(fenleitextV.getText().toString())) {
            sortId="1";
        }else if ("游戏密码".equals(fenleitextV.getText().toString())) {
            sortId="2";
        }else if ("邮箱密码".equals(fenleitextV.getText().toString())) {
            sortId="3";
        }else if ("qq  密码".equals(fenleitextV.getText().toString())) {
            sortId="4";
        }else if ("其他密码".equals(fenleitextV.getText().toString())) {
            sortId="5";
        }else{
            sortId="0";
        }


        // The length sent is recounted from passwd rather than taken from i. Because split drops
        // trailing empty strings, "a，?，c，?，" still counts 4. An empty passwd splits into one empty
        // string, so a count that matched no case is sent as length 1.
        int length = passwd.split("，").length;
        // Sends the update for this record, keyed by ps_id. Only success closes the screen. A
        // refusal, failure or error is shown and leaves the user on the screen with the input intact.
        NetworkRequest.getInstance(this).up_Passwd(sortId, unionid, passwd,titeledt, "" + length, ps_id + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                if (bean.getCode() != ApiConstant.OK) {
                    Toast.makeText(GuanLiMiMaActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(GuanLiMiMaActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(GuanLiMiMaActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(VolleyError volleyError) {
                Toast.makeText(GuanLiMiMaActivity.this, "保存出错", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Shows the length picker and builds it only on the first call. The dialog and its listener
     * stay in myDialogweishu, so the textView captured on that first call is the one every later
     * choice writes to; the only caller, onClick, passes xuanzheweishuV each time.
     */
    private void mimaWeiShu(final TextView textView) {
        if (myDialogweishu == null) {
            ArrayList<String> dataList = new ArrayList<>();
            // Fourteen choices, "3" to "16", the same range for which setweishu and baocun have
            // cases, so any choice made here has a matching layout and save path.
            for(int i =3;i<=16;i++){
                dataList.add(i+"");
            }
            myDialogweishu = new MyDialog(this, new BaseRecyclerAdapter.MyItemClickListener<String>() {
                @Override
                public void onItemClick(String sendData) {
                    // The choice is stored as text before anything else, because baocun reads the
                    // count from xuanzheweishuV and not from this handler.
                    textView.setText(sendData);
                    int i = Integer.parseInt(sendData);
                    // A null array changes visibility only, so the slots keep their text. Going
                    // from 10 to 4, for example, hides ll2V and slots 5 to 8, but ed5 to ed10 keep
                    // their contents, and raising the count again shows that text.
                    setweishu(i,null);
                    // Dismissed after the slots are updated; the dialog object itself stays in
                    // myDialogweishu for the next tap.
                    myDialogweishu.dismiss();
                }
            }, dataList, "请选择密码位数");
        }
        myDialogweishu.show();
    }
    /**
     * Slot fields and their paired views, numbered 1 to 16. Field n maps to list entry n-1, and
     * each pair is shown or hidden as a unit by setweishu.
     */
    EditText ed1;  TextView ed1a;
    EditText ed2;    TextView ed2a;
    EditText ed3;    TextView ed3a;
    EditText ed4;    TextView ed4a;
    EditText ed5;    TextView ed5a;
    EditText ed6;    TextView ed6a;
    EditText ed7;    TextView ed7a;
    EditText ed8;    TextView ed8a;
    EditText ed9;    TextView ed9a;
    EditText ed10;   TextView ed10a;
    EditText ed11;   TextView ed11a;
    EditText ed12;   TextView ed12a;
    EditText ed13;   TextView ed13a;
    EditText ed14;   TextView ed14a;
    EditText ed15;   TextView ed15a;
    EditText ed16;   TextView ed16a;

    /**
     * Shows the slots for the given length and, when split is not null, fills slots 1..i from
     * split in order. Slots 1 to 3 are never hidden here, so every length keeps at least three. A null split
     * only changes visibility, so text the user already typed stays in place.
     */
    private void setweishu(int i,String[] split) {
        if (i>8){
            // Slots 4 to 8 are all shown first, as for length 8: cases 9 to 16 set only slots 9
            // to 16.
            setweishu(8, null);
            // The recursive call above hides ll2V inside it, because 8 is not above 8. This outer
            // setVisibility must therefore come after the call for ll2V to end up visible.
            ll2V.setVisibility(View.VISIBLE);
        }else{
            // For a count of 8 or less, slots 9 to 16 and their paired views keep the visibility
            // they already had; ll2V is the only view hidden on that side.
            ll2V.setVisibility(View.INVISIBLE);
        }
        // Cases 3 to 8 set slots 4 to 8 and their paired views; cases 9 to 16 set slots 9 to 16
        // and theirs. Any other count matches nothing, and only the ll2V change above takes
        // effect.
        switch (i){
            case 3:
                // INVISIBLE hides slots 4 to 8 but, unlike GONE, keeps their space in the layout,
                // so the three remaining slots stay where they were.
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
                if(split!=null){
                    // Both the ASCII "?" and the full-width "？" are removed from each entry, so an
                    // empty-slot marker in either form loads as an empty field. The fill reads
                    // split[0] to split[i-1], so split needs at least i entries; initView passes i
                    // equal to split.length.
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));ed3.setText(split[2].replace("?","").replace("？",""));
                }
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
                // The fill runs after the visibility changes and writes slots 1 to 4 only; slots 5
                // and up keep whatever text they already had.
                if(split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                }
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));
                }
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
                if(split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));
                    ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));
                    ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));
                    ed6.setText(split[5].replace("?","").replace("？",""));
                }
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));
                }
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));ed8.setText(split[7].replace("?","").replace("？",""));
                }
                break;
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
                // The fill still starts at ed1, so for counts above 8 every slot from 1 to the
                // count is rewritten, not only slots 9 onward.
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));ed8.setText(split[7].replace("?","").replace("？",""));
                    ed9.setText(split[8].replace("?","").replace("？",""));
                }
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));ed8.setText(split[7].replace("?","").replace("？",""));
                    ed9.setText(split[8].replace("?","").replace("？",""));
                    ed10.setText(split[9].replace("?","").replace("？",""));
                }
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));ed8.setText(split[7].replace("?","").replace("？",""));
                    ed9.setText(split[8].replace("?","").replace("？",""));
                    ed10.setText(split[9].replace("?","").replace("？",""));
                    ed11.setText(split[10].replace("?","").replace("？",""));
                }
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));ed8.setText(split[7].replace("?","").replace("？",""));
                    ed9.setText(split[8].replace("?","").replace("？",""));
                    ed10.setText(split[9].replace("?","").replace("？",""));
                    ed11.setText(split[10].replace("?","").replace("？",""));
                    ed12.setText(split[11].replace("?","").replace("？",""));
                }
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));ed8.setText(split[7].replace("?","").replace("？",""));
                    ed9.setText(split[8].replace("?","").replace("？",""));
                    ed10.setText(split[9].replace("?","").replace("？",""));
                    ed11.setText(split[10].replace("?","").replace("？",""));
                    ed12.setText(split[11].replace("?","").replace("？",""));
                    ed13.setText(split[12].replace("?","").replace("？",""));
                }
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));ed8.setText(split[7].replace("?","").replace("？",""));
                    ed9.setText(split[8].replace("?","").replace("？",""));
                    ed10.setText(split[9].replace("?","").replace("？",""));
                    ed11.setText(split[10].replace("?","").replace("？",""));
                    ed12.setText(split[11].replace("?","").replace("？",""));
                    ed13.setText(split[12].replace("?","").replace("？",""));
                    ed14.setText(split[13].replace("?","").replace("？",""));
                }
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));ed8.setText(split[7].replace("?","").replace("？",""));
                    ed9.setText(split[8].replace("?","").replace("？",""));
                    ed10.setText(split[9].replace("?","").replace("？",""));
                    ed11.setText(split[10].replace("?","").replace("？",""));
                    ed12.setText(split[11].replace("?","").replace("？",""));
                    ed13.setText(split[12].replace("?","").replace("？",""));
                    ed14.setText(split[13].replace("?","").replace("？",""));
                    ed15.setText(split[14].replace("?","").replace("？",""));
                }
                break;
            // All sixteen slots and their paired views end up visible, and a non-null array must
            // supply sixteen entries, split[0] to split[15].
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
                if (split!=null){
                    ed1.setText(split[0].replace("?","").replace("？",""));ed2.setText(split[1].replace("?","").replace("？",""));
                    ed3.setText(split[2].replace("?","").replace("？",""));ed4.setText(split[3].replace("?","").replace("？",""));
                    ed5.setText(split[4].replace("?","").replace("？",""));ed6.setText(split[5].replace("?","").replace("？",""));
                    ed7.setText(split[6].replace("?","").replace("？",""));ed8.setText(split[7].replace("?","").replace("？",""));
                    ed9.setText(split[8].replace("?","").replace("？",""));
                    ed10.setText(split[9].replace("?","").replace("？",""));
                    ed11.setText(split[10].replace("?","").replace("？",""));
                    ed12.setText(split[11].replace("?","").replace("？",""));
                    ed13.setText(split[12].replace("?","").replace("？",""));
                    ed14.setText(split[13].replace("?","").replace("？",""));
                    ed15.setText(split[14].replace("?","").replace("？",""));
                    ed16.setText(split[15].replace("?","").replace("？",""));
                }
                break;
        }

    }


    /**
     * Shows the category picker and builds it only once. The list order gives each label its id, 0
     * to 5, matching initView and baocun, so reordering or renaming an entry changes which id a
     * record is saved with.
     */
    private void fenlei(final TextView textView) {
        if (myDialogfenlei == null) {
            ArrayList<String> dataList = new ArrayList<>();
            dataList.add("默认密码");
            dataList.add("银行密码");
            dataList.add("游戏密码");
            dataList.add("邮箱密码");
            dataList.add("qq  密码");
            dataList.add("其他密码");
            myDialogfenlei = new MyDialog(this, new BaseRecyclerAdapter.MyItemClickListener<String>() {
                @Override
                public void onItemClick(String sendData) {
                    // Only the label is stored; baocun turns it back into an id when save is
                    // tapped, so the save request uses the last choice made.
                    textView.setText(sendData);
                    myDialogfenlei.dismiss();
                }
            }, dataList, "请选择密码分类");
        }
        myDialogfenlei.show();
    }


}
