/*
 * Shows one cinema's details and its showings, fetched from the Juhe cinema-movies endpoint using
 * the id and name passed in the launching Intent. onCreate binds views through initview and starts
 * a loading animation. It then either requests data or, with no network, shows the error views.
 * The success callback replaces the shared list field, feeds the horizontal movie strip through
 * mAdapter, and fills the list view through yAdapter with one hall/price/ticket_url/time map per
 * entry. Tapping a strip item rebuilds playList from the list that the fetch stored and re-binds
 * it to the list view.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.HorizontalScrollViewAdapter;
import com.example.adapter.YingTingAdapter;
import com.example.base.CinemaBasicInfo;
import com.example.base.CinemaPlayInfo;
import com.example.mybigfilm.R;
import com.example.utils.JSONUtils;
import com.example.utils.Utils;
import com.example.view.MyHorizontalScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.thinkland.sdk.android.DataCallBack;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CinemaInfoActivity extends Activity {
	private ImageView mImg;
	private MyHorizontalScrollView mHorizontalScrollView;
	private LinearLayout id_gallery;
	private HorizontalScrollViewAdapter mAdapter;
	private TextView txt_cinemaName,txt_error,txt_movieName,txt_hengxian1,txt_hengxian2;
	private TextView txt_address,txt_name,txt_telephone;
	private ImageButton img_back;
	BitmapUtils bitmapUtils;
	ListView listView;
	private ImageView img_error,img_Animation;
	List<CinemaPlayInfo> list;
	YingTingAdapter yAdapter;
	List<Map<String,String>> playList;
	private RelativeLayout zuijinchangci;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cinemainfo);
		initview();
		// The animation keeps running until a callback or the offline branch calls Utils.end on
		// img_Animation.
		Utils.startAnimation(this,img_Animation,1,8, "loading", 80, false);
		// initData runs only with a network; without one, the error image and text appear and the
		// loading animation stops.
		if (Utils.isNetworkAvailable(this)) {
			initData();
		} else {
			Toast.makeText(this, "当前没有可用网络！", Toast.LENGTH_LONG).show();
			Utils.start(img_error);
			Utils.start(txt_error);
			Utils.end(img_Animation);
		}
		
		// The indicator view for the newly current position gets the same #e53865 accent that
		// tapped items receive.
		mHorizontalScrollView
				.setCurrentImageChangeListener(new MyHorizontalScrollView.CurrentImageChangeListener()
				{
					@Override
					public void onCurrentImgChanged(int position, View viewIndicator)
					{
						viewIndicator
								.setBackgroundColor(Color.parseColor("#e53865"));
					}

				});
		mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener()
		{

			@Override
			public void onClick(View view, int position)
			{
				// Each tap creates a fresh playList holding one map, which the loop fills from the
				// tapped position. For example, tapping position 2 of 5 entries yields a single
				// row with entry 2's hall, price, ticket_url and time.
				playList=new ArrayList<Map<String,String>>();
				Map<String,String> map=new HashMap<String,String>();	
				for(int i=0;i<list.size();i++){		
					txt_movieName.setText(list.get(position).getMovieName());
					map.put("hall", list.get(position).getHall());
					map.put("price", list.get(position).getPrice());
					map.put("ticket_url", list.get(position).getTicket_url());	
					map.put("time", list.get(position).getTime());
					
					Log.i("lkx", "影厅信息："+"="+i);
				}
				playList.add(map);
				// Re-setting the adapter and notifying makes the list view redraw with the new
				// single-entry list.
				yAdapter.setList(playList);	
				listView.setAdapter(yAdapter);
				yAdapter.notifyDataSetChanged();	
				view.setBackgroundColor(Color.parseColor("#e53865"));
			}
		});
	}
	//初始化控件
	public void initview(){
		// initview must run before initData and the listeners, because it creates the adapters and
		// lists their callbacks use.
		txt_cinemaName=(TextView) findViewById(R.id.txt_cinemaName);
		img_error=(ImageView) findViewById(R.id.img_error);
		txt_error=(TextView) findViewById(R.id.txt_error);
		img_Animation=(ImageView) findViewById(R.id.img_Animation);
		txt_address=(TextView) findViewById(R.id.txt_address);
		txt_name=(TextView) findViewById(R.id.txt_name);
		txt_telephone=(TextView) findViewById(R.id.txt_telephone);
		id_gallery=(LinearLayout) findViewById(R.id.id_gallery);
		listView=(ListView) findViewById(R.id.listView);
		img_back=(ImageButton) findViewById(R.id.img_back);
		txt_movieName=(TextView) findViewById(R.id.txt_movieName);
		txt_hengxian1=(TextView) findViewById(R.id.txt_hengxian1);
		txt_hengxian2=(TextView) findViewById(R.id.txt_hengxian2);
		zuijinchangci=(RelativeLayout) findViewById(R.id.zuijinchangci);
		mHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.id_horizontalScrollView);
		bitmapUtils=new BitmapUtils(this);
		mAdapter = new HorizontalScrollViewAdapter(this,bitmapUtils);
		list=new ArrayList<CinemaPlayInfo>();
		yAdapter=new YingTingAdapter(this);
		playList=new ArrayList<Map<String,String>>();	
	}
	//返回按钮监听事件
	public void backClick(View view){
		// Ends the activity, returning to whatever screen launched it.
		finish();
	}
	private void initData() {
		Parameters params = new Parameters();
		Intent intent=getIntent();
		// The launching Intent supplies the cinema id, sent as the cinemaid parameter, and the
		// name shown in the header.
		String id=intent.getStringExtra("id");
		String CinemaName=intent.getStringExtra("CinemaName");	
		txt_cinemaName.setText(CinemaName);
		String url ="http://v.juhe.cn/movie/cinemas.movies";
		params.add("cinemaid", id);
		JuheData.executeWithAPI(this,42,url, "get", params,new DataCallBack() {
			
			@Override
			public void onSuccess(int statusCode, String responseString) {			
				// The parsed list replaces the field, so later strip taps read this response's
				// entries.
				list=JSONUtils.getCinemaJSON(responseString);					
				// An empty parse result shows the error views instead of any details.
				if(list.size()!=0&&!list.toString().equals("")){
					// Name, address and phone come from static CinemaBasicInfo accessors, not from
					// the list entries.
					txt_name.setText(CinemaBasicInfo.getName());
					txt_address.setText(CinemaBasicInfo.getAddress());
					txt_telephone.setText(CinemaBasicInfo.getTelephone());
					mAdapter.setList(list);
					mHorizontalScrollView.initDatas(mAdapter);
					
					// The divider texts and the recent-showings header become visible only once
					// data exists.
					Utils.start(txt_hengxian1);
					Utils.start(txt_hengxian2);
					Utils.start(zuijinchangci);
					// Builds one map per entry with the same keys the click listener uses, so
					// three entries give three rows. The movie name shown is entry 0's, matching
					// the first strip item.
					playList=new ArrayList<Map<String,String>>();
					for(int i=0;i<list.size();i++){		
						txt_movieName.setText(list.get(0).getMovieName());
						Map<String,String> map=new HashMap<String,String>();	
						map.put("hall", list.get(i).getHall());
						map.put("price", list.get(i).getPrice());
						map.put("ticket_url", list.get(i).getTicket_url());	
						map.put("time", list.get(i).getTime());				
						Log.i("lkx", "影厅信息："+"="+i);
						playList.add(map);
					}
					
					yAdapter.setList(playList);	
					listView.setAdapter(yAdapter);
					yAdapter.notifyDataSetChanged();
							
				}else{
					Utils.start(img_error);
					Utils.start(txt_error);
				}
				// The animation stops whether or not data was found.
				Utils.end(img_Animation);
			}
			
			@Override
			public void onFinish() {
			
				
			}
			@Override
			public void onFailure(int statusCode, String responseString, Throwable throwable) {
			    // On failure, only the error views appear and the detail views stay unfilled.
			    Utils.end(img_Animation);
			    Utils.start(img_error);
				Utils.start(txt_error);
			}
		});
	}
	
}
