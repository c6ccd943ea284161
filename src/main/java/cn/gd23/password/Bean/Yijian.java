/*
 * Reply with only a code and a message, and no data.
 */
package cn.gd23.password.Bean;

/**
 * AddYijian的返回 {"code":200,"msg":"..."}
 */
public class Yijian {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
