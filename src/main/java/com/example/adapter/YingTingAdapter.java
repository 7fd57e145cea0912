/*
 * Lists showtimes, one row per map, with time, hall and price text and a button that opens
 * WebActivity with that row's ticket_url. The list starts empty, is replaced by setList and is
 * emptied by clear; neither call refreshes the view by itself. The bitmap callback and
 * fadeInDisplay set a loaded image as a 2500 ms fade from transparent.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.activity.WebActivity;
import com.example.mybigfilm.R;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YingTingAdapter extends BaseAdapter {
	/* 场次数据列表 */
	private List<Map<String, String>> playList = new ArrayList<Map<String, String>>();
	/* 用于加载列表项布局 */
	private LayoutInflater inflater;
	Context context;

	
	/**
	 * Keeps the given list by reference rather than copying it.
	 */
	public void setList(List<Map<String, String>> l) {
		playList = l;
	}
	
	public YingTingAdapter(Context context){
		/* 根据context上下文加载布局*/
		this.inflater = LayoutInflater.from(context);	
		this.context = context;
	}

	
	/**
	 * Empties the current list in place, so a list that came in through setList is emptied for its
	 * caller too.
	 */
	public void clear(){
		playList.clear();
	}
	/* 获取数据的数量*/
	@Override
	public int getCount() {
		return playList.size();
	}
	/* 获取指定位置的数据 */
	@Override
	public Object getItem(int arg0) { 
		return playList.get(arg0);	
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	ViewHolder viewHolder;
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		viewHolder=null;  
		if (viewHolder == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.yingting_item, null);
			viewHolder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			viewHolder.txt_hall = (TextView) convertView.findViewById(R.id.txt_hall);
			viewHolder.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
			viewHolder.btn_ticket_url = (Button) convertView.findViewById(R.id.btn_ticket_url);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.txt_time.setText(playList.get(position).get("time"));
		viewHolder.txt_hall.setText(playList.get(position).get("hall"));
		// The price gets a fullwidth yen sign in front and no other formatting, so "35" shows as
		// "￥35".
		viewHolder.txt_price.setText("￥"+playList.get(position).get("price"));
		// A new listener replaces the old one on every bind; it captures position and reads
		// playList only when tapped.
		viewHolder.btn_ticket_url.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) 
            {
            	Intent intent = new Intent(context, WebActivity.class);
            	// The ticket_url value is passed to WebActivity as is, including null when the key
            	// is absent.
            	intent.putExtra("ticket_url", playList.get(position).get("ticket_url"));
            	context.startActivity(intent);
            }
        });
		return convertView;
	}
	/**
	 * On a completed load the bitmap is faded in; loading progress is ignored.
	 */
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
	 * Static, so every instance shares this one transparent start layer for fades.
	 */
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
			android.graphics.Color.TRANSPARENT);
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
		final TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] {
						TRANSPARENT_DRAWABLE,
						new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		transitionDrawable.startTransition(2500);
	}
	/**
	 * Holds the three text views and the ticket button of a yingting_item row; it is stored as the
	 * row's tag.
	 */
	class ViewHolder {
		/* 列表项控件 */
		TextView txt_time,txt_hall,txt_price;
		Button btn_ticket_url;
		
	}
}
