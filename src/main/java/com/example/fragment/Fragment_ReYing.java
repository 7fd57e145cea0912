/*
 * Shows a pull-to-refresh list of today's films for one city, with a header banner of four fixed
 * scrolling images above it. onCreateView builds the views and the banner, starts a loading
 * animation and requests the film list through JuheData, using the city ID from the
 * CityIDInterFace1 passed to setInfo. The callback parses the JSON into row maps and installs a
 * new ReYingAdapter, or shows a toast when nothing was parsed. Pull-down refresh clears the rows
 * and requests again after one second, a tap on the error image requests at once, and a tap on a
 * row opens FilmInfoActivity with that film's id and name. getHistory fills the list from a saved
 * file instead of the network.
 */
package com.example.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Interface.CityIDInterFace1;
import com.example.activity.FilmInfoActivity;
import com.example.adapter.ReYingAdapter;
import com.example.mybigfilm.R;
import com.example.utils.Globals;
import com.example.utils.JSONUtils;
import com.example.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.thinkland.sdk.android.DataCallBack;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yibee.scrollimage.common.ScrollImageEntity;
import net.yibee.scrollimage.image.ImageScroll;
import net.yibee.scrollimage.image.ScrollImageController;

import org.com.cctest.view.XListView;
import org.com.cctest.view.XListView.IXListViewListener;

import spl.android.utils.FileUtil;
import spl.android.utils.TimeUtils;

