/*
 * Shows the account page. It has a circular avatar and a masked nickname read from the "init"
 * shared preferences, menu rows that open the agreement pages, settings, about, feedback and a
 * system share sheet, and a banner ad at the bottom. Lifecycle order matters here: onViewCreated
 * binds the views through initView, and only then does onActivityCreated build or reuse the banner
 * through getBanner and load it. The banner view is state shared by getBanner, the ad callbacks,
 * onConfigurationChanged and onDestroy. When settings return RESULT_OK, the fragment opens the
 * login screen and finishes its host activity.
 */
package cn.gd23.password.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gd23.password.ADId;
import cn.gd23.password.Activity.AboutMeActivity;
import cn.gd23.password.Activity.LoginActivity;
import cn.gd23.password.Activity.SettingActivity;
import cn.gd23.password.Activity.WebActivity;
import cn.gd23.password.Activity.YijianActivity;
import cn.gd23.password.Base.BaseFragment;
import cn.gd23.password.R;
import cn.gd23.password.utils.DemoBiddingC2SUtils;
import cn.gd23.password.utils.DemoUtil;
import cn.gd23.password.utils.DownloadConfirmHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;


@SuppressLint("ValidFragment")
public class MeFragment extends BaseFragment implements View.OnClickListener, UnifiedBannerADListener {
    private static final String TAG = MeFragment.class.getSimpleName();
    /**
     * Glide options are built once in the constructor: they crop the avatar to a circle and cache
     * the transformed result on disk.
     */
    private RequestOptions options;
    /**
     * Request code for the settings screen, matched again in onActivityResult.
     */
    int Seting = 10;
   ViewGroup mBannerContainer;
    /**
     * Ad position id the current banner was created with; getBanner compares against it to decide
     * whether the existing view can be reused.
     */
    String mCurrentPosId;
    UnifiedBannerView mBannerView;
    private boolean mLoadSuccess;
    public MeFragment() {
        options = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mBannerContainer is already bound when getBanner adds the
        // banner view to it.
        getBanner().loadAD(); // 即使设置了自动刷新，在广告没有曝光的情况下也不会自动刷新，所以需要手动调用
    }

