// Stand-in for the GDT ad SDK (not served by any registry): parameters sent with an ad request,
// which no ad server here reads.
package com.qq.e.comm.constants;

public class LoadAdParams {

    public void setPassThroughInfo(String key, String value) {
    }
}
