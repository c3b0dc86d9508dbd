/*
 * Compares a server-supplied version code with the installed one and, when the server's is higher,
 * downloads the APK and launches the system installer. A normal update asks the user first; a
 * forced update goes straight to the download. DownloadApkThread sends a HEAD request to learn the
 * size and pre-sizes the target file. ReDownloadApkThread then fetches the byte range with a GET,
 * saving its byte count to a tempfile so a retry can resume. Worker threads report to the UI
 * through mHandler: DOWNLOAD redraws progress and DOWNLOAD_FINISH installs. mHashMap, mSavePath,
 * progress and retryCount are shared state that checkUpdate and DownloadApkThread fill in before
 * later steps read them.
 */
package com.meltavio.sdk.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import android.support.v4.content.FileProvider;

import com.meltavio.sdk.library.download.DownloadWorker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateManager {

	private static final String TAG = "UpdateManager";
	/* 包含下载地址和文件名 */
	HashMap<String, String> mHashMap;
	/* 下载保存路径 */
	private String mSavePath;
	/* 记录进度条数量 */
	private int progress;
	/* 是否取消更新 */
	private boolean cancelUpdate = false;
	private String verName;
	private int forcedUpdate;
	private String apkName;

	private Context mContext;
	/* 更新进度条 */
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	/* 下载失败后重试的次数和间隔 */
	private static final int MAX_RETRY = 3;
	private static final long RETRY_DELAY_MS = 3000;
	/**
	 * Shared by every ReDownloadApkThread and never reset in this class, so one UpdateManager
	 * allows at most MAX_RETRY retries in total.
	 */
	private int retryCount;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Returns early when the integrator disables SDK updates, when the server reports version 0,
	 * or when the versions match. A lower remote version also does nothing, because only
	 * remoteVersion > currentVersion goes on. After setting the update flag, forcedUpdate 0
	 * prompts, 1 downloads directly, and any other value stops there.
	 */
	public void checkUpdate(int version, int forcedUpdate, String downloadUrl, String verName) {
		LogUtil.i(TAG, "checkUpdate: " + version + forcedUpdate + downloadUrl + verName);
		//当前接入方需要SDK不管理更新
		if (ConfigController.PACKAGE_DONOTUPDATE == 1) {
			return;
		}
		
		this.verName =verName;
		int remoteVersion = version;// 服务器版本
		int currentVersion = AppUtil.getVersionCode(mContext);// 本地版本

		AppUtil_OuterAccess.writeLog2File("other sdk  ingame  checkUpdate: " + remoteVersion + "--" + currentVersion + "--" +
				forcedUpdate + "--" + downloadUrl + "--" + verName, 0);

		if (remoteVersion == 0) { //开发人员没有配置更新则不进行更新下载
			return;
		} else if (remoteVersion == currentVersion) {
			return;
		}

		if (DebugController.testDownloadByBrower) {// 测试用
			DownloadWorker.byBrowser(mContext, downloadUrl).download();
			return;
		}
		
		if (!DebugController.testDownloadByBrower && remoteVersion > currentVersion) {
			AppUtil.setIsDoAppUpdate(mContext,1);
			/*
			 * 服务器版本大于本地版本
			 */
			String[] urlParts=downloadUrl.split("/");
			apkName = urlParts[urlParts.length-1];
			LogUtil.i(TAG, "checkUpdate: "+apkName);
			//包含下载url和名字的map
			mHashMap = new HashMap<String, String>();
			mHashMap.put("name", apkName);
			mHashMap.put("url", downloadUrl);

			
			this.forcedUpdate = forcedUpdate;
			if (forcedUpdate == 0) {//有升级包 普通更新
				showNoticeDialog(); //提示对话框
			} else if (forcedUpdate == 1) {//有升级包 强制更新
				showForceNoticeDialog();
			} 
		}
	}

	/**
	 * Both buttons dismiss this non-cancelable prompt; only "yes" goes on to the download.
	 * Resource ids are looked up by name in the host package at run time.
	 */
	private void showNoticeDialog() {
		final Dialog updateDialog = new Dialog(mContext,
				AppUtil.getIdByName("hand_WaitProgressDialog", "style", mContext.getPackageName(), mContext));
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(
				AppUtil.getIdByName("hand_layout_update_noforce",
						"layout", mContext.getPackageName(), mContext), null);

		Button bUpdate_no = (Button) v.findViewById(AppUtil.getIdByName(
				"id_layout_update_noforce_false", "id",
				mContext.getPackageName(), mContext));
		bUpdate_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
			}
		});

		Button bUpdate_yes = (Button) v.findViewById(AppUtil.getIdByName(
				"id_layout_update_noforce_true", "id",
				mContext.getPackageName(), mContext));
		bUpdate_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
				showDownloadDialog();
			}
		});
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.setCancelable(false);
		updateDialog.setContentView(v);
		updateDialog.show();
	}
	private void showForceNoticeDialog() {
		showDownloadDialog();
	}

	/**
	 * The dialog can't be cancelled by the user, so only the worker threads dismiss it: on a
	 * failed HEAD, on completion, or once retries run out. The download starts as soon as the
	 * dialog is shown.
	 */
	final void showDownloadDialog() {
		mDownloadDialog = new Dialog(
				mContext,
				AppUtil.getIdByName("hand_WaitProgressDialog",
						"style", mContext.getPackageName(), mContext));
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(AppUtil.getIdByName(
				"hand_layout_update_download_progress", "layout",
				mContext.getPackageName(), mContext), null);

		mProgress = (ProgressBar) v.findViewById(AppUtil.getIdByName(
				"id_layout_update_download_progress_pb", "id",
				mContext.getPackageName(), mContext));

		// 强制进度条为确定模式
		ReflectUtil.setFieldValue(mProgress, "mOnlyIndeterminate", new Boolean(
				false));
		mProgress.setIndeterminate(false);

		// 使用绿色的横向裁剪图作为进度
		ClipDrawable mDrawableProgress = new ClipDrawable(
				new ColorDrawable(Color.parseColor("#1FC000")),
				Gravity.LEFT, ClipDrawable.HORIZONTAL);
		mProgress.setProgressDrawable(mDrawableProgress);
		mProgress.setIndeterminateDrawable(mContext.getResources().getDrawable(
				android.R.drawable.progress_indeterminate_horizontal));

		mDownloadDialog.setCanceledOnTouchOutside(false);
		mDownloadDialog.setCancelable(false);
		mDownloadDialog.setContentView(v);
		mDownloadDialog.show();
		downloadApk();
	}

	private void downloadApk() {
		/**
		 * 有升级包 下载时 更新
		 */
		ConfigController.LOGIN_FAIL_WHEN_UPDATE = 1;
		new DownloadApkThread().start();
	}

	/**
	 * Picks the save directory, clears leftovers from an earlier attempt, learns the file size
	 * with HEAD, then hands the whole range to one ReDownloadApkThread.
	 */
	private class DownloadApkThread extends Thread {
		int length;
		boolean isFinishFlag;
		@Override
		public void run() {
			try {
				// Uses the external storage root when SDCardUtil allows it, otherwise the app's
				// external files dir; with neither, sdpath stays null and the thread returns
				// without downloading.
				String sdpath=null;
				if(SDCardUtil.getPermisonCanUse()){
					
					sdpath = Environment.getExternalStorageDirectory() + "/";
				}else{
					if (SDCardUtil.isSDCardAvaiable()) {
						File file = mContext.getExternalFilesDir("");
						sdpath = file.getAbsolutePath() + "/";
					}else{
						AppUtil_OuterAccess.writeLog2File("updatemanager   downloadApkThread   下载APK的时候没有安装SD卡的对应目录", 1);
						LogUtil.i(TAG, "run: 下载APK的时候没有安装SD卡的对应目");
					}
				}
				

				if (sdpath == null) {
					return;
				}
				mSavePath = sdpath + "download";
				URL url = new URL(mHashMap.get("url"));
				// Deleting tempfile1.txt and any old APK makes the first GET start at byte 0
				// rather than resuming from stale progress.
				File fileTemp=new File(mSavePath+"/"+"tempfile1.txt");
				if (fileTemp.exists()) {
					fileTemp.delete();
				}
				
				File apkFile=new File(mSavePath, mHashMap.get("name"));
				if (apkFile.exists()) {
					apkFile.delete();
				}
				while (mSavePath == null) {

				}
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(20 * 1000);
				conn.setReadTimeout(20 * 1000);
				// HEAD returns headers only, which is enough to read the content length.
				conn.setRequestMethod("HEAD");
				conn.connect();
				int responseCode1 = conn.getResponseCode();
				
				LogUtil.i(TAG, "run: responseCode1="+responseCode1);
				// Any other status ends the thread without starting the download.
				if (responseCode1 == HttpURLConnection.HTTP_OK) {
					// 根据响应获取文件大小
					length = conn.getContentLength();
					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						boolean m=file.mkdirs();
						LogUtil.i(TAG, "-22-"+m);
					}
					File apkfile = new File(mSavePath, mHashMap.get("name"));
					LogUtil.i(TAG, "run: responseCode4="+responseCode1+"---"+apkfile.exists());
					LogUtil.i(TAG, "-222-"+apkfile.getParentFile().exists());

					// Pre-sizing the file to the full length lets ranged writes land in place at
					// their seek offsets.
					RandomAccessFile r = new RandomAccessFile(apkfile, "rw");
					// 设置文件长度
					LogUtil.i(TAG, "run: contentLength="+length);
					r.setLength(length);
					r.close();
					conn.disconnect();
					LogUtil.i(TAG, "run: contentLength="+length);
					// The range is inclusive, e.g. a 10000-byte file gives start 0 and end 9999.
					new ReDownloadApkThread(1, 0, length-1, mHashMap.get("url"),apkfile).start();
				}
			} catch (Exception e) {
				LogUtil.i(TAG, "run: responseCode777");
				// The cast requires mContext to be an Activity, so the dismiss runs on its UI
				// thread.
				if(mContext != null){
					((Activity)mContext).runOnUiThread(new Runnable(){
						@Override
						public void run() {
							if(mDownloadDialog!= null && mDownloadDialog.isShowing()){
								mDownloadDialog.dismiss();
							}
						}
					});
				}
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created without a Looper argument, so it binds to the Looper of the thread that builds
	 * UpdateManager; that thread must have one, and it runs both the progress redraw and
	 * installApk.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				installApk();
				break;
			}
		}
	};

	/**
	 * Downloads bytes start..end with a Range request, resuming from the count saved in
	 * tempfile<THREAD_ID>.txt. On failure it schedules a delayed copy of itself.
	 */
	class ReDownloadApkThread extends Thread{
		/**
		 * Per-instance and starting at 1, so each thread that gets a 206 reaches 0 and deletes
		 * tempfile0 to tempfile2.
		 */
		public int count = 1;
		int THREAD_ID;
        int start;//开始位置
        int end;//结束位置
        String location;//路径
        private File apkFile;
		
		
		public ReDownloadApkThread(int thread_id,int start, int end, String location,File file){
			this.THREAD_ID = thread_id;
			this.start = start;
			this.end = end;
			this.location = location;
			this.apkFile = file;
			LogUtil.i(TAG, "ReDownloadApkThread: "+THREAD_ID+"--"+start+"--"+end+"--"+location);
		}
		int alreadyDownload;
		private boolean isFinishFlag;
		private int downLength;//记录下载长度
		@Override
		public void run() {
			LogUtil.i(TAG, "ReDownloadApkThread: run");
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				// Polls every 500 ms with no time limit until an active network is available.
				while(networkInfo == null || !networkInfo.isAvailable()){
					try {
						sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					networkInfo = connectivityManager.getActiveNetworkInfo();
				}
			} catch (Exception e) {
				AppUtil_OuterAccess.writeLog2File("updatemanager    ReDownloadApkThread=="+e.getMessage(), 0);
				
				e.printStackTrace();
			}
			
 
			System.out.println("当前启动的是"+THREAD_ID+"线程，它下载的起始位置是 start="+start+"end ="+end);
			int lastIndexOf=location.lastIndexOf("/");
			location.substring(lastIndexOf+1);
			try {
				URL url = new URL(location);
				HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
				
				httpURLConnection.setRequestMethod("GET");
				File fileTemp=new File(mSavePath+"/"+"tempfile"+THREAD_ID+".txt");
				// The file holds the byte count written below, so with 4000 saved of a 10000-byte
				// file the request becomes bytes=4000-9999. Adding start to downLength keeps
				// earlier bytes in the progress figure.
				if (fileTemp.exists()) {
					BufferedReader reader = new BufferedReader(new FileReader(fileTemp));
					String line = reader.readLine();
					reader.close();
					alreadyDownload = Integer.parseInt(line);
					LogUtil.i(TAG, "run: 发现有断点，已经下载的size ="+alreadyDownload);
					start = alreadyDownload;
					LogUtil.i(TAG, "run: 当前启动的是"+THREAD_ID+"线程，它下载的起始位置更新是 start="+start+"end ="+end);
					downLength += start;
				}
				httpURLConnection.setRequestProperty("Range","bytes="+start+"-"+end);
				httpURLConnection.setConnectTimeout(20*1000);
				httpURLConnection.setReadTimeout(20*1000);
				httpURLConnection.connect();
				// Only 206 Partial Content is processed; a plain 200 or any other code falls
				// through to the retry step.
				if (httpURLConnection.getResponseCode()==HttpURLConnection.HTTP_PARTIAL) {
					InputStream inputStream = httpURLConnection.getInputStream();
					RandomAccessFile apkOut = new RandomAccessFile(this.apkFile, "rw");
					apkOut.seek(this.start);
					byte[] buffer = new byte[1024*10];
					int len;
					while ((len=inputStream.read(buffer,0,buffer.length))!=-1) {
						downLength += len;
						apkOut.write(buffer, 0, len);
						// Percent of end, truncated, e.g. downLength 5000 with end 9999 gives 50.
						progress=(int) (((float)downLength /end)*100);
						mHandler.sendEmptyMessage(DOWNLOAD);
						
						//每次读取流文件的时候，就将文件的长度，保存到本地 
						alreadyDownload += len; 
						// "rwd" makes each write reach storage. Rewriting from offset 0 is enough
						// because the count only grows, so its digits always cover the old ones.
						RandomAccessFile progressOut = new RandomAccessFile(mSavePath+"/"+"tempfile"+this.THREAD_ID+".txt", "rwd");
						progressOut.write((alreadyDownload+"").getBytes());
						progressOut.close();
					}
					// All bytes 0..end have arrived only once downLength exceeds end, e.g. 10000
					// bytes for end 9999.
					if (downLength > end) {
						mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
						isFinishFlag=true;
					}
					inputStream.close();
					apkOut.close();
					System.out.println(this.THREAD_ID+"线程下载完毕"+downLength);
					// Locks on the class object, which is shared across instances, unlike count.
					synchronized (ReDownloadApkThread.class) {
						--count;
						if(count ==0){
							for (int i = 0; i < 3; i++) {
								File file = new File(mSavePath+"/"+"tempfile"+i+".txt");
								if (file.exists()) {
									file.delete();
								}
							}
						}
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (isFinishFlag) {
				mDownloadDialog.dismiss();
			}
			try {
				// Post-increment checks 0, 1 and 2 against MAX_RETRY, giving three retries. Each
				// waits RETRY_DELAY_MS and reuses thread id 1, so the new thread reads the same
				// tempfile and resumes where this one stopped. Once retries are used up, the
				// dialog is closed.
				if (!isFinishFlag && retryCount++ < MAX_RETRY) {
					
				
				//文件下载失败，重新下载文件
				File fileT=new File(mSavePath+"/"+"tempfile" + THREAD_ID + ".txt");
				if (fileT.exists()) {
					BufferedReader reader2 = new BufferedReader(new FileReader(fileT));
					String lineName2 = reader2.readLine();
					reader2.close();
					alreadyDownload = Integer.parseInt(lineName2);
					LogUtil.i(TAG, "run: 发现有断点，已经下载的size ="+alreadyDownload);
					start = alreadyDownload;
					LogUtil.i(TAG, "run: 当前启动的是"+THREAD_ID+"线程，它下载的起始位置更新是 start="+start+"end ="+end);
				}
					
					SystemClock.sleep(RETRY_DELAY_MS);
					new ReDownloadApkThread(1,start, end, location,apkFile).start();
				} else if (!isFinishFlag) {
					mDownloadDialog.dismiss();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			super.run();
		}
	}
	/**
	 * 安装APK文件
	 */
	private void installApk() {
		// Returns without installing if the APK isn't at mSavePath.
		File apkfile = new File(mSavePath, mHashMap.get("name"));
		if (!apkfile.exists()) {
			return;
		}
		LogUtil.i(TAG, "当前的安卓版本为:" + android.os.Build.VERSION.SDK_INT);
		Intent intent = new Intent(Intent.ACTION_VIEW);// ACTION_VIEW
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
			        
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
			Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName()+".fileProvider", apkfile); //通过FileProvider创建一个content类型的Uri
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

		LogUtil.i(TAG, "11111111111111111111");
		} else {
			intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		LogUtil.i(TAG, "22222222222222222222");
             
        }
        mContext.startActivity(intent);
		LogUtil.i(TAG, "3333333333333333");
		// 安装APK后 退出游戏
		if(forcedUpdate == 1){
			// 强制更新
			if(mContext instanceof Activity){
				Activity act = (Activity)mContext;
				act.finish();
			}
		}
	}
}