public class Fragment_ReYing extends Fragment implements OnItemClickListener,
		IXListViewListener, OnClickListener{
	XListView listView;
	/**
	 * Rows parsed from the last response or saved file; onItemClick reads their movieId and
	 * movieName keys.
	 */
	List<Map<String, String>> list;
	private View parentView;
	ReYingAdapter adapter;
	private BitmapUtils bitmapUtils;
	ImageScroll myPager;
	LinearLayout ovalLayout;
	private ScrollImageController scrollImageView;
	private List<ScrollImageEntity> scroList;
	private ImageView img_Animation, img_error;
	private TextView txt_error;
	/**
	 * Banner header view: it is inflated in initView, added as the list header, and hidden by
	 * Utils.end when a response yields no films.
	 */
	View v;
	private CityIDInterFace1 info;

	public void setInfo(CityIDInterFace1 info)
	{
		this.info = info;
	}

	/**
	 * Holds the text last read by getHistory.
	 */
	String strJson = "";
	/**
	 * Time the previous load finished; loadComplete shows it as the refresh time, then resets it
	 * to now.
	 */
	long time = System.currentTimeMillis();
	StringBuffer tv = new StringBuffer();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fagment, null);
		//获取控件并初始化
		initView();
		//开启加载动画
		Utils.startAnimation(getActivity(), img_Animation, 1, 8, "loading", 80,
				false);
		//加载网络数据
		initData();

		listView.setOnItemClickListener(this);
		img_error.setOnClickListener(this);
		return parentView;
	}

	// 刷新完成后调用停止刷新事件和设置刷新时间
	private void loadComplete() {
		// Reached from every outcome of initData and from getHistory, so both indicators are
		// stopped, whichever gesture started the load.
		listView.stopRefresh();
		listView.stopLoadMore();
		// The label shows the earlier finish time: a load ending at 10:05 after one at 10:00
		// displays 10:00, then time moves to 10:05 for the next load.
		listView.setRefreshTime(TimeUtils.getTime(time));
		time = System.currentTimeMillis();

	}

	@Override
	public void onRefresh() {
		// Waits one second on a Handler bound to the calling thread's looper. Rows are cleared
		// before the request so stale films vanish while it runs, and the null check covers a
		// refresh made before any load has succeeded.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (adapter != null) {
					adapter.clear();
				}
				initData();
			}
		}, 1000);

	}

	@Override
	public void onLoadMore() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// No further page is requested: after one second the user is told there is nothing
				// more and the footer stops.
				Toast.makeText(getActivity(), "没有了", Toast.LENGTH_LONG).show();
				listView.stopLoadMore();
			}
		}, 1000);
	}

	public void initView() {
		img_Animation = (ImageView) parentView.findViewById(R.id.img_Animation);
		img_error = (ImageView) parentView.findViewById(R.id.img_error);
		txt_error = (TextView) parentView.findViewById(R.id.txt_error);
		//动态加载布局并初始化控件
		v = getActivity().getLayoutInflater().inflate(
				R.layout.ad_scroll_image, null);
		// This one loader is passed to every ReYingAdapter. The memory cache is off and the disk
		// cache is on, and RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
		bitmapUtils = new BitmapUtils(getActivity());
		bitmapUtils.configDefaultLoadingImage(R.drawable.ic_fail_cat);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_fail_cat);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configMemoryCacheEnabled(false);
		bitmapUtils.configDiskCacheEnabled(true);
		//初始化列表控件
		listView = (XListView) parentView.findViewById(R.id.listview2);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		//初始化横幅图片切换视图
		initScrollView(v);
		// Must follow initScrollView, because it binds to myPager and ovalLayout.
		initScrollData();
		//添加头部视图
		listView.addHeaderView(v);
	}

	private void initScrollView(View v) {
		myPager = (ImageScroll) v.findViewById(R.id.myvp);
		ovalLayout = (LinearLayout) v.findViewById(R.id.vb);
	}

	private void initScrollData() {
		scrollImageView = new ScrollImageController(getActivity());
		scroList = new ArrayList<ScrollImageEntity>();

		ScrollImageEntity bean1 = new ScrollImageEntity();

		// All four banner entries are constants; none of them comes from the network.
		bean1.setTitle("王朝的女人·杨贵妃");
		bean1.setImageUrl("http://image11.m1905.cn/uploadfile/2015/0720/20150720102223622040.jpg");

		ScrollImageEntity bean2 = new ScrollImageEntity();
		bean2.setTitle("黑猫警长之翡翠之星");
		bean2.setImageUrl("http://image11.m1905.cn/uploadfile/2015/0723/20150723113330522288.jpg");

		ScrollImageEntity bean3 = new ScrollImageEntity();
		bean3.setTitle("终极逃亡,逃出谜城");
		bean3.setImageUrl("http://image11.m1905.cn/uploadfile/2015/0716/20150716104033953408.jpg");

		ScrollImageEntity bean4 = new ScrollImageEntity();
		bean4.setTitle("一路向前，即将上映");
		bean4.setImageUrl("http://image11.m1905.cn/uploadfile/2015/0717/20150717051342309101.jpg");

		scroList.add(bean1);
		scroList.add(bean2);
		scroList.add(bean3);
		scroList.add(bean4);

		// Binds the four entries to the pager and its indicator layout.
		scrollImageView.initViewPagerImage(scroList, myPager, ovalLayout);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long ids) {
		// The cast assumes each parsed row is a HashMap; any other Map type would throw
		// ClassCastException here.
		HashMap<String, String> map = (HashMap<String, String>) parent
		.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), FilmInfoActivity.class);
		// An extra is null if its row lacks that key.
		intent.putExtra("movieId", map.get("movieId"));
		intent.putExtra("movieName", map.get("movieName"));
		startActivity(intent);
	}

	public void getHistory() {
		// Reads the saved JSON file (Globals.FILENAME_REYING plus ".sav") and parses it with the
		// same parser the network response uses.
		strJson = FileUtil.readFileSdcardFile(Globals.FILENAME_REYING + ".sav");
		list = JSONUtils.getTodayJSON(strJson);
		adapter = new ReYingAdapter(getActivity(), bitmapUtils);
		adapter.setList(list);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		Log.i("lkx", "读取成功"+strJson);
		loadComplete();
	}

	private void initData() {
		String url = "http://v.juhe.cn/movie/movies.today";
		Parameters params = new Parameters();
		// Dereferences info, so setInfo must be called before the view is created, or this throws
		// NullPointerException.
		params.add("cityid", info.getCityID(1));
		JuheData.executeWithAPI(getActivity(), 42, url, "get", params,
				new DataCallBack() {
					@Override
					public void onSuccess(int statusCode, String responseString) {
						//读取数据并加载
						list = JSONUtils.getTodayJSON(responseString);
						// When nothing was parsed, a toast appears and the banner header is
						// hidden; the error image and text are left as they are, so a tap can
						// retry.
						if (list.size() == 0 || list.toString().equals(null)) {
							Toast.makeText(getActivity(), "获取信息失败请稍候重试....", Toast.LENGTH_SHORT).show();
							Utils.end(v);
							loadComplete();
						} else {
							// Each success replaces the adapter with a new one, so after a refresh
							// only the fresh rows show.
							adapter = new ReYingAdapter(getActivity(),
									bitmapUtils);
							adapter.setList(list);
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							loadComplete();
							Utils.end(img_error);
							Utils.end(txt_error);
						}
						// The loading animation ends on both branches.
						Utils.end(img_Animation);
					}
					@Override
					public void onFinish() {}
					@Override
					public void onFailure(int statusCode,
							String responseString, Throwable throwable) {
						// On failure the animation and the refresh indicators end, and the error
						// image stays visible for a retry tap.
						Utils.end(img_Animation);
						loadComplete();
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Retries at once, without the refresh delay and without clearing the current rows.
		initData();
	}

}
