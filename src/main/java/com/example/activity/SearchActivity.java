/*
 * Runs the movie search screen: typing, the keyboard send or enter key, or tapping a history row
 * each start a movie-title query through JuheData, and the parsed rows fill listView. onCreate
 * must call initView first, because getReMen and getHistory use the views and the lixian_list it
 * creates. Every text change saves the current text to the .sav file, which getHistory reads back
 * at the next launch as a single history row. The static Utils.key holds the latest search text.
 * Tapping a result row opens FilmInfoActivity.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adapter.GridAdapter_ReMen;
import com.example.adapter.HistoryAdapter;
import com.example.adapter.SerchAdapter;
import com.example.db.Dao;
import com.example.mybigfilm.R;
import com.example.utils.Globals;
import com.example.utils.JSONUtils;
import com.example.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.thinkland.sdk.android.DataCallBack;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import spl.android.utils.FileUtil;

public class SearchActivity extends Activity implements TextView.OnEditorActionListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	private EditText sh;
	private TextView quxiao;
	private ListView listView;
	/**
	 * Rows from the latest successful query; each onSuccess replaces it, so the last response to
	 * arrive wins.
	 */
	private List<Map<String, String>> list;
	SerchAdapter adapter;
	private TextView txt_search_result;
	private ImageView img_search_result;
	private TextView txt_lishi, txt_hengxian;
	private ImageView img_Animation;
	private RelativeLayout tobar;
	ListView lixian_listview;
	HistoryAdapter historyAdapter;
	String strJson = "";
	Dao dao;
	List<Map<String, String>> list_remen;
	GridAdapter_ReMen adapter_remen;
	private BitmapUtils bitmapUtils;
	private GridView gridView_remen;
	private List<Map<String, String>> lixian_list;
	private ImageView img_error;
	private TextView txt_error;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏掉窗口标题
		setContentView(R.layout.search);
		initView();
		getReMen();
		getHistory();
		sh.setOnEditorActionListener(this);
		quxiao.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long ids) {
				// The cast needs JSONUtils.getMovieJSON to build HashMap rows; the keys "movieid"
				// and "title" become the extras that FilmInfoActivity receives.
				HashMap<String, String> mapItem = (HashMap<String, String>) parent.getItemAtPosition(position);
				Intent intent = new Intent(SearchActivity.this, FilmInfoActivity.class);
				intent.putExtra("movieId", mapItem.get("movieid"));
				intent.putExtra("movieName", mapItem.get("title"));
				startActivity(intent);
			}
		});
		lixian_listview.setOnItemClickListener(this);
		// 检测EditText输入文字
		sh.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				File dir = new File(Globals.PATH_SAV_CAT);
				// 如果目录不存在就创建目录
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Each keystroke passes the whole current text, not only the new character; typing
				// "abc" writes "a", then "ab", then "abc".
				FileUtil.writeFileSdcardFile(Globals.FILENAME_MOVIE + ".sav", s.toString());
				Log.i("lkx", "写入成功" + s.toString());
				// 判断删除字符的改变监听
				if (!s.toString().equals("")) {
					Utils.end(lixian_listview);
					Utils.start(listView);
					Utils.end(tobar);
					Utils.end(txt_error);
					Utils.end(img_error);
					Utils.end(txt_lishi);
					// Utils.key is static, so other classes see the text last typed here.
					Utils.key = s.toString();
					// This sends one network request per change, so a fast typist starts several
					// requests whose callbacks can land out of order.
					initData(s.toString());
				} else {
					Utils.start(tobar);
					Utils.end(listView);
				}
			}
		});
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.listview);
		lixian_listview = (ListView) findViewById(R.id.lixian_listview);
		txt_lishi = (TextView) findViewById(R.id.txt_lishi);
		img_Animation = (ImageView) findViewById(R.id.img_Animation);
		img_error = (ImageView) findViewById(R.id.img_error);
		txt_error = (TextView) findViewById(R.id.txt_error);
		img_search_result = (ImageView) findViewById(R.id.img_search_result);
		txt_search_result = (TextView) findViewById(R.id.txt_search_result);
		txt_hengxian = (TextView) findViewById(R.id.txt_hengxian);
		quxiao = (TextView) findViewById(R.id.quxiao);
		tobar = (RelativeLayout) findViewById(R.id.tobar);
		gridView_remen = (GridView) findViewById(R.id.gridview);
		// Both lists must exist before getHistory runs, because it adds its row to lixian_list.
		list = new ArrayList<Map<String, String>>();
		lixian_list = new ArrayList<Map<String, String>>();
		// 加载图片管理器
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.ic_fail_cat);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_fail_cat);
		// RGB_565 uses 2 bytes per pixel instead of 4, with no alpha; only the disk cache is kept,
		// so posters reload from disk, not memory.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configMemoryCacheEnabled(false);
		bitmapUtils.configDiskCacheEnabled(true);
		// sh is looked up here, so onCreate can attach its listeners only after initView returns.
		sh = (EditText) findViewById(R.id.sh);
	}

	/**
	 * Wraps each entry of Globals.MOVIE_REMEN in a one-key map under "strings", so with 8 entries
	 * the grid shows 8 cells; the + "" turns any element type into a String.
	 */
	public void getReMen() {
		list_remen = new ArrayList<Map<String, String>>();
		for (int i = 0; i < Globals.MOVIE_REMEN.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("strings", Globals.MOVIE_REMEN[i] + "");
			list_remen.add(map);
		}
		adapter_remen = new GridAdapter_ReMen(this, list_remen);
		adapter_remen.setList(list_remen);
		gridView_remen.setAdapter(adapter_remen);
		adapter_remen.notifyDataSetChanged();
	}

	public void getHistory() {
		// 读取历史搜索文件
		strJson = FileUtil.readFileSdcardFile(Globals.FILENAME_MOVIE + ".sav");

		// A file with any content gives exactly one history row holding the whole text; an empty
		// file leaves the history list without an adapter.
		if (strJson.length() >= 1) {
			Utils.end(listView);
			Utils.start(lixian_listview);
			Utils.start(txt_lishi);
			historyAdapter = new HistoryAdapter(this);
			Map<String, String> map = new HashMap<String, String>();
			// onItemClick reads this row back under the same "history" key.
			map.put("history", strJson);
			lixian_list.add(map);
			historyAdapter.setList(lixian_list);

			lixian_listview.setAdapter(historyAdapter);
			historyAdapter.notifyDataSetChanged();
			Log.i("lkx", "读取成功" + strJson);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// This fires on the IME send action or on any key event whose code is ENTER; all other
		// actions return false and fall through to the default handling.
		if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			Utils.end(txt_hengxian);
			// 获取InputMethodManager
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// 关闭键盘
			imm.hideSoftInputFromWindow(sh.getWindowToken(), 0);
			// 拿到EditText中的文字
			String title = v.getText().toString();
			Utils.key = title;
			// Empty text or the literal "null" only changes the views here; initData still runs
			// below with that text.
			if (title.equals("") || title.equals("null")) {
				Utils.start(tobar);
				Utils.end(lixian_listview);
				Utils.end(txt_lishi);
				Utils.end(txt_error);
				Utils.end(img_error);
			} else {
				Utils.start(listView);
			}
			// 执行搜索
			initData(title);
			handled = true;
		}
		return handled;
	}

	/***
	 * 电影单条搜索
	 * 
	 * @param title
	 */
	public void initData(String title) {
		String url = "http://v.juhe.cn/movie/index";
		Parameters params = new Parameters();
		params.add("title", title); // 电影名称
		// smode 0 is passed as the fuzzy-query switch named in the comment above; the title is
		// sent as typed.
		params.add("smode", 0);// 模糊查询开关
		JuheData.executeWithAPI(this, 42, url, "get", params, new DataCallBack() {
			@Override
			public void onSuccess(int statusCode, String responseString) {
				list = JSONUtils.getMovieJSON(responseString);
				// With no matches, listView goes to Utils.end and keeps its old adapter; with
				// matches, a new SerchAdapter is built around the shared bitmapUtils.
				if (list.size() == 0) {
					Utils.end(listView);
				} else {
					Utils.end(img_search_result);
					Utils.end(txt_search_result);
					adapter = new SerchAdapter(SearchActivity.this, bitmapUtils);
					adapter.setList(list);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				// img_Animation goes to Utils.end on success and on failure alike; onFinish does
				// nothing.
				Utils.end(img_Animation);
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int statusCode, String responseString, Throwable throwable) {
				Utils.end(img_Animation);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only quxiao is registered with this listener, so its click closes the screen.
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
		HashMap<String, String> mapItem = (HashMap<String, String>) parent.getItemAtPosition(position);
		String history = mapItem.get("history");
		// setText also fires the TextWatcher above, which saves this text and, when it is not
		// empty, already calls initData once before the call below.
		sh.setText(history);
		// 获取InputMethodManager
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 关闭键盘
		imm.hideSoftInputFromWindow(sh.getWindowToken(), 0);
		Utils.end(txt_hengxian);
		Utils.end(lixian_listview);
		Utils.end(txt_lishi);
		Utils.start(listView);
		initData(history);
	}

}
