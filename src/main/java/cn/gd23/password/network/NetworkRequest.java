/*
 * Turns each account, password, feedback and ad operation into one HTTP call. A method packs its
 * arguments into a map under the server's field names and hands it, with an endpoint from
 * ApiConstant, to the VolleyServiceUtil instance, which reports back through the given
 * RequestCallBack. Form requests are POSTs, while the version and ad lookups are GETs with no
 * parameters. One instance is shared, created by the first getInstance call with that call's
 * Context.
 */
package cn.gd23.password.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class NetworkRequest {
    private final static String TAG = NetworkRequest.class.getSimpleName();
    /**
     * Set once by getInstance and kept for the life of the process.
     */
    private static NetworkRequest networkRequest;
    /**
     * Context from the first getInstance call, passed to VolleyServiceUtil on every request.
     */
    private Context mContext;
    private RequestParameter requestParameter;


    private NetworkRequest(Context context) {
        this.mContext = context;
        requestParameter = RequestParameter.getInstance(context);
    }

    /**
     * 获取网络请求实例
     *
     * @param context
     * @return
     */
    public static NetworkRequest getInstance(Context context) {
        // Only the first call's context is kept; later calls return the same object even when
        // given a different Context.
        if (networkRequest == null)
            networkRequest = new NetworkRequest(context);
        return networkRequest;
    }

    /**
     * 输入表单登录
     *
     * @param moblie
     * @param yanzhengma
     * @param passwore
     */
    public void login(String moblie, String passwore, String yanzhengma, RequestCallBack callBack) {
        // Parameter order is mobile, password, code, so callers must pass the password second and
        // the verification code third.
        Map<String, Object> temp = new HashMap<>();
        temp.put("mobile", moblie);
        temp.put("code", yanzhengma);
        temp.put("password", passwore);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.LoginMoble, temp, callBack);
    }

    public void getMSG(String userPhone, String type, RequestCallBack callBack) {
        // type is sent unchanged next to the phone number; no check is made here on its value.
        Map<String, Object> temp = new HashMap<>();
        temp.put("mobile", userPhone);
        temp.put("type", type);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.sendSMS, temp, callBack);
    }

    /**
     * 新用户注册
     *
     * @param moblie
     * @param password
     * @param code
     */
    public void register(String moblie, String password, String code, RequestCallBack callBack) {
        // Sends the same mobile, code and password fields as login, in the same argument order;
        // only the endpoint differs.
        Map<String, Object> temp = new HashMap<>();
        temp.put("mobile", moblie);
        temp.put("code", code);
        temp.put("password", password);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.LoginMobleRegister, temp, callBack);
    }

    /**
     * 绑定微信
     *
     * @param moblie
     * @param code
     */
    public void banding(String moblie, String code, RequestCallBack callBack) {
        // Sends only mobile and code, with no user id, to the bind-WeChat endpoint.
        Map<String, Object> temp = new HashMap<>();
        temp.put("mobile", moblie);
        temp.put("code", code);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.bandingWX, temp, callBack);
    }

    /**
     * 验证手机号（重置手势密码）
     *
     * @param moblie
     * @param code
     */
    public void yangzhengshouji(String moblie, String code, RequestCallBack callBack) {
        // Same two fields as banding, but posted to the RESETSHOUSHI endpoint.
        Map<String, Object> temp = new HashMap<>();
        temp.put("mobile", moblie);
        temp.put("code", code);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.RESETSHOUSHI, temp, callBack);
    }

    /***
     * 获取微信的唯一id号请求
     * @param wxorqq
     * @param unionid
     * @param nickname
     * @param callBack
     */

    public void saveid(String wxorqq, String unionid, String nickname, RequestCallBack callBack) {
        // Posts to the same Login endpoint as app_getsaveid, but with unionid and nickname instead
        // of weixinid and userid, and with wxorqq taken from the caller.
        Map<String, Object> temp = new HashMap<>();
        temp.put("wxorqq", wxorqq);
        temp.put("unionid", unionid);
        temp.put("nickname", nickname);

        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.app_getsaveid, temp, callBack);
    }

    /**
     * 获取密码列表
     */
    public void getListPw(String fenlei, String unionid, RequestCallBack callBack) {
        // Sends the category and the user id that the list is requested for.
        Map<String, Object> temp = new HashMap<>();
        temp.put("fenlei", fenlei);
        temp.put("unionid", unionid);

        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.ListPS, temp, callBack);
    }

    /***
     * 获取服务器上最新的版本信息
     * @param callBack
     */

    public void getvesion(RequestCallBack callBack) {

        // Passes null for both extra arguments of volleyStringGet, so no parameters go with the
        // version lookup.
        VolleyServiceUtil.getInstance(mContext).volleyStringGet(ApiConstant.app_getvetion, null, null, callBack);
    }

    /***
     * 获取广告图片
     * @param callBack
     */

    public void getadSplash(RequestCallBack callBack) {
        // Same null-argument GET as getvesion, aimed at the splash-ad JSON.
        VolleyServiceUtil.getInstance(mContext).volleyStringGet(ApiConstant.adSplash, null, null, callBack);
    }

    /***
     * 获取弹窗广告
     * @param callBack
     */

    public void getad_dialog(RequestCallBack callBack) {
        // Same null-argument GET as getvesion, aimed at the dialog-ad JSON.
        VolleyServiceUtil.getInstance(mContext).volleyStringGet(ApiConstant.getad_dialog, null, null, callBack);
    }


    /**
     * 添加密码请求
     */
    public void add_Passwd(String fenlei, String unionid, String pass, String passtitle, String changdu, RequestCallBack callBack) {
        // The pass argument goes under the key passtext; changdu is sent as the caller's string.
        Map<String, Object> temp = new HashMap<>();
        temp.put("fenlei", fenlei);
        temp.put("unionid", unionid);
        temp.put("passtitle", passtitle);
        temp.put("passtext", pass);
        temp.put("changdu", changdu);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.AddPassWd, temp, callBack);
    }

    /**
     * 授权登录请求保存用户信息
     */
    public void app_getsaveid(String nickname, String weixinid, String userid, RequestCallBack callBack) {
        Map<String, Object> temp = new HashMap<>();
        // wxorqq is always sent as "1" here, while saveid takes it as a caller-supplied string.
        temp.put("wxorqq", "1");
        temp.put("weixinid", weixinid);
        temp.put("userid", userid);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.app_getsaveid, temp, callBack);
    }

    /***
     * 更新密码
     * @param fenlei
     * @param unionid
     * @param pass
     * @param passtitle
     * @param changdu
     * @param passid
     * @param callBack
     */
    public void up_Passwd(String fenlei, String unionid, String pass, String passtitle, String changdu, String passid, RequestCallBack callBack) {
        // Same fields as add_Passwd plus passid, posted to the update endpoint instead of the save
        // one.
        Map<String, Object> temp = new HashMap<>();
        temp.put("fenlei", fenlei);
        temp.put("unionid", unionid);
        temp.put("passtitle", passtitle);
        temp.put("passtext", pass);
        // passid + "" turns a null passid into the text "null" rather than leaving the value null.
        temp.put("passid", passid + "");
        temp.put("changdu", changdu);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.UPPassWd, temp, callBack);
    }

    /**
     * 删除密码
     */
    public void app_delete(String unionid, String passwid, RequestCallBack callBack) {
        Map<String, Object> temp = new HashMap<>();
        temp.put("unionid", unionid);
        // As in up_Passwd, a null passwid is sent as the text "null".
        temp.put("passid", passwid + "");
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.app_delete, temp, callBack);
    }

    /**
     * 微信授权登录
     *
     * @param callBack 请求回调
     */
    public void getWeiXinAuthUrl(String code, final RequestCallBack<String> callBack) {
        // Only the code is sent; the callback is typed to String, unlike the raw RequestCallBack
        // the other methods take.
        Map<String, Object> temp = new HashMap<>();
        temp.put("code", code);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.WeixinLogin, temp, callBack);
    }

    /**
     * 意见反馈
     *
     * @param lianxi
     * @param callBack 请求回调
     */
    public void addYijian(String lianxi, String strs, RequestCallBack callBack) {
        // The second argument, strs, goes under the key text, and the first goes under lianxi.
        Map<String, Object> temp = new HashMap<>();
        temp.put("text", strs);
        temp.put("lianxi", lianxi);
        VolleyServiceUtil.getInstance(mContext).volleyStringPost(ApiConstant.AddYijian, temp, callBack);
    }
}
