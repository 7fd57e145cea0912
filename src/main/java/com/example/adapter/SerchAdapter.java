/*
 * Binds search results, each a string map, to movie_item rows showing poster, title, language,
 * genres, release date and rating. Posters load through the BitmapUtils handed to the constructor,
 * and MyBitmapLoadCallBack fades each finished image in from transparent. The title is highlighted
 * through Utils.setHighLight when it contains the shared search key Utils.key. Absent values
 * arrive as text such as "null", "-1" or "0", depending on the field, and are shown as the
 * placeholder "暂无".
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mybigfilm.R;
import com.example.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SerchAdapter extends BaseAdapter {
	/* 电影数据列表 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	/* 用于加载列表项布局 */
	private LayoutInflater inflater;
	Context context;
	private BitmapUtils bitmapUtils;

	/**
	 * Replaces the backing list by reference; before the first call the adapter shows the empty
	 * list from the field initializer.
	 */
	public void setList(List<Map<String, String>> l) {
		list = l;
	}
	
	/**
	 * The BitmapUtils instance comes from the caller and is stored as is, so its cache and display
	 * settings apply to every poster here.
	 */
	@SuppressWarnings("deprecation")
	public SerchAdapter(Context context,BitmapUtils utils){
		/* 根据context上下文加载布局*/
		this.inflater = LayoutInflater.from(context);	
		this.context = context;
		this.bitmapUtils = utils;
		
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
		ViewHolder viewHolder=null;
     
		if (viewHolder == null) {
			viewHolder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.movie_item, null);
			viewHolder.img_poster = (ImageView) convertView.findViewById(R.id.img_poster);
			
			viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			viewHolder.txt_language = (TextView) convertView.findViewById(R.id.txt_language);
			viewHolder.txt_genres = (TextView) convertView.findViewById(R.id.txt_genres);
			viewHolder.txt_release_date = (TextView) convertView.findViewById(R.id.txt_release_date);
			viewHolder.txt_rating = (TextView) convertView.findViewById(R.id.txt_rating);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each map needs a "poster" URL; on a completed load the callback below shows the image as
		// a fade-in instead of a plain set.
		bitmapUtils.display(viewHolder.img_poster, list.get(position).get("poster"), new MyBitmapLoadCallBack());
		String title = list.get(position).get("title");
		// Highlighting needs a non-null search key that occurs in the title; otherwise the plain
		// title is shown.
		if (Utils.key!=null && title.contains(Utils.key)) {
			viewHolder.txt_title.setText(Utils.setHighLight(Utils.key, title));
		}else {
			viewHolder.txt_title.setText(title);
		}
		// An absent language is the literal text "null", so it is compared with equals; a Java
		// null value here would throw instead.
		if(list.get(position).get("language").equals("null"))
		{
		   viewHolder.txt_language.setText("暂无");
		}
		else
		{
		   viewHolder.txt_language.setText(list.get(position).get("language"));
		}
		
		String str_genres = list.get(position).get("genres");
		
		// Genres count as absent when the text is "null" or empty.
		if(str_genres.equals("null")||str_genres.equals(""))
		{
		   viewHolder.txt_genres.setText("暂无");
		}
		else
		{
		   viewHolder.txt_genres.setText(list.get(position).get("genres"));
		}
		
		/* 日期格式 yyyyMMdd 转为 yyyy-MM-dd */
		String str_release_date = list.get(position).get("release_date");
		// A value of "0" means no date. Any other value must have at least eight characters in
		// yyyyMMdd order: characters 0-3, 4-5 and 6-7 are joined with hyphens, and a shorter
		// string makes substring throw.
		if(!str_release_date.equals("0"))
		{
			String s1 = str_release_date.substring(0, 4);
			Log.i("ss", "s1="+s1);
			String s2 = str_release_date.substring(4, 6);
			Log.i("ss", "s2="+s2);
			String s3 = str_release_date.substring(6, 8);
			Log.i("ss", "s3="+s3);
			str_release_date = s1+"-"+s2+"-"+s3;
			viewHolder.txt_release_date.setText(str_release_date);
		}
		else
		{
			viewHolder.txt_release_date.setText("暂无");
		}
		String rating = list.get(position).get("rating");
		// Both "-1" and "null" mean no rating; otherwise the unit "分" is appended, so "7.5" shows
		// as "7.5分".
		if(rating.equals("-1")||rating.equals("null"))
		{
			viewHolder.txt_rating.setText("暂无");
		}
		else
		{
			viewHolder.txt_rating.setText(list.get(position).get("rating")+"分");
		}

		
		return convertView;
	}
	/**
	 * onLoading is overridden with an empty body, so no progress is shown while a poster loads.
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

	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
			android.graphics.Color.TRANSPARENT);
	/**
	 * Sets a two-layer TransitionDrawable, with the shared transparent layer first and the bitmap
	 * second, then cross-fades between them over 2500 ms.
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
		final TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] {
						TRANSPARENT_DRAWABLE,
						new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		transitionDrawable.startTransition(2500);
	}
	class ViewHolder {
		/* 列表项控件 */
		ImageView img_poster;
		TextView txt_title;
		TextView txt_language;
		TextView txt_genres;
		TextView txt_release_date;
		TextView txt_rating;
		
	}
}
