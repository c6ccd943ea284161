// Stand-in for the GDT ad SDK (not served by any registry): parameters sent with an ad request.
package com.qq.e.comm.constants;

import java.util.HashMap;
import java.util.Map;

public class LoadAdParams {
    private final Map<String, String> passThroughInfo = new HashMap<>();

    public void setPassThroughInfo(String key, String value) {
        passThroughInfo.put(key, value);
    }
}
