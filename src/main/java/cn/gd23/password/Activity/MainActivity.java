/*
 * Hosts the app's three bottom tabs and runs the startup checks. Each tab is a fragment added
 * under a tag the first time it is needed and then shown or hidden. On create it shows the privacy
 * consent dialogs until consent is stored, then asks the server for the latest version code. If
 * the server's version is newer, it offers an update: storage permission is requested first, then
 * the APK is downloaded and handed to the installer; otherwise it fetches a promotional dialog. A
 * timestamp in the "init" preferences reveals a reward-video entry after more than 15 days; a
 * finished video saves a fresh timestamp, hides the entry and returns to the home tab.
 */
package cn.gd23.password.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.gd23.password.ADId;
import cn.gd23.password.Base.AdSpBean;
import cn.gd23.password.Base.BaseActivity;
import cn.gd23.password.Fragment.AddFragment;
import cn.gd23.password.Fragment.HomeFragment;
import cn.gd23.password.Fragment.MeFragment;
import cn.gd23.password.MyView.AdDialog;
import cn.gd23.password.MyView.FirstPrivacy2Dialog;
import cn.gd23.password.MyView.FirstPrivacyDialog;
import cn.gd23.password.R;
import cn.gd23.password.core.AsyncDownload;
import cn.gd23.password.core.Constants;
import cn.gd23.password.core.DownloadConfiguration;
import cn.gd23.password.core.DownloadListener;
import cn.gd23.password.core.DownloadParams;
import cn.gd23.password.network.NetworkRequest;
import cn.gd23.password.network.RequestCallBack;
import cn.gd23.password.utils.DemoBiddingC2SUtils;
import cn.gd23.password.utils.DemoUtil;
import cn.gd23.password.utils.DialogUtil;
import cn.gd23.password.utils.DownloadConfirmHelper;
import cn.gd23.password.utils.FileUtil;
import cn.gd23.password.utils.ToastUtil;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as its own click listener for the tabs and the reward entry, and as the listener for
 * every reward-video callback, so all ad events arrive in the methods of this class.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, RewardVideoADListener {

    RadioButton tab_homeV, tab_addV, tab_meV;
    /**
     * mLastFragment is the fragment currently shown; onClick hides it before showing the chosen
     * tab, so only one tab is visible at a time.
     */
    Fragment homeFragment, mefragment, addfragment, mLastFragment;

    FragmentManager mFragmentManager;
    /**
     * A fresh transaction is stored here by onClick and the reward callbacks and committed in the
     * same call, since a committed transaction cannot be reused.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Serves two purposes: the time of the last back press for the double-press exit, and the
     * value written to the "exitTime" preference in onDestroy and the reward callbacks.
     */
    long exitTime;
    /**
     * Each tab has a pair of drawables: drawable_hom, drawable_add and drawable_me mark the
     * selected tab, and the names ending in 2 mark the unselected ones.
     */
    Drawable drawable_hom, drawable_add, drawable_me, drawable_hom2, drawable_add2, drawable_me2;

    FirstPrivacyDialog firstPrivacyDialog;
    FirstPrivacy2Dialog firstPrivacy2Dialog;
    //激励视频
    protected boolean mIsLoadSuccess;
    /**
     * Cached ad object, reused by getRewardVideoAD unless a server-side bidding token forces a new
     * one.
     */
    private RewardVideoAD mRewardVideoAD;
    private static final String TAG = MainActivity.class.getSimpleName();
    private String mCurrentPosId;
    /**
     * adjiliV is the reward-video entry; it starts hidden and is shown only by the 15-day check in
     * onCreate.
     */
    LinearLayout adjiliV, layout_fragmentV;

    /**
     * Preferences file "init", holding the "Privacy" consent flag and the "exitTime" timestamp.
     */
    SharedPreferences initsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run first, because the later steps use adjiliV and tab_homeV, which it
        // looks up.
        initView();
        getVesion();
        initsp = getSharedPreferences("init", Context.MODE_PRIVATE);
        // Consent is stored only when the user accepts in the first privacy dialog, so until then
        // every launch shows the dialogs again.
        if (!initsp.getBoolean("Privacy", false)) {
            getPrivacy();
        }

        // Registers for the "longinout" event handled by loginout; onDestroy unregisters, so the
        // bus does not keep a finished activity.
        EventBus.getDefault().register(this);
        initsp = getSharedPreferences("init", Context.MODE_PRIVATE);
        // This local variable hides the field of the same name, so the back-press timer is not
        // seeded from the stored value.
        long exitTime = initsp.getLong("exitTime", 0);
        long currentTimeMillis = System.currentTimeMillis();
        // Zero is the default when nothing has been stored yet (for example on a first install),
        // so the entry stays hidden then.
        if (exitTime != 0) {
            // 1296000000 ms is 15 × 24 × 3600 × 1000. A timestamp saved 16 days earlier gives a
            // gap of about 1,382,400,000 ms, which passes this check.
            if (currentTimeMillis - exitTime > 1296000000) {// 15天
                Log.e("ttttttttt", "" + (currentTimeMillis - exitTime));

                // The view is revealed 1000 ms later through a message posted to tab_homeV; the
                // click listener is attached only at that point.
                tab_homeV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adjiliV.setVisibility(View.VISIBLE);
                        adjiliV.setOnClickListener(MainActivity.this);
                    }
                }, 1000);


            }
        }
    }

    @Override
    protected void onDestroy() {
        exitTime = System.currentTimeMillis();
        // Every destroy saves the current time, so the 15-day gap counts from the last time this
        // screen closed or the last reward, whichever came later.
        initsp.edit().putLong("exitTime", exitTime).commit();

        super.onDestroy();
        org.simple.eventbus.EventBus.getDefault().unregister(this);
        Log.e("eeeeeeeeee", "" + (exitTime));
    }

    /**
     * Runs a consent loop: accepting stores the flag, and declining opens a second dialog. In that
     * second dialog, accepting reopens the first dialog and declining closes the activity. Each
     * dialog is built once and reused on later calls.
     */
    void getPrivacy() {
        if (firstPrivacyDialog == null) {
            firstPrivacyDialog = new FirstPrivacyDialog(this, new FirstPrivacyDialog.ResultOnclick() {
                @Override
                public void onclick(boolean b) {
                    if (b) {
                        getSharedPreferences("init", Context.MODE_PRIVATE).edit().putBoolean("Privacy", true).commit();
                    } else {

                        if (firstPrivacy2Dialog == null) {
                            firstPrivacy2Dialog = new FirstPrivacy2Dialog(MainActivity.this, new FirstPrivacy2Dialog.ResultOnclick() {
                                @Override
                                public void onclickurl() {

                                }

                                @Override
                                public void onclick(boolean b) {
                                    if (b) {
                                        firstPrivacyDialog.show();
                                    } else {
                                        finish();
                                    }
                                }
                            });
                            firstPrivacy2Dialog.show();
                        } else {
                            firstPrivacy2Dialog.show();
                        }

                    }
                }

                @Override
                public void onclickurl(String s) {
                    Intent intent = new Intent(MainActivity.this, WebActivity.class);
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("weburl", "http://www.app-vendor.example/app/yinsi.html");
                    startActivity(intent);
                }
            });
            firstPrivacyDialog.show();
        } else {
            firstPrivacyDialog.show();
        }
    }

    /**
     * Fetches the promotional dialog config; it is called from getVesion only when no update is
     * needed, so the update prompt and the promotion never appear together.
     */
    void getad_dialog() {
        //广告
        NetworkRequest.getInstance(this).getad_dialog(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                AdSpBean adSpBean = null;
                // A parse failure is only logged and leaves adSpBean null, so the dialog is
                // skipped on malformed JSON.
                try {
                    adSpBean = new Gson().fromJson(result, AdSpBean.class);
                } catch (Exception e) {
                    Log.d("json异常", "json异常" + e.toString());
                }
                if (adSpBean != null && adSpBean.isIsOpen()) {
                    // Copied into a final local because the anonymous click handler below can only
                    // capture effectively final variables.
                    AdSpBean finalAdSpBean = adSpBean;
                    new AdDialog(MainActivity.this, adSpBean.getImgeurl(), new AdDialog.ResultOnclick() {
                        @Override
                        public void onclick() {
                            // First targets one specific browser activity; if starting it throws
                            // (for example, when that browser is not installed), the fallback
                            // sends a plain VIEW intent and lets the system choose.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(finalAdSpBean.getUrl()));
                                intent.setClassName("com.android.browser",
                                        "com.android.browser.BrowserActivity");
                                startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(finalAdSpBean.getUrl()));
                                startActivity(intent);
                            }

                        }
                    }).show();

                }



            }

            // Failures and network errors are ignored, so no promotion is shown and nothing is
            // retried.
            @Override
            public void onFailure(String msg) {


            }

            @Override
            public void onError(VolleyError volleyError) {
            }
        });
    }

    private void initView() {

        adjiliV = findViewById(R.id.adjili);
        layout_fragmentV = findViewById(R.id.layout_fragment);
        tab_homeV = findViewById(R.id.tab_home);
        tab_homeV.setOnClickListener(this);
        tab_addV = findViewById(R.id.tab_add);
        tab_addV.setOnClickListener(this);
        tab_meV = findViewById(R.id.tab_me);
        tab_meV.setOnClickListener(this);

        // setCompoundDrawables draws each drawable within its own bounds, so every drawable is
        // given its intrinsic size here; without bounds it would be drawn at zero size.
        drawable_hom = getResources().getDrawable(R.drawable.tab88);
        drawable_hom.setBounds(0, 0, drawable_hom.getIntrinsicWidth(), drawable_hom.getIntrinsicHeight());
        drawable_hom2 = getResources().getDrawable(R.drawable.tab881);
        drawable_hom2.setBounds(0, 0, drawable_hom2.getIntrinsicWidth(), drawable_hom2.getIntrinsicHeight());

        drawable_add = getResources().getDrawable(R.drawable.add);
        drawable_add.setBounds(0, 0, drawable_add.getIntrinsicWidth(), drawable_add.getIntrinsicHeight());
        drawable_add2 = getResources().getDrawable(R.drawable.add1);
        drawable_add2.setBounds(0, 0, drawable_add2.getIntrinsicWidth(), drawable_add2.getIntrinsicHeight());

        drawable_me = getResources().getDrawable(R.drawable.user0);
        drawable_me.setBounds(0, 0, drawable_me.getIntrinsicWidth(), drawable_me.getIntrinsicHeight());
        drawable_me2 = getResources().getDrawable(R.drawable.user);
        drawable_me2.setBounds(0, 0, drawable_me2.getIntrinsicWidth(), drawable_me2.getIntrinsicHeight());

        mFragmentManager = getSupportFragmentManager();
        homeFragment = new HomeFragment();
        mLastFragment = homeFragment;
        // Home is added directly at startup and recorded as mLastFragment, so the first tab switch
        // has something to hide.
        mFragmentManager.beginTransaction().add(R.id.layout_fragment, homeFragment, "home").commit();
    }

    @Override
    public void onClick(View view) {
        // This hide runs for every click, including the reward entry. In that case no tab is shown
        // again until onReward or onVideoComplete shows home.
        if (mLastFragment != null) {
            mFragmentManager.beginTransaction().hide(mLastFragment).commit();
        }

        fragmentTransaction = mFragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.adjili:
                // The flag tells onADLoad to show the video as soon as it has loaded, instead of
                // only caching it.
                mIsLoadAndShow = true;
                loadAd();
                break;
            case R.id.tab_home:
                tab_homeV.setCompoundDrawables(null, drawable_hom, null, null);
                tab_addV.setCompoundDrawables(null, drawable_add2, null, null);
                tab_meV.setCompoundDrawables(null, drawable_me2, null, null);
                tab_homeV.setTextColor(Color.parseColor("#2D96D6"));
                tab_addV.setTextColor(Color.parseColor("#888888"));
                tab_meV.setTextColor(Color.parseColor("#888888"));
                // Looking up by tag rather than trusting the field keeps a single instance per
                // tab: the fragment is added once and only shown afterwards.
                homeFragment = mFragmentManager.findFragmentByTag("home");
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.layout_fragment, homeFragment, "home");
                } else fragmentTransaction.show(homeFragment);
                fragmentTransaction.commit();
                mLastFragment = homeFragment;

                break;
            case R.id.tab_add:
                tab_homeV.setCompoundDrawables(null, drawable_hom2, null, null);
                tab_addV.setCompoundDrawables(null, drawable_add, null, null);
                tab_meV.setCompoundDrawables(null, drawable_me2, null, null);
                tab_homeV.setTextColor(Color.parseColor("#888888"));
                tab_addV.setTextColor(Color.parseColor("#2D96D6"));
                tab_meV.setTextColor(Color.parseColor("#888888"));
                addfragment = mFragmentManager.findFragmentByTag("add");
                if (addfragment == null) {
                    addfragment = new AddFragment();
                    fragmentTransaction.add(R.id.layout_fragment, addfragment, "add");
                } else fragmentTransaction.show(addfragment);
                fragmentTransaction.commit();
                mLastFragment = addfragment;
                break;
            case R.id.tab_me:

                tab_homeV.setCompoundDrawables(null, drawable_hom2, null, null);
                tab_addV.setCompoundDrawables(null, drawable_add2, null, null);
                tab_meV.setCompoundDrawables(null, drawable_me, null, null);
                tab_homeV.setTextColor(Color.parseColor("#888888"));
                tab_addV.setTextColor(Color.parseColor("#888888"));
                tab_meV.setTextColor(Color.parseColor("#2D96D6"));
                mefragment = mFragmentManager.findFragmentByTag("me");
                if (mefragment == null) {
                    mefragment = new MeFragment();
                    fragmentTransaction.add(R.id.layout_fragment, mefragment, "me");
                } else fragmentTransaction.show(mefragment);
                fragmentTransaction.commit();
                mLastFragment = mefragment;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Double-press exit: a press at 10,000 ms shows the toast and stores that time. A
            // second press at 11,500 ms is only 1,500 ms later, so the activity finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {

                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not also close
            // the activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //检查版本更新
    public void getVesion() {
        NetworkRequest.getInstance(this).getvesion(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("vvvvvvv", result);
                // If the JSON cannot be parsed, v stays "0" and url stays empty, so the comparison
                // below goes to the promotion branch for any positive versionCode.
                String v = "0";
                String url = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    v = jsonObject.getString("v");
                    url = jsonObject.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String versionnum = null;
                try {
                    versionnum = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Compares integer version codes: a server value of "12" against an installed
                // versionCode of 11 leads to the update prompt, while equal or lower values fall
                // through to getad_dialog.
                if (Integer.parseInt(v) > Integer.parseInt(versionnum)) {

                    handleSuccess(url);
                } else {
                    getad_dialog();
                }
            }

            // Failures and errors are ignored, so neither the update prompt nor the promotion
            // appears.
            @Override
            public void onFailure(String msg) {


            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }

    private void handleSuccess(final String url) {

        // Declining the update closes the activity, so the app cannot be used without updating.
        DialogUtil.showConfirmDialog(MainActivity.this, Html.fromHtml("<b>亲，有新版本，安装包已为您准备好，请更新使用</b><br/>"), new DialogUtil.MessageDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                MainActivity.this.finish();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                checkPermission(url);
            }
        }, false).show();
    }

    void checkPermission(String url) {
        // The url is stored before any permission request, because onRequestPermissionsResult
        // receives only the result and reads the address from this field.
        downUrl = url;
        List<String> permissionList = new ArrayList<>();
        // Before API 23, permissions are granted at install time, so the download starts
        // immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WAKE_LOCK);

            }

            if (permissionList.size() != 0) {
                // Request code 100 is what onRequestPermissionsResult checks before resuming the
                // download.
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 100);//自定义的code
            } else {
                initDownLoad(url);
            }
        } else {
            initDownLoad(url);
        }
    }

    // The APK url waiting for the permissions asked in checkPermission
    String downUrl;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // The download starts only if every requested permission was granted; a single denial
            // returns without downloading.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) return;
            }
            initDownLoad(downUrl);
        }
    }

    private void initDownLoad(String url) {
        //异步下载初始化
        DownloadConfiguration configuration = new DownloadConfiguration.Builder()
                .setFixedThreadPool(5)
                .setSingleThreadExecutor()
                .setCachedThreadPool()
                .setConnectionTimeout(Constants.DEFAULT_TIMEOUT_CONNECTION)
                .setSocketTimeout(Constants.DEFAULT_TIMEOUT_SOCKET)
                .build();
        // The multi-pool configuration is passed to init first and the single-thread configuration
        // second, both on the same shared AsyncDownload instance.
        AsyncDownload.getInstance().init(configuration);
        //单线程下载初始化
        configuration = new DownloadConfiguration.Builder()
                .setSingleThreadExecutor()
                .build();
        AsyncDownload.getInstance().init(configuration);
        String savePath = FileUtil.getSdcardPath() + "/Download";
        File ttyLogFile = new File(savePath);
        // The target folder under the storage root is created if missing, so the download has a
        // directory to write into.
        if (!ttyLogFile.exists()) {
            ttyLogFile.mkdirs();
            Log.d("创建保存文件夹", "dddd");
        }

        downloadApk(savePath, url);
    }

    private void downloadApk(String path, String url) {
        showdialog("正在下载", false);
        // The APK is always saved as pass.apk in that folder, so a new download writes to the same
        // path as any earlier one.
        final String savePath = path + "/pass.apk";
        DownloadParams params = new DownloadParams(url, savePath);

        AsyncDownload.getInstance().download(params, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                Toast.makeText(MainActivity.this, "安装包下载成功", Toast.LENGTH_SHORT).show();
                File file = new File(savePath);
                if (file.getName().endsWith(".apk")) {
                    // The downloaded file is handed to the system installer through the intent
                    // built by installIntent.
                    startActivity(installIntent(file));
                }
            }

            @Override
            public void onProgressUpdate(int p) {
                // Each progress update refreshes the same non-cancelable dialog text, for example
                // "正在下载 42%".
                showdialog("正在下载 " + p + "%", false, false);
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private Intent installIntent(File file) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start in its own task, separate from this activity's.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= 24) { // 7.0及以上需通过FileProvider提供文件uri
            Uri apkUri = FileProvider.getUriForFile(this, "cn.gd23.password.fileprovider", file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //设置读权限
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        return installIntent;
    }


    /**
     * Any EventBus post with the tag "longinout" closes this screen; the int payload is not used.
     */
    @Subscriber(tag = "longinout")
    public void loginout(int t) {
        finish();
        Log.e("wwwwww", "longinout退出登录！");
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (resultCode == 122) {
            data.toString();
        }
    }


    /**
     * The ad is reused unless a server-side bidding token is present; with a token, a new ad is
     * built each time so the token is sent with it.
     */
    protected RewardVideoAD getRewardVideoAD() {
        String posId = ADId.JIli_id;
        if (mRewardVideoAD != null && TextUtils.isEmpty(mS2sBiddingToken)) {
            // 如果广告对象不为空，并且不是S2S竞价流程，则不重复获取广告对象。
            return mRewardVideoAD;
        }
        if (!TextUtils.isEmpty(mS2sBiddingToken)) {
            // S2S竞价流程需传入竞价token
            mRewardVideoAD = new RewardVideoAD(this, posId, this, false, mS2sBiddingToken);
        } else {
            mRewardVideoAD = new RewardVideoAD(this, posId, this, false);
        }
        // 用户反馈面板的监听
        mRewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                // 当用户完成投诉反馈后回调
                Log.i("TAG", "onComplainSuccess");
            }
        });

        // 用于激励视频发放奖励的服务器验证
        mRewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data") // 自定义参数
                .setUserId("APP's user id for server verify") // 用于服务器验证的用户信息
                .build());
        // 设置广告加载参数
        mRewardVideoAD.setLoadAdParams(DemoUtil.getLoadAdParams("reward_video"));
        mCurrentPosId = posId;
        return mRewardVideoAD;
    }

    @Override
    public void loadAd() {
        // mIsLoadSuccess is reset before the load call, so only the onADLoad for this request sets
        // it to true.
        mRewardVideoAD = getRewardVideoAD();
        mIsLoadSuccess = false;
        mRewardVideoAD.loadAD();
    }

    /* 优量汇激励广告回调 */
    @Override
    public void onADLoad() {

        // Only reward ad types 0 and 1 are logged; type 1 omits the video duration.
        if (mRewardVideoAD.getRewardAdType() == 0) {
            Log.d(TAG, "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM() + " ,video duration = " + mRewardVideoAD.getVideoDuration() + ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
        } else if (mRewardVideoAD.getRewardAdType() == 1) {
            Log.d(TAG, "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM() + ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
        }

        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            // 设置 应用类广告的下载二次确认对话框
            mRewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        // The bidding result is reported before the ad is marked loaded or shown.
        reportBiddingResult(mRewardVideoAD);
        mIsLoadSuccess = true;
        // The ad is shown only when a click requested it and the ad is still valid. The flag is
        // then cleared so later loads only cache; if the ad is not valid, the flag stays set.
        if (mIsLoadAndShow) {
            if (DemoUtil.isAdValid(true, mRewardVideoAD != null && mRewardVideoAD.isValid(), true)) {
                mRewardVideoAD.showAD();
                mIsLoadAndShow = false;
            }
        }
    }

    private void reportBiddingResult(RewardVideoAD ad) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(ad);
        if (DemoUtil.isNeedSetBidECPM()) {
            // 设置竞胜价格
            ad.setBidECPM(300);
        }
    }

    @Override
    public void onVideoCached() {
        Log.i(TAG, "onVideoCached 视频素材缓存成功，可在此回调后进行广告展示");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow 激励视频广告页面展示");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose 激励视频广告曝光");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.i(TAG, "onReward 观看视频大于一定时长或者视频播放完毕 " + map.get("transId"));
        // Hides the entry and saves a new timestamp, restarting the 15-day wait, then shows home,
        // which onClick had hidden.
        fragmentTransaction = mFragmentManager.beginTransaction();
        adjiliV.setVisibility(View.GONE);
        exitTime = System.currentTimeMillis();
        initsp.edit().putLong("exitTime", exitTime).commit();

        homeFragment = mFragmentManager.findFragmentByTag("home");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            fragmentTransaction.add(R.id.layout_fragment, homeFragment, "home");
        } else fragmentTransaction.show(homeFragment);
        // commitAllowingStateLoss is used because this callback can arrive while the ad covers the
        // activity and its state may already be saved, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
        mLastFragment = homeFragment;
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick 激励视频广告被点击");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete 激励视频播放完毕");
        // Repeats the work of onReward. If both callbacks fire for one viewing, the second finds
        // home by tag and only shows it again.
        fragmentTransaction = mFragmentManager.beginTransaction();
        adjiliV.setVisibility(View.GONE);
        exitTime = System.currentTimeMillis();
        initsp.edit().putLong("exitTime", exitTime).commit();
        homeFragment = mFragmentManager.findFragmentByTag("home");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            fragmentTransaction.add(R.id.layout_fragment, homeFragment, "home");
        } else fragmentTransaction.show(homeFragment);
        fragmentTransaction.commitAllowingStateLoss();
        mLastFragment = homeFragment;
    }

    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose 激励视频广告被关闭");
    }

    @Override
    public void onError(AdError adError) {
        // The error code and message are formatted with the default locale, then shown as a toast
        // and logged.
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
        ToastUtil.s(msg);
        Log.i(TAG, "onError, adError广告流程出错 =" + msg);
    }

}