    private void initView(View view) {
        mBannerContainer = view.findViewById(R.id.bannerContainer);
        view.findViewById(R.id.yanshill).setOnClickListener(this);
        view.findViewById(R.id.yanshillyh).setOnClickListener(this);
        view.findViewById(R.id.frag_seting).setOnClickListener(this);
        view.findViewById(R.id.frag_about_us).setOnClickListener(this);
        view.findViewById(R.id.frag_fenxiang).setOnClickListener(this);
        view.findViewById(R.id.frag_yijian).setOnClickListener(this);
        view.findViewById(R.id.banben).setOnClickListener(this);

        ImageView titleBarRightIv = view.findViewById(R.id.title_bar_right_iv);
        TextView uid = view.findViewById(R.id.uid);
        // Missing keys read as empty strings, so a user with no stored profile falls through to
        // the blank label below.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("init", Context.MODE_PRIVATE);
        String nickname = sharedPreferences.getString("nickname", "");
        String mobile = sharedPreferences.getString("mobile", "");
        String headimgurl = sharedPreferences.getString("headimgurl", "");
        // The avatar is loaded only when a URL is stored; otherwise the image view keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(headimgurl)) {
            Glide.with(getActivity())
                    .load(headimgurl)
                    .apply(options)
                    .into(titleBarRightIv);
        }
        if (!TextUtils.isEmpty(nickname)) {
            // An 11-character nickname is treated as a phone number and masked. For example,
            // 13812345678 is shown as 138****5678.
            if (nickname.length() == 11) {
                uid.setText("昵称：" + nickname.substring(0, 3) + "****" + nickname.substring(nickname.length() - 4, nickname.length()));
            } else {
                uid.setText("昵称：" + nickname);
            }
        } else if (!TextUtils.isEmpty(mobile)) {
            uid.setText("昵称：" + mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length()));
        } else {
            uid.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        // Only a successful return from the settings screen, started with request code Seting,
        // sends the user to login and closes the current activity.
        if (requestCode == Seting && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.yanshill:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("weburl", "http://www.pwdapp.example/app/yinsi.html");
                startActivity(intent);
                break;
            case R.id.yanshillyh:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("weburl", "http://www.pwdapp.example/app/appPrivacy.html");
                startActivity(intent);
                break;
            case R.id.frag_seting:
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), Seting);
                break;
            case R.id.frag_about_us:
                intent = new Intent(getActivity(), AboutMeActivity.class);
                startActivity(intent);
                break;
            case R.id.frag_fenxiang:
                //通过Intent.ACTION_SEND的方式来调用系统中间的分享
                intent = new Intent(Intent.ACTION_SEND);

                // The shared text holds a short description and a store link; wrapping the intent
                // in a chooser below makes the system ask for the target app each time.
                intent.putExtra(Intent.EXTRA_TEXT, "最安全的密码管理工具，密码记\nhttp://a.vmall.com/uowap/index.html#/detailApp/C100210849");
                //设置分享内容的类型
                intent.setType("text/plain");
                //创建分享的Dialog
                intent = Intent.createChooser(intent, "share");
                startActivity(intent);
                break;
            case R.id.frag_yijian:
                startActivity(new Intent(getActivity(), YijianActivity.class));
                break;
            case R.id.banben:
                // Always shows the same toast; no version is checked here.
                Toast.makeText(getActivity(), "已是最高版本",Toast.LENGTH_LONG).show();
                break;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner with the fragment; the null check covers a fragment destroyed before
        // getBanner ever ran.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies full-width, wrap-content parameters so the banner resizes after rotation.
        if (mBannerView != null) {
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }
    }

    protected UnifiedBannerView getBanner() {
        String posId = ADId.MeFragment_id;
        // Reuse applies only when a banner exists for the same position id and no bidding token is
        // set; any token forces a new view, so the token can be passed to the constructor.
        if (mBannerView != null && posId.equals(mCurrentPosId) && TextUtils.isEmpty(mS2sBiddingToken)) { // 单独普通想的广告位重新调用loadData即可
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        } else {
            // The old view is destroyed before it is replaced, so its ad resources do not stay
            // alive.
            if (mBannerView != null) {
                mBannerView.destroy();
            }
            Log.d(TAG, "getBanner: BiddingToken " + mS2sBiddingToken);
            // 1. 使用posId初始化，posId是联盟平台的广告位id
            if (!TextUtils.isEmpty(mS2sBiddingToken)) {
                mBannerView = new UnifiedBannerView(getActivity(), posId, this, null,mS2sBiddingToken);
            }else {
                mBannerView = new UnifiedBannerView(getActivity(), posId, this);
            }
            // 2.设置广告的默认加载参数
            mBannerView.setLoadAdParams(DemoUtil.getLoadAdParams("banner"));
            // Recording the id here lets the next call take the reuse branch.
            mCurrentPosId = posId;
            // Clearing the container first keeps at most one banner in it.
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(mBannerView, getUnifiedBannerLayoutParams());
        }
        // The refresh interval and the feedback listener are set on every call, whether the view
        // was reused or newly created.
        mBannerView.setRefresh(30);
        // 3.设置广告曝光、点击的负反馈回调
        mBannerView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.d(TAG, "onComplainSuccess");
            }
        });
        return mBannerView;
    }


    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }



    /**
     * 广告加载失败时的回调
     *
     * @param adError AdError 对象
     */
    @Override
    public void onNoAD(AdError adError) {
    }

    /**
     * 横幅广告数据返回后的回调
     */
    @Override
    public void onADReceive() {

        // A callback can arrive after the banner reference is gone; with no view there is nothing
        // to log or report.
        if (mBannerView == null) {
            return;
        }
        mLoadSuccess = true;

        Log.i(TAG, "onADReceive, ECPM: " + mBannerView.getECPM()
                + ", ECPMLevel: " + mBannerView.getECPMLevel()
                + ", adNetWorkName: " + mBannerView.getAdNetWorkName()
                + ", testExtraInfo:" + mBannerView.getExtraInfo().get("mp")
                + ", request_id:" + mBannerView.getExtraInfo().get("request_id"));
        // Custom download confirmation is attached only when the helper's flag is on.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            // 设置下载类广告的下载确认监听（如果需要自定义下载二次确认弹窗的话）
            mBannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        // Bidding results are reported once per received ad, after the listener setup above.
        reportBiddingResult(mBannerView);
    }



    private void reportBiddingResult(UnifiedBannerView view) {
        // Reports the bidding win or loss first, then sets a bid ECPM of 300 only when DemoUtil
        // says a bid value is needed.
        DemoBiddingC2SUtils.reportBiddingWinLoss(view);
        if (DemoUtil.isNeedSetBidECPM()) {
            view.setBidECPM(300);
        }
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
    }

    /**
     * 横幅广告被点击后的回调
     */
    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked : ");
    }


    /**
     * 横幅广告点击后离开应用时的回调
     */
    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }
}
