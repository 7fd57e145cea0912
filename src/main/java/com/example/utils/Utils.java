/*
 * Small static helpers used across the app: highlighting a keyword in text, checking connectivity,
 * extracting file extensions, formatting dates and byte sizes, running frame-by-frame drawable
 * animations, toggling view visibility, showing toasts and dialogs, and measuring whole hours
 * since a timestamp. Methods that touch the UI need a Context, View or Activity from the caller.
 */
package com.example.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
	public static String key = null;

	public static SpannableStringBuilder setHighLight(String key, String str) {
		// Only the first occurrence is colored. For example, key "ab" in "xabcab" gives bstart 1
		// and bend 3, so characters 1 and 2 turn red. A null key or str throws.
		int bstart = str.indexOf(key);
		int bend = bstart + key.length();
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		// 关键字不在文本中时不做高亮
		if (bstart < 0) {
			return style;
		}
		// SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted right after the match red as well,
		// while text inserted right before it stays uncolored.
		style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return style;
	}

	public static boolean isNetworkAvailable(Activity mActivity) {
		Context context = mActivity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					System.out.println(i + "===状态===" + info[i].getState());
					System.out.println(i + "===类型===" + info[i].getTypeName());
					// Returns on the first connected entry of any type, so logging stops there. If
					// no entry is connected, or there are no entries, the result is false.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/*
	 * 获取文件类型 @param fileName @return
	 */
	public static String getFileType(String fileName) {

		// Takes the text after the last dot: "a.tar.gz" gives "gz", while "name.", "readme" and
		// null all give an empty string.
		if (fileName != null && fileName.contains(".")
				&& fileName.lastIndexOf(".") != fileName.length() - 1) {
			return fileName.substring(fileName.lastIndexOf(".") + 1,
					fileName.length());
		} else {
			return "";
		}
	}

	public static String getDateString(long lastModi) {
		// Formats in the device's default time zone, to the minute, so seconds are dropped.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(lastModi);
		return sdf.format(date);
	}

	/*
	 * 获取文件长度 @param length @return
	 */
	public static String getSize(float length) {
		long K = 1024;
		long M = K * K;
		long G = M * K;
		// The 1024-based thresholds are checked in order. For example, 1536 is not below 1024 but
		// is below 1048576, so 1536/1024 prints as "1.50KB". Values under 1024 are truncated to
		// whole bytes.
		return length < K ? String.format("%dB", (int) length) : length < M ? String.format("%.2fKB", length / K) : length <G?String.format("%.2fMB", length / M) :String.format("%.2fGB", length / G);
	}
	
	/*
	 * 获取SD卡根目录 @return
	 */
	public static String getSDCardRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static void startAnimation(Context mContext,
			View v, int s, int e, String fileHead,int refreshTime, boolean oneShot) {
		AnimationDrawable animationDrawable;
		v.setVisibility(View.VISIBLE);
		v.bringToFront();
		animationDrawable = new AnimationDrawable();
		v.setBackgroundDrawable(animationDrawable);
		// Frames are drawable resources named fileHead followed by each number from s to e
		// inclusive, each shown for refreshTime milliseconds; if e is below s, no frame is added.
		// A missing name makes getIdentifier return 0, and getDrawable then throws.
		for (int i = s; i <= e; i++) {
			int id = mContext.getResources().getIdentifier(fileHead + i,
					"drawable", mContext.getPackageName());
			Drawable frame = mContext.getResources().getDrawable(id);
			animationDrawable.addFrame(frame, refreshTime);
		}
		animationDrawable.setOneShot(oneShot);
		animationDrawable.start();
	}

	public static void end(View v) {
		v.setVisibility(View.GONE);
	}
	public static void start(View v) {
		v.setVisibility(View.VISIBLE);
	}
	
	public static void showMessage(Context mContext,String str){
		Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
	}
	
	public static void showAlert(Context mContext,String str) {
		new AlertDialog.Builder(mContext)
		.setTitle("删除")
		.setMessage(str)		
		.setPositiveButton("确定", null)
		.show();
	}
	
	// 计算两个时间的时间差
	public static long getDeltaTime(String strDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		long millionSeconds = 0l;
		try {
			// If parsing fails, the value stays 0, so the result becomes hours since the epoch
			// instead of an error.
			millionSeconds = simpleDateFormat.parse(strDate).getTime();// 毫秒
		} catch (Exception e) {
			e.printStackTrace();
		}
		long millionCurrent = System.currentTimeMillis();
		long millionDelta = millionCurrent - millionSeconds;
		// Integer division truncates toward zero: 3 hours 59 minutes ago is 14,340,000 ms, which
		// becomes 3. A time in the future gives zero or a negative count.
		millionDelta = millionDelta / 1000 / 3600;// 小时
		return millionDelta;
	}

}
