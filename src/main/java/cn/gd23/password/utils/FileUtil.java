package cn.gd23.password.utils;

import android.os.Environment;

/**
 * Gives the absolute path of the primary external storage directory as a string.
 */
public class FileUtil {

    /**
     * 外部存储根目录
     */
    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
