/*
 * Shows one movie's details from the Juhe query endpoint, keyed by the movieId passed in the
 * launching Intent. onCreate binds views, starts a loading animation and hides the detail and plot
 * sections. With a network, it blurs a drawable into the background, shows the passed movie name
 * and requests data; otherwise it shows the error views. The success callback parses the response
 * into string maps and fills the poster, star rating, rating count, genres, directors, actors,
 * country, runtime, release date and plot. Empty or "null" values are replaced by the placeholder
 * "暂无" in black. The comment button shares the plot text through a system chooser.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mybigfilm.R;
import com.example.utils.BlurUtil;
import com.example.utils.JSONUtils;
import com.example.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.thinkland.sdk.android.DataCallBack;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilmInfoActivity extends Activity {
	private TextView txt_movieName, runtime;
	private RelativeLayout layout,juqingjieshao;
	private ImageView poster,img_error,img_Animation;
	BitmapUtils bitmapUtils;
	private RatingBar rating_xingxing;
	private TextView rating, rating_count, genres, directors, actors, country, release_date, plot_simple,txt_error;
	private ImageButton img_back,img_comment;
	List<Map<String, String>> flmList;
	String movieId;
	String movieName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_filminfo);
		initView();
		Utils.startAnimation(this,img_Animation,1,8, "loading", 80, false);
		// Both sections start hidden and are shown only by the success callback once the parsed
		// list is non-empty.
		Utils.end(layout);
		Utils.end(juqingjieshao);
		if (Utils.isNetworkAvailable(this)) {
			//设置当前背景模糊
			setBackground(R.drawable.as);
			// movieId must be set before initData, which sends it as the movieid parameter.
			Intent intent = getIntent();
			movieId = intent.getStringExtra("movieId");
			Log.i("lkx", "当前ID为："+movieId);
			movieName = intent.getStringExtra("movieName");
			txt_movieName.setText(movieName);
			// 请求数据
			initData();
		} else {
			Toast.makeText(this, "当前没有可用网络！", Toast.LENGTH_LONG).show();
			Utils.start(img_error);
			Utils.start(txt_error);
			Utils.end(layout);
			Utils.end(juqingjieshao);
			Utils.end(img_Animation);
		}
	}

	//初始化控件
	public void initView() {
		img_back =(ImageButton) findViewById(R.id.img_back);
		img_comment=(ImageButton) findViewById(R.id.img_comment);
		txt_movieName = (TextView) findViewById(R.id.txt_movieName);
		layout = (RelativeLayout) findViewById(R.id.layout);
		flmList = new ArrayList<Map<String, String>>();
		runtime = (TextView) findViewById(R.id.runtime);
		bitmapUtils = new BitmapUtils(this);
		poster = (ImageView) findViewById(R.id.poster);
		rating_xingxing = (RatingBar) findViewById(R.id.rating_xingxing);
		rating = (TextView) findViewById(R.id.rating);
		rating_count = (TextView) findViewById(R.id.rating_count);
		genres = (TextView) findViewById(R.id.genres);
		directors = (TextView) findViewById(R.id.directors);
		actors = (TextView) findViewById(R.id.actors);
		country = (TextView) findViewById(R.id.country);
		release_date = (TextView) findViewById(R.id.release_date);
		plot_simple = (TextView) findViewById(R.id.plot_simple);
		img_error=(ImageView) findViewById(R.id.img_error);
		txt_error=(TextView) findViewById(R.id.txt_error);
		img_Animation=(ImageView) findViewById(R.id.img_Animation);
		juqingjieshao=(RelativeLayout) findViewById(R.id.juqingjieshao);
	}
	//标题栏按钮点击监听事件
	/**
	 * 监听事件
	 * @param view
	 */
	public void imgBtnClick(View view) {
		// Dispatches on the clicked view's id, so one handler serves both title-bar buttons.
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_comment:	
	
				// Sends the plot text as the subject with an empty body. The chooser lets the user
				// pick the receiving app, and FLAG_ACTIVITY_NEW_TASK launches it in a new task.
				Intent intent=new Intent(Intent.ACTION_SEND); 	
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT,plot_simple.getText());
				intent.putExtra(Intent.EXTRA_TEXT, "");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, "asd"));
			break;
		}
	}
	//创建位图，并设置一定的模糊度
	private void setBackground(int drawableId) {
		// Decodes the drawable resource and passes it to BlurUtil.fastblur with the argument 25;
		// the result is wrapped as a drawable for the background.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), drawableId);
		/* 模糊处理 */
		Bitmap blurBmp = BlurUtil.fastblur(this, bmp, 25);
		final Drawable newBitmapDrawable = new BitmapDrawable(blurBmp);
		// Posting to layout runs the background change on the UI thread after the work already
		// queued there.
		layout.post(new Runnable() {
			@SuppressWarnings({ "unchecked", "deprecation" })
			@Override
			public void run() {
				layout.setBackgroundDrawable(newBitmapDrawable);
			}
		});
	}

	// 请求网络数据
	@SuppressWarnings("deprecation")
	private void initData() {
		String url = "http://v.juhe.cn/movie/query";
		Parameters params = new Parameters();
		params.add("movieid", movieId);
		JuheData.executeWithAPI(this, 42, url, "get", params,new DataCallBack() {
					@Override
					public void onSuccess(int statusCode, String responseString) {						
						// Parses the response into a list of string maps; the callback reads keys
						// such as poster, rating and runtime from each map.
						flmList = JSONUtils.getCinemaIDJSON(responseString);
						// A non-empty list reveals the sections. Otherwise, a toast asks the user
						// to retry later and the error views appear.
						if (flmList.size() != 0 && !flmList.toString().equals("") && flmList.toString() != null) {			
							Utils.start(layout);
							Utils.start(juqingjieshao);
							// Every map writes to the same views, so with several maps the last
							// one's values are what remain visible.
							for (int i = 0; i < flmList.size(); i++) {			
								bitmapUtils.display(poster, flmList.get(i).get("poster").toString());
								rating.setText(flmList.get(i).get("rating").toString());
								// Stars are chosen by exact string matches on the rating text, not
								// by numeric range. For example, "7.5" gives 4.5 stars and "3.2"
								// gives 2.5. "-1" or "null" gives 0 stars and the text "暂无". Any
								// unlisted value, such as "5.5", falls through to 3 stars.
								String sRating=flmList.get(i).get("rating");
								if(sRating.equals("0")||sRating.equals("1")||sRating.equals("2")||sRating.equals("2.5")||sRating.equals("2.2")){
									rating_xingxing.setRating((float) 1.0);
								}else if(sRating.equals("3")||sRating.equals("4.5")||sRating.equals("3.2")||sRating.equals("4.2")||sRating.equals("4.8")
										||sRating.equals("3.8")||sRating.equals("3.5")||sRating.equals("4.5")){
									rating_xingxing.setRating((float) 2.5);							
								}else if(sRating.equals("5")||sRating.equals("6")||sRating.equals("6.5")||sRating.equals("6.2")|sRating.equals("5.2")||sRating.equals("6.8")
										||sRating.equals("6.4")){
									rating_xingxing.setRating(4);
								}else if(sRating.equals("7")||sRating.equals("7.5")||sRating.equals("8")||sRating.equals("7.2")||sRating.equals("8.2")
										||sRating.equals("7.8")||sRating.equals("8.8")||sRating.equals("8.4")
										||sRating.equals("7.1")||sRating.equals("8.1")){
									rating_xingxing.setRating((float) 4.5);
								}else if(sRating.equals("9")||sRating.equals("9.5")||sRating.equals("10")||sRating.equals("9.2")||sRating.equals("9.8")||sRating.equals("9.4")||sRating.equals("9.1")){
									rating_xingxing.setRating(5);
								}else if (sRating.equals("-1")||sRating.equals("null")) {
									rating_xingxing.setRating(0);
									rating.setText("暂无");
								}else{
									rating_xingxing.setRating(3);
								}
								// Each text field below follows the same rule: empty or the
								// literal "null" shows "暂无" in black, otherwise the raw value is
								// shown.
								if (flmList.get(i).get("rating_count").equals("null")||flmList.get(i).get("rating_count").equals("")) {
									rating_count.setText("暂无评论");
									rating_count.setTextColor(Color.BLACK);
								} else {
									// A present count is shown in parentheses with a suffix; for
									// example, "1200" becomes "(1200人评分)".
									rating_count.setText("("+flmList.get(i).get("rating_count").toString() + "人评分)");
								}
								if (flmList.get(i).get("genres").equals("") || flmList.get(i).get("genres").equals("null")) {
									genres.setText("暂无");
									genres.setTextColor(Color.BLACK);
								} else {
									genres.setText(flmList.get(i).get("genres").toString());
								}
								if (flmList.get(i).get("directors").toString().equals("") || flmList.get(i).get("directors").toString().equals("null")) {
									directors.setText("暂无");
									directors.setTextColor(Color.BLACK);
								} else {
									directors.setText(flmList.get(i).get("directors").toString());
								}
								if (flmList.get(i).get("actors").equals("") || flmList.get(i).get("actors").equals("null")) {
									actors.setText("暂无");
									actors.setTextColor(Color.BLACK);
								} else {
									actors.setText(flmList.get(i).get("actors").toString());
								}
								String sCountry=flmList.get(i).get("country");
								if (sCountry.equals("")||sCountry.equals("null")) {
									country.setText("暂无");
									country.setTextColor(Color.BLACK);								
								} else {
									country.setText(flmList.get(i).get("country").toString());
								}
								if (flmList.get(i).get("runtime").equals("") || flmList.get(i).get("runtime").equals("null")) {
									runtime.setText("暂无");
									runtime.setTextColor(Color.BLACK);
								} else {
									runtime.setText(flmList.get(i).get("runtime").toString());
								}
								// The date is cut at positions 0–4, 4–6 and 6–8 and joined with
								// dashes, so "20150612" becomes "2015-06-12". The values "0",
								// empty, "null" and "暂无" show the placeholder instead.
								String sRelease_date=flmList.get(i).get("release_date");
								if (sRelease_date.equals("0")||sRelease_date.equals("")||sRelease_date.equals("null")||sRelease_date.equals("暂无")) {
									release_date.setText("暂无");
									release_date.setTextColor(Color.BLACK);									
								} else {
									String s1 = sRelease_date.substring(0, 4);
									Log.i("ss", "s1=" + s1);
									String s2 = sRelease_date.substring(4, 6);
									Log.i("ss", "s2=" + s2);
									String s3 = sRelease_date.substring(6, 8);
									Log.i("ss", "s3=" + s3);
									sRelease_date = s1 + "-" + s2 + "-" + s3;
									release_date.setText(sRelease_date);
								}
								if (flmList.get(i).get("plot_simple").equals("") || flmList.get(i).get("plot_simple").equals("null")) {
									plot_simple.setText("暂无");
									plot_simple.setTextColor(Color.BLACK);
								} else {
									plot_simple.setText(flmList.get(i).get("plot_simple").toString());
								}
							}
						} else {
							Toast.makeText(FilmInfoActivity.this, "获取数据失败,请稍候再试", Toast.LENGTH_LONG).show();
							Utils.start(img_error);
							Utils.start(txt_error);
							
						}
						// The loading animation stops on both branches of the success callback.
						Utils.end(img_Animation);
					}
					@Override
					public void onFinish() {
					}
					@Override
					public void onFailure(int statusCode, String responseString, Throwable throwable) {
						// On failure the animation stops, the error views show, and the detail
						// sections stay hidden.
						Utils.end(img_Animation);
						Utils.start(img_error);
						Utils.start(txt_error);
					}
				});
	}
}
