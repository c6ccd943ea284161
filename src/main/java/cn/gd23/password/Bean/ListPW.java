/*
 * Reply holding one category's password entries: code and msg as in the other replies, plus a list
 * in which each entry has a title, a pattern, a category and a length, all kept as strings.
 */
package cn.gd23.password.Bean;

import java.util.List;

/**
 * PassList的返回: code, msg and the entries of one category.
 */
public class ListPW {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Public with no getter, unlike the other entry fields.
         */
        public long id;
        private String passtitle;
        //"，"分隔的每一位，"?"为空位
        private String passwd;
        private String fenlei;
        /**
         * The length arrives as text and is not converted here.
         */
        private String changdu;

        public String getPasstitle() {
            return passtitle;
        }

        public String getPasswd() {
            return passwd;
        }

        public String getFenlei() {
            return fenlei;
        }

        public String getChangdu() {
            return changdu;
        }
    }
}
