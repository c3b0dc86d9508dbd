/*
 * Checks whether external storage is usable. isSDCardAvaiable looks at the mount state.
 * getPermisonCanUse then proves access by creating, writing and reading back a small file in the
 * storage root.
 */
package com.meltavio.sdk.library.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardUtil {

    public static boolean getPermisonCanUse() {
        // Without usable storage, the write test is skipped.
        if (!isSDCardAvaiable()) {// SD 卡不可用
            return false;
        }
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            String fullPathName = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/123.txt";
            File file = new File(fullPathName);
            if (!file.getParentFile().exists()) {
                file.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening a FileOutputStream truncates earlier content, so the file holds exactly the
            // four bytes written.
            os = new FileOutputStream(fullPathName);
            os.write("test".getBytes());
            os.flush();

            is = new FileInputStream(new File(fullPathName));
            // available() sizes the buffer to the bytes on file. The read only proves readability,
            // and its content is not checked.
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer, 0, len);
            // Reaching here means both the write and the read succeeded. The finally block still
            // closes both streams.
            return true;
        } catch (Exception e) {
            // Any failure, such as a missing storage permission, is written to the log file and
            // gives false.
            AppUtil_OuterAccess.writeLog2File("下载文件获取的SD卡是否可用:" + e.getMessage(), 0);
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * 判断SDCard是否可用
     *
     * @return
     */
    public static boolean isSDCardAvaiable() {
        // Storage counts as available when it is mounted, or when it is built-in rather than
        // removable, even if not mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable()) {// 检测内卡是否可用
            return true;
        } else {
            return false;
        }
    }
}
