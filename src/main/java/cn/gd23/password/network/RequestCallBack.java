package cn.gd23.password.network;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

/**请求结果回调*/
public abstract class RequestCallBack<T>
{
	/**请求成功*/
	public abstract void onSuccess(T t);

	/**把返回的json解析为实体，解析成功则回调onSuccess*/
	public void analysisEntity(String string,Class clzz)
	{
		T t=null;
		try
		{
			// Parsing uses the given class, so the cast to T is unchecked and clzz must match T.
			t=(T)new Gson().fromJson(string,clzz);

		}catch(Exception e)
		{
			Log.d("json异常","json异常"+e.toString());
		}
		// If parsing fails or yields null, onFailure is told.
		if(null!=t)
		{
			onSuccess(t);
		}else
		{
			onFailure("json异常");
		}
	}

	/**
	 * Optional hook with an empty default, so subclasses override it only when needed.
	 */
	public void onFailure_entity(T t){}

	/**请求失败*/
	public abstract void onFailure(String message);

	/**请求错误*/
	public abstract void onError(VolleyError volleyError);
}
