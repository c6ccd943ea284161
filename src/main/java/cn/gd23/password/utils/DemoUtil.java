package cn.gd23.password.utils;

import com.qq.e.comm.constants.LoadAdParams;

/**
 * 广告的加载参数和校验
 */
public class DemoUtil {

    public static LoadAdParams getLoadAdParams(String value) {
        LoadAdParams params = new LoadAdParams();
        // The value reaches the ad SDK under the key "scene".
        params.setPassThroughInfo("scene", value);
        return params;
    }

    /**
     * 广告加载成功且在有效期内才可展示；否则按需提示
     */
    public static boolean isAdValid(boolean loadSuccess, boolean isValid, boolean showToast) {
        // Load success is checked first, so an ad that never loaded always shows the loading
        // message.
        if (!loadSuccess) {
            if (showToast) ToastUtil.s("请加载广告成功后再进行展示");
            return false;
        }
        if (!isValid) {
            if (showToast) ToastUtil.s("广告已经过期，请重新加载广告");
            return false;
        }
        return true;
    }

    /**
     * Only the S2S bidding flow needs the app to set a bid price; this app bids through none.
     */
    public static boolean isNeedSetBidECPM() {
        return false;
    }
}
