/*
 * Reply to log in, registration and code requests. LoginActivity treats it as a log in only when
 * code equals ApiConstant.OK and data is present, and then copies the five user fields into the
 * "init" preferences.
 */
package cn.gd23.password.Bean;

/**
 * 登录/注册/验证码的返回: code, msg and the logged-in user.
 */
public class LoginBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any field the reply omits stays null and is passed on as null.
         */
        private String unionid;
        private String token;
        private String nickname;
        private String mobile;
        private String headimgurl;

        public String getUnionid() {
            return unionid;
        }

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
