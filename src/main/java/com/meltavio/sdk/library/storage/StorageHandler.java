/*
 * Writes and reads whole string files in the app-specific directory returned by
 * getExternalFilesDir, through one eagerly created instance. Both methods act only when external
 * storage is mounted or not removable. Otherwise saving does nothing and reading returns "".
 */
package com.meltavio.sdk.library.storage;

import android.content.Context;
import android.os.Environment;

import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class StorageHandler {
    private String TAG = "StorageHandler";
    private static StorageHandler INSTANCE = new StorageHandler();

    private StorageHandler() {
    }

    public static StorageHandler getInstance() {
        return INSTANCE;
    }

    public void saveToFilesDir() {
    }

    public void saveToExternalStorageDirectory() {
    }


    /**
     * 创建一个到 /Android/data/<包名>/<文件名>
     */
    public void saveToExternalFilesDir(Context context, String fileName,
                                       String content) throws Exception {
        // Either condition is enough: storage is mounted, or the primary storage is built in and
        // not removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {

            File deviceFile = new File(context.getExternalFilesDir(""),
                    fileName);

            FileOutputStream fos = null;
            try {
                // Opening the stream replaces any existing file. The text is encoded with the
                // platform default charset.
                fos = new FileOutputStream(deviceFile);
                fos.write(content.getBytes());
                fos.flush();
            } catch (Exception e1) {
                // Open and write errors are logged and swallowed here. An exception from close in
                // the finally block still propagates to the caller.
                AppUtil_OuterAccess.writeLog2File("保存app外置SD卡设备文件："
                        + e1.getMessage(), 0);

                e1.printStackTrace();
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }

        }
    }

    public String readFromExternalFilesDir(Context context, String fileName)
            throws Exception {

        // Returned unchanged when storage is unavailable or the file does not exist.
        String content = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {

            File deviceFile = new File(context.getExternalFilesDir(""),
                    fileName);

            if (deviceFile.exists()) {
                FileInputStream fis = new FileInputStream(deviceFile);
                try {
                    // The buffer is sized from available() and filled with a single read call.
                    int length = fis.available();

                    byte[] buffer = new byte[length];
                    fis.read(buffer, 0, length);

                    // 将buffer按照UTF-8编码
                    content = new String(buffer);// 只要编码一致就没有任何乱码
                } finally {
                    // Closing in finally releases the stream even when read throws.
                    fis.close();
                }
            }

        }
        return content;

    }

}
