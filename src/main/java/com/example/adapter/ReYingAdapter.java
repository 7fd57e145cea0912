/*
 * Fills a list of today's films with a poster and a title per row, read from each map's "pic_url"
 * and "movieName". Rows are recycled through a ViewHolder kept as the row's tag, so findViewById
 * runs only when a row is first inflated. Posters load through the BitmapUtils given at
 * construction.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mybigfilm.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for today's films. Each item must hold "pic_url" and "movieName".
 */
public class ReYingAdapter extends BaseAdapter {
	/* 今日电影列表 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	/* 用于加载列表项布局 */
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;

	public void setList(List<Map<String, String>> l) {
		// The caller's list is kept as is, so clear below also empties that list for its owner.
		list = l;
	}

	public ReYingAdapter(Context context, BitmapUtils utils) {
		this.inflater = LayoutInflater.from(context);
		this.bitmapUtils = utils;
	}

	public void clear() {
		// Empties the current list in place without asking for a redraw; the owner must notify the
		// view.
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.reying_item, null);
			viewHolder.img_pic_url = (ImageView) convertView.findViewById(R.id.img_pic_url);
			viewHolder.txt_movieName = (TextView) convertView.findViewById(R.id.txt_movieName);
			// The holder is stored as the tag so a recycled row reaches its views through the else
			// branch.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both image and text are set on every call, so a recycled row never keeps the previous
		// film.
		bitmapUtils.display(viewHolder.img_pic_url, list.get(position).get("pic_url"));
		viewHolder.txt_movieName.setText(list.get(position).get("movieName"));
		return convertView;
	}

	class ViewHolder {
		/* 列表项控件 */
		ImageView img_pic_url;
		TextView txt_movieName;
	}
}
