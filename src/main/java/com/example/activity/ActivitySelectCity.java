/*
 * Fetches the city list from the Juhe movie city endpoint and shows each city's name. Before that
 * it records the device's last GPS fix in Globals. onCreate wires the list, stores the location,
 * then starts the request. The success callback replaces the list field and builds the adapter
 * from it, so onItemClick reads the same list the rows were drawn from.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.mybigfilm.R;
import com.example.utils.Globals;
import com.example.utils.JSONUtils;
import com.thinkland.sdk.android.DataCallBack;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * City list. Opened from the splash screen it starts MainActivity with the picked city; opened by
 * MainActivity for a result it answers with result code 99. Either way the name goes in the
 * "lngCityName" extra.
 */
public class ActivitySelectCity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;
	/**
	 * Replaced as a whole by the parsed answer and empty until then, when the view has no adapter
	 * and no row can be tapped; each map must hold "city_name".
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		listView = (ListView) findViewById(R.id.city_listview);
		listView.setOnItemClickListener(this);
		getLocation();
		initData();
	}

	// 保存最近一次定位的经纬度，供附近影院使用
	private void getLocation() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Only the last known GPS fix is read and no updates are requested, so with no fix yet
		// Globals keep their earlier values.
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location != null) {
			Globals.setLAT(location.getLatitude());
			Globals.setLON(location.getLongitude());
		}
	}

	// 请求城市列表
	private void initData() {
		String url = "http://v.juhe.cn/movie/citys";
		// On failure the callback only shows a toast, so the list stays empty and the page has
		// nothing to pick.
		JuheData.executeWithAPI(this, 42, url, "get", new Parameters(), new DataCallBack() {
			@Override
			public void onSuccess(int statusCode, String responseString) {
				list = JSONUtils.getCityId(responseString);
				listView.setAdapter(new SimpleAdapter(ActivitySelectCity.this, list,
						android.R.layout.simple_list_item_1, new String[] { "city_name" },
						new int[] { android.R.id.text1 }));
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int statusCode, String responseString, Throwable throwable) {
				Toast.makeText(ActivitySelectCity.this, "获取信息失败请稍候重试....", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("lngCityName", list.get(position).get("city_name"));
		// getCallingActivity is non-null only when this page was started for a result, which
		// selects answering with code 99 over starting MainActivity.
		if (getCallingActivity() != null) {
			setResult(99, intent);
		} else {
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
		}
		// Both branches finish, so a pick from the splash flow does not leave this page on the
		// back stack.
		finish();
	}
}
