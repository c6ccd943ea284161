/*
 * Records app usage events (startup, active, payment, click and collect) by sending each one as an
 * HTTP GET to a count.do endpoint on a configured host. One of the init methods must run first,
 * because it fills the static fields that every event reads: app id, alias, from, domain, version
 * and device id. Each event builds a query string with getSC, which adds a timestamp, a random
 * UUID and an MD5 token computed over those fields. That string is then passed through encrypt and
 * sent as the sc parameter. All the callbacks shown are empty, so success and failure are both
 * ignored.
 */
package com.zalrania.stat;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zalrania.stat.utils.HttpUtils;
import com.zalrania.stat.utils.SPUtils;
import com.zalrania.stat.utils.Utils;

import java.util.UUID;

/**
 * 流量统计类
 */
public class LBStat {

    /**
     * Appended last in the token input, so the server must hold the same value to verify the
     * token.
     */
    private static final String KEY = "YOUR_STAT_KEY";

    /**
     * Application context; a non-null value means init has already run, and any later init call is
     * then skipped.
     */
    private static Context context;
    /**
     * Device id, sent as sn and also fed into the token; it is ANDROID_ID or, as a fallback,
     * Build.SERIAL.
     */
    private static String sn;
    private static String appid;
    private static String alias;
    private static String version;
    private static String from;
    private static String domain;

    private LBStat() {
    }

    /**
     * 检查是否调用初始化方法
     */
    private static boolean isInit() {
        return context != null;
    }

    /**
     * 初始化，优先读取本地保存的配置，否则从 AndroidManifest.xml 的 meta-data 中读取
     */
    public static void init(Context context) {
        // Repeated calls return here, so the values from the first init stay in place.
        if (isInit()) {
            return;
        }

        String appid;
        String alias;
        String from;
        String domain;
        String version;

        // Each field prefers the value saved in the "lbstat" preferences and falls back to the
        // manifest meta-data key. For example, an empty saved appid yields the LBSW_APPID
        // meta-data value.
        appid = SPUtils.getString(context, "lbstat", "appid");
        appid = Utils.isEmpty(appid) ? Utils.getMetaData(context, "LBSW_APPID") : appid;

        alias = SPUtils.getString(context, "lbstat", "alias");
        alias = Utils.isEmpty(alias) ? Utils.getMetaData(context, "LBSW_ALIAS") : alias;

        from = SPUtils.getString(context, "lbstat", "from");
        from = Utils.isEmpty(from) ? Utils.getMetaData(context, "LBSW_FROM") : from;

        domain = SPUtils.getString(context, "lbstat", "domain");
        domain = Utils.isEmpty(domain) ? Utils.getMetaData(context, "LBSW_DOMAIN") : domain;

        version = SPUtils.getString(context, "lbstat", "version");
        version = Utils.isEmpty(version) ? Utils.getMetaData(context, "LBSW_VERSION") : version;

        // The six-argument init reads the saved preferences again, so for appid, alias, from and
        // domain the resolved values matter only where nothing is saved.
        init(context, appid, alias, from, domain, version);
    }

    /**
     * 初始化
     */
    public static void init(Context context, String appid, String alias, String from, String domain, String version) {

        if (isInit()) {
            return;
        }

        // Keeping the application context rather than the caller's context also marks the class as
        // initialised.
        LBStat.context = context.getApplicationContext();

        // A saved preference overrides the passed argument, so the caller's appid is used only
        // when nothing is saved under that key; alias, from and domain follow the same rule.
        LBStat.appid = SPUtils.getString(context, "lbstat", "appid");
        if (Utils.isEmpty(LBStat.appid)) {
            LBStat.appid = appid;
        }

        LBStat.alias = SPUtils.getString(context, "lbstat", "alias");
        if (Utils.isEmpty(LBStat.alias)) {
            LBStat.alias = alias;
        }

        LBStat.from = SPUtils.getString(context, "lbstat", "from");
        if (Utils.isEmpty(LBStat.from)) {
            LBStat.from = from;
        }

        LBStat.domain = SPUtils.getString(context, "lbstat", "domain");
        if (Utils.isEmpty(LBStat.domain)) {
            LBStat.domain = domain;
        }

        // Unlike the other four fields, version takes the argument directly and ignores saved
        // preferences.
        LBStat.version = version;
        LBStat.sn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // 该 ANDROID_ID 为部分设备共用的固定值，此时改用序列号
        if (Utils.isEmpty(sn) || sn.equals("9774d56d682e549c")) {
            sn = Build.SERIAL;
        }

    }

