package cn.gd23.password.utils;

import com.qq.e.comm.pi.IBidding;

/**
 * 客户端竞价结果上报
 */
public class DemoBiddingC2SUtils {

    /**
     * The app takes one ad network only, so a loaded ad has won at its own price.
     */
    public static void reportBiddingWinLoss(IBidding ad) {
        ad.sendWinNotification(ad.getECPM());
    }
}
