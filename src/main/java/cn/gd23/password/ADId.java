package cn.gd23.password;

/**
 * 广告位id
 */
public class ADId {
    //激励视频
    public static final String JIli_id = "jili";
    //首页横幅
    public static final String home_id = "home_banner";
    //我的横幅
    public static final String MeFragment_id = "me_banner";
    //添加横幅
    public static final String AddFragment_id = "add_banner";
}
