/*
 * Shows a splash screen with a five-second countdown, then opens ActivitySelectCity. A TimerTask
 * on a background thread lowers recLen once a second and posts message 1 to a Handler created on
 * the main thread, which updates txt_count and leaves the screen when the count reaches 0. checkSP
 * stores a "firsttime" flag on the first launch; on later launches it cancels the timer and leaves
 * at once. txt_exit sets FLG and leaves early.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.adapter.ViewPagerAdapter;
import com.example.mybigfilm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import spl.android.utils.SPUtils;

public class SplashActivity extends Activity implements ViewPager.OnPageChangeListener {

	private ImageButton start_btn;
	private ViewPager vp;
	private ViewPagerAdapter vpAdapter;
	private List<View> views;
	private ImageView iv;
	private TextView txt_count;
	/**
	 * The first tick comes after 1 s and shows 4; the count shows 0 after 5 s.
	 */
	private int recLen = 5;
	/**
	 * Once txt_exit sets this to true, the handler no longer calls exit_activity, so the screen is
	 * not left twice.
	 */
	public boolean FLG = false;
	Timer timer = new Timer();
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * txt_count.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) { // handle message
			switch (msg.what) {
			case 1:
				txt_count.setText(recLen + "");
				if (recLen == 0) {
					if(FLG==false){
						timer.cancel();
						exit_activity();
					}
				}
				break;
			}
		}
	};
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// The decrement runs on the Timer thread, and the new value is read in handleMessage.
			recLen--;
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		setContentView(R.layout.activity_splash);
		txt_count = (TextView) findViewById(R.id.txt_count);
		iv = (ImageView) findViewById(R.id.one);
		startAnimation();
		// Scheduled before checkSP, so on a repeat launch the cancel in checkSP stops it before
		// the first tick.
		timer.schedule(task, 1000, 1000);
		checkSP();
		initViews();
	}

	/**
	 * 开始动画
	 */
	private void startAnimation() {
		Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
		anim1.setDuration(5000);// 淡入5秒
		// A repeat count of 1 plays the fade twice, 10 s in all, longer than the countdown.
		anim1.setRepeatCount(1);// 重复次数
		iv.clearAnimation();
		iv.startAnimation(anim1);
	}

	private void checkSP() {
		if (!SPUtils.contains(this, "firsttime")) {
			SPUtils.put(this, "firsttime", "yes");
			// On a first launch initViews runs here and again in onCreate; each call replaces the
			// pager adapter and the listener.
			initViews();
		} else {
			timer.cancel();
			Intent intent = new Intent(SplashActivity.this, ActivitySelectCity.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * 退出此界面
	 * 
	 * @param v
	 */
	public void txt_exit(View v) {
		FLG = true;
		timer.cancel();
		exit_activity();
	}

	private void initViews() {
		views = new ArrayList<View>();
		vpAdapter = new ViewPagerAdapter(this, views);
		vp = (ViewPager) findViewById(R.id.viewPager);
		vp.setAdapter(vpAdapter);
		vp.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	protected void onDestroy() {
		// Stops ticks from posting to the handler after the activity is gone.
		timer.cancel();
		super.onDestroy();
	}

	protected Handler getHandler() {
		return null;
	}

	protected void exit_activity() {
		Intent intent = new Intent(SplashActivity.this, ActivitySelectCity.class);
		startActivity(intent);
		// Applies the two move animations to this switch only; the early exit in checkSP uses the
		// default transition.
		overridePendingTransition(R.anim.activity_move_in_start, R.anim.activity_move_out_start);
		finish();
	}

}
