/*
 * Shows a pull-to-refresh list of cinemas near the coordinates held in Globals, fetched through
 * JuheData with a fixed radius of 3000. onCreateView builds the views and starts the loading
 * animation. It sends the request only when Utils reports an available network; otherwise it shows
 * a toast. Each non-empty response installs a new YingYuanAdapter. Refresh clears the rows and
 * requests again after one second, a tap on the error image retries, and a tap on a row opens
 * CinemaInfoActivity with that cinema's id and name.
 */
package com.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Interface.CityIDInterFace;
import com.example.activity.CinemaInfoActivity;
import com.example.adapter.YingYuanAdapter;
import com.example.mybigfilm.R;
import com.example.utils.Globals;
import com.example.utils.JSONUtils;
import com.example.utils.Utils;
import com.thinkland.sdk.android.DataCallBack;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.com.cctest.view.XListView;
import org.com.cctest.view.XListView.IXListViewListener;

import spl.android.utils.TimeUtils;

public class Fragment_YingYuan extends Fragment implements OnItemClickListener,
		IXListViewListener, OnClickListener {
	XListView listView;
	/**
	 * Starts empty in initView and is replaced by each parsed response.
	 */
	List<Map<String, String>> list;
	private View parentView;
	YingYuanAdapter adapter;
	private ImageView img_Animation, img_error;
	private TextView txt_error;
	/**
	 * Time the previous load finished; loadComplete shows it as the refresh time, then resets it
	 * to now.
	 */
	long time = System.currentTimeMillis();
	StringBuffer tv = new StringBuffer();
	private CityIDInterFace info;

	public void setInfo(CityIDInterFace info)
	{
		this.info = info;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fagment, null);
		//获取控件并初始化
		initView();
		//开启加载动画
		Utils.startAnimation(getActivity(), img_Animation, 1, 8, "loading", 80,
				false);
		// 加载网络数据
		if(Utils.isNetworkAvailable(getActivity()))
		{
			// Without a network no request is sent, so the animation keeps running and the list
			// stays empty until a refresh or a tap on the error image.
			initData();
		}else {
			Toast.makeText(getActivity(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
		}
		listView.setOnItemClickListener(this);
		img_error.setOnClickListener(this);

		return parentView;
	}

	// 刷新完成后调用停止刷新事件和设置刷新时间
	private void loadComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(TimeUtils.getTime(time));
		time = System.currentTimeMillis();
	}

	@Override
	public void onRefresh() {
		// Clears the old rows after one second, then reloads with no network check; the null check
		// covers a refresh made before any load has succeeded.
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
				Toast.makeText(getActivity(), "没有了", Toast.LENGTH_LONG).show();
				// loadComplete stops the footer and also updates the refresh time.
				loadComplete();
			}
		}, 1000);
	}

	public void initView() {
		//初始化控件
		img_Animation = (ImageView) parentView.findViewById(R.id.img_Animation);
		img_error = (ImageView) parentView.findViewById(R.id.img_error);
		txt_error = (TextView) parentView.findViewById(R.id.txt_error);
		listView = (XListView) parentView.findViewById(R.id.listview2);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		// Starts as an empty list, so list is not null before the first response arrives.
		list = new ArrayList<Map<String, String>>();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long ids) {
		//获取Map集合占存的电影院的id名称
		HashMap<String, String> mapItem = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		// A row without the id or CinemaName key passes a null extra.
		String id = mapItem.get("id");
		//打开电影院详情页
		Intent intent = new Intent(getActivity(), CinemaInfoActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("CinemaName", mapItem.get("CinemaName"));
		getActivity().startActivity(intent);
	}

	//加载网络
	private void initData() {
		//获取存储的经纬度
		double lon= Globals.getLON();
		// The coordinates are read on each request, so a refresh uses whatever Globals holds at
		// that moment.
		double lat=Globals.getLAT();
		String url = "http://v.juhe.cn/movie/cinemas.local";
		Parameters params = new Parameters();
		params.add("lat", lat);
		params.add("lon", lon);
		params.add("radius", "3000");
		JuheData.executeWithAPI(getActivity(), 42, url, "get", params,
				new DataCallBack() {
					@Override
					public void onSuccess(int statusCode, String responseString) {
						//读取数据并加载
						list = JSONUtils.getKeyCinemaJSON(responseString);
						//判断是否获取成功
						if (list.size() == 0) {
							// An empty result only stops the animation and the indicators; no
							// toast appears, and the error image and text stay as they were.
							Utils.end(img_Animation);
							loadComplete();
						} else {
							// Each success replaces the adapter with a new one, so only the fresh
							// rows show.
							adapter = new YingYuanAdapter(getActivity());
							adapter.setList(list);
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							loadComplete();
							Utils.end(img_error);
							Utils.end(txt_error);
						}
						Utils.end(img_Animation);

					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onFailure(int statusCode,
							String responseString, Throwable throwable) {
						// On failure the animation and the indicators stop, and the current rows
						// are kept.
						Utils.end(img_Animation);
						loadComplete();
					}
				});
	}

	@Override
	public void onClick(View v) {
			// Retries at once and skips the network check made in onCreateView.
			initData();
	}
}
