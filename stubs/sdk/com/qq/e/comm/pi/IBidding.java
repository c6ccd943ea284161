// Stand-in for the GDT ad SDK (not served by any registry): client-side bidding of a loaded ad.
package com.qq.e.comm.pi;

public interface IBidding {
    int getECPM();

    void setBidECPM(int price);

    void sendWinNotification(int price);
}
