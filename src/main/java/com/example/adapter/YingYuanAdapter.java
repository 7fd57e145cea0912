/*
 * Shows cinemas, one row per map, with name, address, phone, route and distance taken from a
 * yingyuan_item row. Distance arrives as a whole number and is shown in whole km from 1000 up and
 * with an "m" suffix below that. Data comes in through setList and is emptied through clear. The
 * bitmap callback and fadeInDisplay set a loaded image as a 2500 ms fade from transparent.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mybigfilm.R;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YingYuanAdapter extends BaseAdapter {
	/* 影院数据列表 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	/* 用于加载列表项布局 */
	private LayoutInflater inflater;
	Context context;

	/**
	 * Keeps the given list by reference, so later changes by the caller show up on the next
	 * redraw.
	 */
	public void setList(List<Map<String, String>> l) {
		list = l;
	}
	
	public YingYuanAdapter(Context context){
		/* 根据context上下文加载布局*/
		this.inflater = LayoutInflater.from(context);	
		this.context = context;
		
	}

	
	/**
	 * Clears the list in place, which also empties a caller's list passed in through setList.
	 */
	public void clear(){
		list.clear();
	}
	/* 获取数据的数量*/
	@Override
	public int getCount() {
		return list.size();
	}
	/* 获取指定位置的数据 */
	@Override
	public Object getItem(int arg0) { 
	return list.get(arg0);	
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	
	ViewHolder viewHolder;
	@Override
	public View getView( int position, View convertView, final ViewGroup parent) {
		viewHolder=null;
     
		if (viewHolder == null) {
			viewHolder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.yingyuan_item, null);
			viewHolder.txt_CinemaName = (TextView) convertView.findViewById(R.id.txt_CinemaName);
			viewHolder.txt_CinemaAddress = (TextView) convertView.findViewById(R.id.txt_CinemaAddress);
			viewHolder.txt_CinemaTel = (TextView) convertView.findViewById(R.id.txt_CinemaTel);
			viewHolder.txt_CinemaRoute = (TextView) convertView.findViewById(R.id.txt_CinemaRoute);
			viewHolder.txt_distance = (TextView) convertView.findViewById(R.id.txt_distance);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The four text fields are copied straight from the map, with no placeholder for absent
		// values.
		viewHolder.txt_CinemaName.setText(list.get(position).get("CinemaName"));
		viewHolder.txt_CinemaAddress.setText(list.get(position).get("CinemaAddress"));
		viewHolder.txt_CinemaTel.setText(list.get(position).get("CinemaTel"));
		viewHolder.txt_CinemaRoute.setText(list.get(position).get("CinemaRoute"));
		// distance must parse as an int: a decimal, empty, "null" or missing value makes
		// Integer.parseInt throw NumberFormatException.
		int distance = Integer.parseInt(list.get(position).get("distance"));
		// From 1000 up, integer division truncates, so 2500 shows as "2km". Below 1000, the raw
		// string gets "m".
		if(distance>=1000){
			viewHolder.txt_distance.setText(distance/1000+"km");
		}else if(distance<1000){
			// Shows the stored string rather than the parsed int, so a value such as "0800" keeps
			// its zero. Negative values land here too: "-20" shows as "-20m".
			viewHolder.txt_distance.setText(list.get(position).get("distance")+"m");
		}else {
			viewHolder.txt_distance.setText("未知");
		}
		
		return convertView;
	}
	class MyBitmapLoadCallBack extends
	DefaultBitmapLoadCallBack<ImageView> {
		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config,
				BitmapLoadFrom from) {
			fadeInDisplay(container, bitmap);

		}
		@Override
		public void onLoading(ImageView container, String uri,
				BitmapDisplayConfig config, long total, long current) {
		}
	}

	/**
	 * Static and shared by every instance as the transparent first layer of each fade.
	 */
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
			android.graphics.Color.TRANSPARENT);
	/**
	 * Layers transparent under the bitmap in a TransitionDrawable, sets it on the view and
	 * cross-fades over 2500 ms.
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
		final TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] {
						TRANSPARENT_DRAWABLE,
						new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		transitionDrawable.startTransition(2500);
	}
	/**
	 * Holds the five text views of a yingyuan_item row; it is stored as the row's tag.
	 */
	class ViewHolder {
		/* 列表项控件 */
		TextView txt_CinemaName;
		TextView txt_CinemaAddress;
		TextView txt_CinemaTel;
		TextView txt_CinemaRoute;
		TextView txt_distance;
		
		
	}
}
