/*
 * Sends HTTP requests through one shared Volley queue and hands each reply to a RequestCallBack's
 * onSuccess or onError, and it also loads images into ImageViews. getInstance builds the single
 * instance on its first call, and every request method then shares its queue and stored context.
 * The POST variants that take parameters, and the GET variant, add headers from RequestParameter.
 * Replies to the parameterised POSTs are trimmed by OkRespose before they reach the callback.
 * Apart from the two-argument POST, each request gets a 10-second timeout with one retry.
 * zoomBitmap scales a downloaded bitmap to the size of its target view.
 */
package cn.gd23.password.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class VolleyServiceUtil {

    private static final String TAG = VolleyServiceUtil.class.getSimpleName();
    /**
     * Created on the first getInstance call and reused after that, so its mQueue and mContext come
     * from whichever context was passed first.
     */
    private static VolleyServiceUtil volleyService = null;
    private Context mContext;
    private RequestQueue mQueue;

    private Gson gson;

    /**
     * The queue is built from the context here, so every request and its disk cache belong to this
     * one instance.
     */
    private VolleyServiceUtil(Context context) {
        mContext = context;
        mQueue = Volley.newRequestQueue(context);
        gson = new Gson();
    }


    public static VolleyServiceUtil getInstance(Context context) {

        // Only the first call's context is used. Later calls get the same instance whatever
        // context they pass.
        if (volleyService == null) {
            volleyService = new VolleyServiceUtil(context);
        }
        return volleyService;
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * ConnectivityManager, no active network or any exception (for example a null context) all
     * give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The queue's cache is keyed by url. When an entry exists, its bytes are decoded with the
     * platform default charset and passed through OkRespose as a success. Otherwise nothing
     * reaches the callback and the lookup is only logged.
     */
    private void getFromDiskCache(String url, Class modelClass, final RequestCallBack responsCallBack) {
        Cache cache = mQueue.getCache();
        if(cache.get(url)!=null){
            OkRespose(url,new String(cache.get(url).data),responsCallBack);
        }else{
            Log.d(TAG,"没有缓存数据");
        }
    }

    /**
     *Post 请求
     */
    public void volleyStringPost(String url,final RequestCallBack responsCallBack) {
        // No headers, params or retry policy are set here, so Volley's defaults apply and the raw,
        // untrimmed reply goes straight to onSuccess.
        StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                responsCallBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responsCallBack.onError(error);
            }
        });
        mQueue.add(request);
    }
    /**
     *Post 请求
     */
    public void volleyStringPost(final String url, final Map parameter, final RequestCallBack responsCallBack) {
        // Only the parameter names and the reply's message are logged: the values and the reply
        // carry passwords and tokens.
        Log.d(TAG,"url地址："+url);
        StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                Log.e("url:",url);
                if (parameter != null){
                    Log.e("参数:",parameter.keySet().toString());
                }
                Log.e("ok:",JsonParserUtil.filterMessage(response));

                // Success is routed through OkRespose, so this callback gets the trimmed reply,
                // unlike the two-argument POST.
                OkRespose(url,response,responsCallBack);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responsCallBack.onError(error);

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the body and form-encodes these entries, so the
                // map has to hold String keys and values.
                return parameter;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are fetched from RequestParameter each time Volley sends the request,
                // not when the request is built.
                return RequestParameter.getInstance(mContext).getheaders();
            }
        };
        // Timeout 10*1000 = 10000 ms with 1 retry. With the default backoff multiplier of 1, the
        // retry waits 10000 + 10000*1 = 20000 ms before failing to onError.
        request.setRetryPolicy(new DefaultRetryPolicy(10*1000,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // For a POST this is just the url, because the parameters travel in the body and not in
        // the query string.
        Log.d(TAG,"urlwwwww:" +request.getUrl());
        mQueue.add(request);
    }

    /**
     * Works like the three-argument volleyStringPost except that getHeaders is not overridden, so
     * no RequestParameter headers are sent.
     */
    public void volleyStringPostd(final String url, final Map parameter, final RequestCallBack responsCallBack) {
        Log.d(TAG,"url地址："+url);
        StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                Log.e("url:",url);
                if (parameter != null){
                    Log.e("参数:",parameter.keySet().toString());
                }
                Log.e("ok:",JsonParserUtil.filterMessage(response));

                OkRespose(url,response,responsCallBack);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responsCallBack.onError(error);

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return parameter;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10*1000,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Log.d(TAG,"urlwwwww:" +request.getUrl());
        mQueue.add(request);
    }

    /**
     * Each parameterised POST success passes through here. Trimming turns, for example, "
     * {...}\n" into "{...}" before the callback sees it.
     */
    private void OkRespose(String url, String response,final RequestCallBack responsCallBack){

        //去掉返回值首尾的空白
        responsCallBack.onSuccess(response.trim());
    }

    /**
     * Get 请求
     */
    public void volleyStringGet(final String url, final Map<String, String> parameter, Class modelClass, final RequestCallBack responsCallBack) {
        if(parameter !=null && !parameter.isEmpty()){
        }
        Log.d(TAG,"Request url: "+url);

        // The constructor without a method argument makes a GET request. The reply is passed on
        // untrimmed.
        StringRequest request = new StringRequest(url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                Log.d(TAG,"Request url ss: "+response);
                responsCallBack.onSuccess(response);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responsCallBack.onError(error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return RequestParameter.getInstance(mContext).getheaders();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    parsed = null;
                    e.printStackTrace();
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10*1000,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(request);
    }

    /**
     * A max width and height of 0, 0 make Volley decode the image at full size, at 4 bytes per
     * pixel for ARGB_8888. Errors are ignored, so the view keeps its current image.
     */
    public void readBitmapViaVolley(String url, final ImageView imageView) {
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        imageView.setImageBitmap(response);
                    }
                },
                0, 0,
                Bitmap.Config.ARGB_8888,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        imageRequest.setRetryPolicy(new DefaultRetryPolicy(10*1000,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(imageRequest);
    }

    /**
     * Works like readBitmapViaVolley, but the decoded bitmap is rescaled by zoomBitmap to the
     * view's layout size before it is set.
     */
    public void readBitmapViaVolleys(String url, final ImageView imageView) {
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        // MATCH_PARENT and WRAP_CONTENT are negative: with no exact size to
                        // scale to, zoomBitmap keeps the image as it is.
                        ViewGroup.LayoutParams laparams = imageView.getLayoutParams();
                        imageView.setImageBitmap(zoomBitmap(response, laparams.width, laparams.height));
                    }
                },
                0, 0,
                Bitmap.Config.ARGB_8888,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        imageRequest.setRetryPolicy(new DefaultRetryPolicy(10*1000,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(imageRequest);
    }

    /**
     * 按比例缩放图片
     *
     * @param origin      原图
     * @param ivWidth  ImageView的宽
     * @param ivHeight ImageView的高
     * @return 新的bitmap
     */
    public Bitmap zoomBitmap(Bitmap origin, int ivWidth, int ivHeight) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleX = ((float) ivWidth) / width;
        float scaleY = ((float) ivHeight) / height;

        int Width = 0, Height = 0;
        // Example: a 400x200 image for a 100x100 view gives scaleX 0.25 and scaleY 0.5, so scaleY
        // wins and the result is 200x100.
        if (scaleX > scaleY) {
            Width = (int) (width * scaleX);
            Height = (int) (height * scaleX);
        } else if (scaleX <= scaleY) {
            Width = (int) (width * scaleY);
            Height = (int) (height * scaleY);
        }
        // A chosen scale of zero or less, or one small enough to truncate to 0, leaves a size that
        // createScaledBitmap would reject, so the original is returned.
        if (Width <= 0 || Height <= 0) {
            return origin;
        }
        return Bitmap.createScaledBitmap(origin, Width, Height,
                true);
    }
}
