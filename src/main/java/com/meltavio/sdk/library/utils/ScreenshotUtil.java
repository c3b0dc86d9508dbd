/*
 * Captures an activity's or a dialog's window as a bitmap from its decor view's drawing cache. It
 * writes the bitmap as a PNG to one fixed path under the external storage root, so each capture
 * overwrites the last. It then inserts that file into the MediaStore image collection, tells the
 * user the outcome with a toast and broadcasts a media scan of the file. Both methods run the same
 * steps; only the captured window and the toast texts differ.
 */
package com.meltavio.sdk.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {
	
	public void screenshot(Activity activity){
		// 1.构建Bitmap

		// 得到整个View
		View view = activity.getWindow().getDecorView();
		// The cache has to be enabled and built before getDrawingCache can return the view's
		// current pixels; if it returns null, the writing and gallery steps below are skipped.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		// 获取手机根目录 getExternalStorageDirectory() : 获取外部存储器(扩展卡和内部存储卡)， 并不是 内部存储的。

		// 手机根目录
		String filePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/demo.png";

		// 时间作为名字
		String date = DateFormat.format("yyyy-MM-dd kk.mm.ss",
				System.currentTimeMillis()).toString();
		// 拼接名字
		String name = date + ".png";

		// 2.保存文件
		File file = new File(filePath);
		if (!file.getParentFile().exists()) {
			file.mkdirs();
		}
		// A failure to create the file here is only printed and the method goes on.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (bitmap != null) {
			try {
				FileOutputStream out = new FileOutputStream(file);

				// 压缩 参数一:压缩的格式 参数二:清晰度(0-100) 参数三:输出流
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				// The stream is flushed and closed before insertImage reads the file back by its
				// path, so the complete PNG is on disk by then.
				out.flush();
				out.close();

				// 保存图片到相册
				String url = MediaStore.Images.Media.insertImage(
						activity.getContentResolver(), file.getPath(),
						"demo.png", null);
				// insertImage returns the new content URI as a string, or null when the insert
				// fails; that null also picks the failure toast below.
				Bitmap returnBitmap = url == null ? null : MediaStore.Images.Media.getBitmap(
						activity.getContentResolver(), Uri.parse(url));

				if (url != null) {
					Toast.makeText(activity, "截图成功", Toast.LENGTH_SHORT).show();
					// The broadcast asks the media scanner to pick up the saved file.
					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(file);
					intent.setData(uri);
					activity.sendBroadcast(intent);

				} else {
					Toast.makeText(activity, "截图失败", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				// Any exception from writing, inserting or reading the image back ends up here,
				// and its message is added to the toast.
				Toast.makeText(activity, "截图出错：" + e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	/**
	 * The dialog variant runs the same pipeline on the dialog's window; the activity only supplies
	 * the content resolver, the toast context and the broadcast sender.
	 */
	public void screenshotDialog(Activity activity,Dialog dialog){
		// 1.构建Bitmap

		// 得到整个View
		View view = dialog.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		// 获取手机根目录 getExternalStorageDirectory() : 获取外部存储器(扩展卡和内部存储卡)， 并不是 内部存储的。

		// 手机根目录
		String filePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/demo.png";

		// 时间作为名字
		String date = DateFormat.format("yyyy-MM-dd kk.mm.ss",
				System.currentTimeMillis()).toString();
		// 拼接名字
		String name = date + ".png";

		// 2.保存文件
		File file = new File(filePath);
		if (!file.getParentFile().exists()) {
			file.mkdirs();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (bitmap != null) {
			try {
				FileOutputStream out = new FileOutputStream(file);

				// 压缩 参数一:压缩的格式 参数二:清晰度(0-100) 参数三:输出流
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();

				// 保存图片到相册
				String url = MediaStore.Images.Media.insertImage(
						activity.getContentResolver(), file.getPath(),
						"demo.png", null);
				Bitmap returnBitmap = url == null ? null : MediaStore.Images.Media.getBitmap(
						activity.getContentResolver(), Uri.parse(url));

				if (url != null) {
					// The success toast here uses the long duration; the other toasts are short.
					Toast.makeText(activity, "截图游客账号成功,可在相册查看哦",
							Toast.LENGTH_LONG).show();
					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(file);
					intent.setData(uri);
					activity.sendBroadcast(intent);

				} else {
					Toast.makeText(activity, "截图游客账号失败", Toast.LENGTH_SHORT)
							.show();
				}

			} catch (Exception e) {
				// Unlike screenshot, this error toast leaves out the exception message.
				Toast.makeText(activity, "截图游客账号出错", Toast.LENGTH_SHORT)
						.show();
			}
		}
		
	}

}
