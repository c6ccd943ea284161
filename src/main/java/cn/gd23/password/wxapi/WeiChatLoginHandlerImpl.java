/*
 * Handles WeChat authorization login through two paths that end in the same statically held
 * WeiChatLoginCallBack. onAuthUrl sends the URL through NetworkRequest and forwards the raw
 * response on success, while failures only show toasts. requestUserInfo runs GetUserInfoTask,
 * which fetches a URL with HttpURLConnection off the main thread and parses the JSON in
 * onPostExecute. The task then either notifies this object as OnGetUserInfoListener or passes a
 * semicolon-joined user string to the callback.
 */
package cn.gd23.password.wxapi;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.gd23.password.network.JsonParserUtil;
import cn.gd23.password.network.NetworkRequest;
import cn.gd23.password.network.RequestCallBack;
import cn.gd23.password.utils.ToastUtil;
import cn.gd23.password.weichat.WeiChatLoginHandler;

import com.android.volley.VolleyError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权登陆接口。
 */
public class WeiChatLoginHandlerImpl extends WeiChatLoginHandler implements OnGetUserInfoListener {
    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static WeiChatLoginHandlerImpl weiChatLoginHandler = new WeiChatLoginHandlerImpl();


    /**
     * Static, so the callback set last is shared with the static GetUserInfoTask; both success
     * paths call it without a null check, so setWeiChatLoginHandlerImplCallBack must run first.
     */
    private static WeiChatLoginCallBack weiChatLoginCallBack;

    public static WeiChatLoginHandlerImpl getInstance() {
        return weiChatLoginHandler;
    }

    /**
     * Replaced by each requestUserInfo call.
     */
    private GetUserInfoTask mGetUserInfoTask;

    /**
     * Each failure kind below only shows a toast, so the login callback is reached only through
     * onSuccess.
     */
    @Override
    protected void onAuthUrl(String urlStr, Context con) {
        // 这里获取到的只是授权链接，再通过服务器获取相关信息
             NetworkRequest.getInstance(con).getWeiXinAuthUrl(urlStr, new RequestCallBack<String>() {
                 @Override
                 public void onError(VolleyError error) {
                     ToastUtil.s("网络错误");
                 }

                 @Override
                 public void onSuccess(String s) {
//               成功시 돌아오는 정보
                     Log.e("微信授权登录:",JsonParserUtil.filterMessage(s));
                     // Forwards the raw server string unparsed, unlike GetUserInfoTask, which
                     // sends a semicolon-joined string to the same callback.
                     weiChatLoginCallBack.onWeiXinLoginSuccess(s);
                 }

                 @Override
                 public void onFailure_entity(String errorStr) {
//                서버에서 돌아오는 Exception 정보
                     super.onFailure_entity(errorStr);
                     // A server error shows its message.
                     if (!TextUtils.isEmpty(JsonParserUtil.filterMessage(errorStr))) {
                         ToastUtil.s(JsonParserUtil.filterMessage(errorStr));
                     }
                 }


                 @Override
                 public void onFailure(String reason) {
//                기타 Exception
                     ToastUtil.s(reason);
                 }


             });
    }

    /**
     * A new task is needed per call because an AsyncTask can be executed only once.
     */
    private void requestUserInfo(String url, Context con) {
        mGetUserInfoTask = new GetUserInfoTask(this, url, con);
        mGetUserInfoTask.execute();
    }

    public void setWeiChatLoginHandlerImplCallBack(WeiChatLoginCallBack callback){
        weiChatLoginCallBack = callback;
    }


    /**
     * Only logs the string; nothing reaches the login callback from here.
     */
    @Override
    public void onGetUserInfo(String parame, Context con) {
        // 请求到用户信息
        Log.e("wwwwwww",parame);
    }

    /**
     * Called by GetUserInfoTask when the response contains errcode; it only logs.
     */
    @Override
    public void onNetError() {
        Log.d("wwwwww", "获取微信账户信息失败");
    }

    public interface WeiChatLoginCallBack{
        public void onWeiXinLoginSuccess(String loginInfo);
    }

    /**
     * 请求用户信息的类
     */
    static class GetUserInfoTask extends AsyncTask<Object, Void, String> {

        private static final String TAG = GetUserInfoTask.class.getSimpleName();

        private String mUrl;
        private OnGetUserInfoListener mListener;
        private Context mContext;

        public GetUserInfoTask(OnGetUserInfoListener listener, String url, Context context) {
            mListener = listener;
            mUrl = url;
            mContext = context;
        }

        @Override
        protected String doInBackground(Object... params) {
            // Lines are appended without separators, so the body comes back as one line. On a bad
            // URL or I/O error the trace is printed and whatever was read, possibly an empty
            // string, is returned.
            StringBuilder builder = new StringBuilder();
            HttpURLConnection connect = null;
            BufferedReader reader = null;
            try {
                URL userUrl = new URL(mUrl);
                connect = (HttpURLConnection) userUrl.openConnection();
                reader = new BufferedReader(new InputStreamReader(connect.getInputStream(), "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connect != null) {
                    connect.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String result = builder.toString();
            Log.e("授权登录后结果：", result);
            return result;
        }

        /**
         * Runs on the main thread. An empty or non-JSON result throws JSONException, which is
         * caught, so no listener or callback is called.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG, "onPostExecute 请求结果： " + result);
            try {
                JSONObject j = new JSONObject(result);
                if (j.has("errcode")) { // 获取信息失败
                    mListener.onNetError();
                } else {
                    // getString throws if any of the four keys is missing, which also ends in the
                    // catch with no callback.
                    String unionId = j.getString("unionid");
                    String nickName = j.getString("nickname");
                    String headImgUrl = j.getString("headimgurl");
                    String openId = j.getString("openid");
                    // Order is openid, unionid, nickname, headimgurl; for example A, B, C, D gives
                    // "A;B;C;D".
                    weiChatLoginCallBack.onWeiXinLoginSuccess(openId + ";" + unionId + ";" + nickName
                            + ";" + headImgUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
