/*
 * Static helpers show toasts through one cached Toast shared by all methods, so a new message
 * replaces the current text instead of stacking.
 */
package com.obrabex.aihuaan.Widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class Util_Toast {
	// 这里是个单例模式，只能同时有一个提示在显示
	private static Toast toast = null;

	public static void ToastShowText(Context context, String text){
		toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		// 设置位置
		toast.setGravity(Gravity.CENTER, 0, 0);
		// Shows the toast at once, repeats show every 2000 ms, and after cnt ms (here 2000)
		// cancels it and both timers.
		showMyToast(toast, 2000);
	}

	/**
	 * 方法名称: showMyToast <br>
	 * 功能描述: 按指定时长显示Toast
	 * 
	 * @param toast
	 * @param cnt
	 *            （想要显示的时间 ）
	 */
	private static void showMyToast(final Toast toast, final int cnt) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.show();
			}
		}, 0, 2000);
		final Timer stopTimer = new Timer();
		stopTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.cancel();
				timer.cancel();
				stopTimer.cancel();
			}
		}, cnt);
	}

	// 清除缓存的Toast
	public static void toastStop() {
		// The next showToast or showToastTwo call then builds a fresh Toast from its own context.
		toast = null;
	}

	private static long oneTime = 0;
	private static long twoTime = 0;
	private static String oldMsg = null;

	public static void showToast(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.show();
			oneTime = System.currentTimeMillis();
		} else {
			twoTime = System.currentTimeMillis();
			// Equal text is shown again only when more than Toast.LENGTH_SHORT milliseconds passed
			// since the previous call; msg must be non-null here.
			if (msg.equals(oldMsg)) {
				if (twoTime - oneTime > Toast.LENGTH_SHORT) {
					toast.show();
				}
			} else {
				oldMsg = msg;
				toast.setText(msg);
				toast.show();
			}
			oneTime = twoTime;
		}
	}

	public static void showToastTwo(Context context, String msg, int length) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, length);
		} else {
			toast.setText(msg);
			toast.setDuration(length);
		}
		toast.show();
	}
}
