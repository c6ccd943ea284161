/*
 * Shows the home screen of a password app: a one-image looping pager, a tab row of password
 * categories, a pull-to-refresh list of saved passwords and a banner ad. Selecting a tab stores a
 * category code in myfenlei and calls getdata, which asks the server for that category's list and
 * hands the parsed entries to ListPSAdapter; onResume, showing the fragment again and
 * pull-to-refresh each re-run getdata with the stored code. A 401 reply clears the saved login
 * fields and opens LoginActivity. getBanner builds or reuses one UnifiedBannerView in
 * mBannerContainer, and this class receives its load callbacks as the listener.
 */
package cn.gd23.password.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.gd23.password.ADId;
import cn.gd23.password.Activity.GuanLiMiMaActivity;
import cn.gd23.password.Activity.LoginActivity;
import cn.gd23.password.Adapter.ListPSAdapter;
import cn.gd23.password.Adapter.LoopViewPagerAdapter;
import cn.gd23.password.Base.BaseFragment;
import cn.gd23.password.Base.BaseRecyclerAdapter;
import cn.gd23.password.Bean.ListPW;
import cn.gd23.password.R;
import cn.gd23.password.network.ApiConstant;
import cn.gd23.password.network.NetworkRequest;
import cn.gd23.password.network.RequestCallBack;
import cn.gd23.password.utils.DemoBiddingC2SUtils;
import cn.gd23.password.utils.DemoUtil;
import cn.gd23.password.utils.DownloadConfirmHelper;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements UnifiedBannerADListener{
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Image resources for the looping pager; with one entry the pager shows a single page.
     */
    int[] pages = {
            R.drawable.pagev1103,
           };
    /**
     * Tab labels in display order; onTabSelected maps them by text to the codes "0" through "5",
     * and the last label to "100".
     */
    String[] mimas={"默认密码","银行密码","游戏密码","邮箱密码","qq  密码","其他密码","明文密码"};
    ViewGroup mBannerContainer;
    ListPSAdapter listPSAdapter;
    RecyclerView list_all;
    TabLayout tabLayout;
    View orderView;
    /**
     * Category code sent to the server by getdata; "0" matches the first tab, which initView shows
     * as selected.
     */
    String myfenlei="0";
    SmartRefreshLayout refreshLayoutV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The banner is loaded here, after initView has set mBannerContainer, because getBanner
        // adds the view to that container.
        getBanner().loadAD();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Refetches the current category when the fragment is shown again, so edits made
            // elsewhere appear without a manual refresh.
            getdata(myfenlei);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        getdata(myfenlei);
    }

    /**
     * Builds the list, pager and tabs and wires their listeners; it must run before any getdata
     * reply arrives, since the reply goes to listPSAdapter.
     */
    private void initView(View view) {
        mBannerContainer = view.findViewById(R.id.bannerContainer);
        list_all=view.findViewById(R.id.list_all);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_all.setLayoutManager(layoutManager);
        listPSAdapter= new ListPSAdapter(getActivity());

        list_all.setAdapter(listPSAdapter);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        ViewGroup indicators = view.findViewById(R.id.indicators);
        LoopViewPagerAdapter adapter = new LoopViewPagerAdapter(viewPager, indicators);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(adapter);
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i=0;i<pages.length;i++){
            list.add(pages[i]);
        }
        adapter.setList(list);
        // A tapped row opens GuanLiMiMaActivity with the entry's title, length, id, category and
        // password text as extras.
        listPSAdapter.setOnItemClickListener(new BaseRecyclerAdapter.MyItemClickListener() {
            @Override
            public void onItemClick( Object obj) {
                ListPW.DataBean bean=(ListPW.DataBean) obj;
                Intent intent=new Intent(getActivity(), GuanLiMiMaActivity.class);
                intent.putExtra("title",bean.getPasstitle());
                intent.putExtra("changdu",bean.getChangdu());
                intent.putExtra("ps_id",bean.id);
                intent.putExtra("fenlei",bean.getFenlei());
                intent.putExtra("ps_text",bean.getPasswd());
                startActivity(intent);
            }
        });
        refreshLayoutV=view.findViewById(R.id.refreshLayout);
        tabLayout=view.findViewById(R.id.tl_tab);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2D96D6"));
        tabLayout.setSelectedTabIndicatorHeight(6);
        tabLayout.setTabTextColors(Color.parseColor("#777777"),Color.parseColor("#2D96D6"));
        for (int i=0;i<mimas.length;i++){
            View view_type = View.inflate(getActivity(), R.layout.tab_item, null);
            TextView zw_titile = view_type.findViewById(R.id.name);
            zw_titile.setText(mimas[i]);
            // The first tab starts highlighted and is remembered in orderView so that the first
            // real selection can grey it out.
            if (i == 0) {
                zw_titile.setTextColor(Color.parseColor("#2D96D6"));
                orderView = view_type;
            }else{
                zw_titile.setTextColor(Color.parseColor("#888888"));
            }
            // Adding tabs before the selection listener is attached means no onTabSelected fires
            // during setup; the first fetch comes from onResume instead.
            tabLayout.addTab(tabLayout.newTab().setCustomView(view_type));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.name);
                String text = textView.getText().toString();
                // The category is chosen by comparing the tab's label text, so the strings here
                // must match mimas exactly, including the two spaces in the qq label.
                if ("默认密码".equals(text)) {
                    myfenlei="0";
                    getdata(myfenlei);
                } else if ("银行密码".equals(text)) {
                    myfenlei="1";
                    getdata(myfenlei);
                }else if ("游戏密码".equals(text)) {
                    myfenlei="2";
                    getdata(myfenlei);
                }
                else if ("邮箱密码".equals(text)) {
                    myfenlei="3";
                    getdata(myfenlei);
                }
                else if ("qq  密码".equals(text)) {
                    myfenlei="4";
                    getdata(myfenlei);
                }
                else if ("其他密码".equals(text)) {
                    myfenlei="5";
                    getdata(myfenlei);
                }
                else if ("明文密码".equals(text)) {
                    myfenlei="100";
                    getdata(myfenlei);
                }

                // Greys the previously highlighted label and highlights the new one; orderView
                // first holds the inflated tab layout and afterwards the TextView itself, and
                // findViewById finds R.id.name in both cases because a view matches its own id.
                if (orderView != null) {
                    TextView textView1 = orderView.findViewById(R.id.name);
                    textView1.setTextColor(Color.parseColor("#888888"));
                }
                textView.setTextColor(Color.parseColor("#2D96D6"));
                orderView = textView;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        refreshLayoutV.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed after a fixed 1500 ms delay, independent of when the
                // request finishes.
                refreshLayoutV.finishRefresh(1500);
                getdata(myfenlei);
            }

        });
    }

    /**
     * Fetches the password list for the category code leixing, identified by the unionid saved in
     * the "init" preferences; an empty string is sent if none is stored. Only a reply whose code
     * equals ApiConstant.OK replaces the list; other codes show the server message.
     */
    public void getdata(String leixing){
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("init",Context.MODE_PRIVATE);
        String unionid =sharedPreferences.getString("unionid","");

        NetworkRequest.getInstance(getActivity()).getListPw(leixing,unionid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    Gson gson=new Gson();
                    ListPW listPW=gson.fromJson(response,ListPW.class);
                    if(listPW.getCode()==ApiConstant.OK){
                        listPSAdapter.setList(listPW.getData());
                    }else if(listPW.getCode()==401){
                        Toast.makeText(getActivity(),listPW.getMsg(),Toast.LENGTH_LONG).show();
                        sharedPreferences.edit().putString("token","").commit();
                        sharedPreferences.edit().putString("headimgurl","").commit();
                        sharedPreferences.edit().putString("nickname","").commit();
                        sharedPreferences.edit().putString("mobile","").commit();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        EventBus.getDefault().post(1,"longinout");
                    }else{
                        Toast.makeText(getActivity(),listPW.getMsg(),Toast.LENGTH_LONG).show();

                    }

                }catch (Exception e){
                    Log.d("json异常","json异常"+e.toString());
                }

            }

            // Network failures and Volley errors are ignored, leaving the current list and showing
            // no message.
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }
      /**
       * The single banner view that getBanner creates or reuses and that onDestroy releases.
       */
      private UnifiedBannerView mBannerView;
    /**
     * Position id the current banner was built for; getBanner compares it with ADId.home_id to
     * decide whether to rebuild.
     */
    String mCurrentPosId = null;
    private boolean mLoadSuccess;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources when the fragment is destroyed.
        if (null != mBannerView) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mBannerView) {
            // Reapplies the full-width, wrap-height parameters after a rotation or other
            // configuration change.
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }
    }
    /**
     * Returns a banner ready for loadAD. A new view replaces the old one when none exists, when
     * the position id changed, or when the bidding token is non-empty; otherwise the existing view
     * only gets fresh layout parameters.
     */
    protected UnifiedBannerView getBanner() {
      String posId = ADId.home_id;
        if (mBannerView == null || !posId.equals(mCurrentPosId) || !TextUtils.isEmpty(mS2sBiddingToken)) {
            if (null != mBannerView) {
                mBannerView.destroy();
            }
            Log.d(TAG,"getBanner: BiddingToken "+mS2sBiddingToken);
            // With a non-empty bidding token the five-argument constructor passes that token;
            // otherwise the three-argument one is used.
            if(!TextUtils.isEmpty(mS2sBiddingToken))
            mBannerView = new UnifiedBannerView(getActivity(),posId, this,null,mS2sBiddingToken);
            else
                mBannerView = new UnifiedBannerView(getActivity(), posId, this);
            mBannerView.setLoadAdParams(DemoUtil.getLoadAdParams("banner"));
            mCurrentPosId = posId;
            // Clears the container first so that only the newly built banner is shown.
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(mBannerView, getUnifiedBannerLayoutParams());
        } else {
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }
        // Sets the banner's auto-refresh interval to 30 seconds and attaches a complaint listener
        // that only logs; both run on every call, including when the view is reused.
        mBannerView.setRefresh(30);
        mBannerView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.d(TAG,"onComplainSuccess");
            }
        });

        return mBannerView;
    }
    /**
     * Banners span the container's width and take their own height.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onNoAD(AdError error) {
    }

    @Override
    public void onADReceive() {
        if (null != mBannerView) {
            // Marks that an ad arrived, then logs its price fields, network name and the "mp" and
            // "request_id" extras.
            mLoadSuccess = true;
            Log.i(TAG, "onADReceive, ECPM: " + mBannerView.getECPM() + ", ECPMLevel: "
                    + mBannerView.getECPMLevel() + ", adNetWorkName: " + mBannerView.getAdNetWorkName()
                + ", testExtraInfo:" + mBannerView.getExtraInfo().get("mp")
                + ", request_id:" + mBannerView.getExtraInfo().get("request_id")
            );
            // A custom download confirmation listener is attached only when DownloadConfirmHelper
            // enables it.
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                mBannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            reportBiddingResult(mBannerView);
        }
    }
   /**
    * Reports the bidding outcome for the received ad and, when DemoUtil asks for it, sets the bid
    * ECPM to 300.
    */
   private void reportBiddingResult(UnifiedBannerView mBannerView) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(mBannerView);
        if(DemoUtil.isNeedSetBidECPM()){
            mBannerView.setBidECPM(300);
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

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked : ");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }
}
