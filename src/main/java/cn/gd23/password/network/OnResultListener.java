/*
 * Declares one callback that receives a result as a string.
 */
package cn.gd23.password.network;

public interface OnResultListener {
    void onResult(String data);
}