    /**
     * 启动调用
     */
    public static void start() {
        // Reads domain and the other static fields, so init must be called first. Because getSC
        // stamps in the time and a fresh UUID, each call yields a different URL.
        String url = "http://" + domain + "/count.do?" + "sc=" + encrypt(getSC("startup"));
        Log.e("DEBUG_LOG", url);

        HttpUtils.getString(url, new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
            }

            @Override
            public void onFailure(Exception ex) {
            }
        });
    }

    /**
     * 活跃调用
     */
    public static void active() {

        // Same flow as start, with the event type "active".
        String url = "http://" + domain + "/count.do?sc=" + encrypt(getSC("active"));

        HttpUtils.getString(url, new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
            }

            @Override
            public void onFailure(Exception ex) {
            }
        });
    }

    /**
     * 支付调用
     *
     * @param channel 支付渠道
     * @param order   订单号
     * @param status  支付状态
     * @param type    支付类型
     * @param sum     金额
     * @param tags    标签
     */
    public static void pay(String channel, String order, boolean status, String type, float sum, String tags) {
        // Payment fields are appended after the common part. status becomes "true" or "false", sum
        // uses float's text form (9.9f gives "9.9"), and the string fields are URL-encoded.
        StringBuilder sc = new StringBuilder(getSC("pay"));
        sc.append("&payment_channel=").append(Utils.urlEncode(channel));
        sc.append("&payment_order=").append(Utils.urlEncode(order));
        sc.append("&payment_status=").append(status);
        sc.append("&payment_type=").append(Utils.urlEncode(type));
        sc.append("&payment_sum=").append(sum);
        sc.append("&payment_tags=").append(Utils.urlEncode(tags));

        String url = "http://" + domain + "/count.do?sc=" + encrypt(sc.toString());

        HttpUtils.getString(url, new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
            }

            @Override
            public void onFailure(Exception ex) {
            }
        });
    }

    /**
     * Same as pay, except the given alias replaces the stored one both in the alias field and in
     * the token input.
     */
    public static void payWithAlias(String alias, String channel, String order, boolean status, String type, float sum, String tags) {

        StringBuilder sc = new StringBuilder(getSC("pay", alias));
        sc.append("&payment_channel=").append(Utils.urlEncode(channel));
        sc.append("&payment_order=").append(Utils.urlEncode(order));
        sc.append("&payment_status=").append(status);
        sc.append("&payment_type=").append(Utils.urlEncode(type));
        sc.append("&payment_sum=").append(sum);
        sc.append("&payment_tags=").append(Utils.urlEncode(tags));

        String url = "http://" + domain + "/count.do?sc=" + encrypt(sc.toString());

        HttpUtils.getString(url, new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
            }

            @Override
            public void onFailure(Exception ex) {
            }
        });

    }

    /**
     * 点击统计，需要填写控件的id
     */
    public static void click(int id) {
        // Converts the numeric id to text, so 42 becomes "42".
        click(id + "");
    }

    public static void click(String id) {
        // The id is appended as given, without URL encoding, before the whole string goes through
        // encrypt.
        String url = "http://" + domain + "/count.do?sc=" + encrypt(getSC("hits") + "&ctrl_id=" + id);

        HttpUtils.getString(url, new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
            }

            @Override
            public void onFailure(Exception ex) {
            }
        });
    }

    /**
     * 收集调用
     *
     * @param type    参数类型
     * @param content 参数内容
     */
    public static void collect(String type, String content) {
        // type and content are URL-encoded before the complete string is encoded by encrypt.
        String url = "http://" + domain + "/count.do?sc=" + encrypt(getSC("collect") + "&collect_type=" + Utils.urlEncode(type) + "&collect_content=" + Utils.urlEncode(content));

        HttpUtils.getString(url, new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
            }

            @Override
            public void onFailure(Exception ex) {
            }
        });
    }

    /**
     * 获取SC
     */
    private static String getSC(String type) {
        return getSC(type, alias);
    }

    private static String getSC(String type, String alias) {
        StringBuilder sb = new StringBuilder();
        // Seconds since the epoch. time and rnd appear both in the query and in the token input,
        // so the server can recompute the token from the fields it receives.
        long time = System.currentTimeMillis() / 1000;
        String rnd = UUID.randomUUID().toString();
        String token = getToken(time, rnd, alias);
        // Fields are written in the order app, alias, version, from, sn, time, rnd, token, type;
        // values are appended unescaped, and a null field appears as "null".
        sb.append("app=").append(appid).append("&");
        sb.append("alias=").append(alias).append("&");
        sb.append("version=").append(version).append("&");
        sb.append("from=").append(from).append("&");
        sb.append("sn=").append(sn).append("&");
        sb.append("time=").append(time).append("&");
        sb.append("rnd=").append(rnd).append("&");
        sb.append("token=").append(token).append("&");
        sb.append("type=").append(type);

        Log.e("DEBUG_LOG", sb.toString());

        return sb.toString();
    }

    /**
     * token 计算公式：token = MD5(app+alias+version+from+sn+time+rnd+KEY)
     */
    private static String getToken(long time, String rnd, String alias) {
        // Concatenates the fields with no separators in the documented order; a null field
        // contributes the text "null".
        String str = appid + alias + version + from + sn + time + rnd + KEY;
        // 计算MD5
        return Utils.getMD5(str);
    }

    /**
     * 对数据进行编码
     */
    private static String encrypt(String str) {

        // base64 处理
        str = Utils.getBase64(str);
        // After Base64, the string is reversed and then each character is shifted by the loop
        // below.
        str = Utils.reverse(str);
        char[] strArr = str.toCharArray();

        // Per-character mapping: 'Z' becomes 'a', 'z' becomes '0', '9' becomes 'A', '=' is kept,
        // and any other character moves to the next char code ('a' to 'b', '0' to '1'). For
        // example, "aZ9=" reversed is "=9Za", which becomes "=Aab".
        for (int i = 0; i < strArr.length; i++) {
            if (strArr[i] == 'Z') {
                strArr[i] = 'a';
                continue;
            }
            if (strArr[i] == 'z') {
                strArr[i] = '0';
                continue;
            }
            if (strArr[i] == '9') {
                strArr[i] = 'A';
                continue;
            }

            if (strArr[i] == '=') {
                continue;
            }

            strArr[i]++;

        }

        // The final URL encoding lets the shifted text, including '=' padding, travel as a single
        // query parameter value.
        return Utils.urlEncode(new String(strArr));
    }

}
