/*
 * Builds the item views of a cinema's film strip, one per CinemaPlayInfo, showing its poster and
 * name. It has no change callbacks: MyHorizontalScrollView.initDatas asks getCount and getView
 * once per fill, so a new list shows only after the strip is filled again.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.base.CinemaPlayInfo;
import com.example.mybigfilm.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a cinema's film strip: each film's poster and name.
 */
public class HorizontalScrollViewAdapter {
	private List<CinemaPlayInfo> list = new ArrayList<CinemaPlayInfo>();
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;

	public HorizontalScrollViewAdapter(Context context, BitmapUtils utils) {
		this.inflater = LayoutInflater.from(context);
		this.bitmapUtils = utils;
	}

	public void setList(List<CinemaPlayInfo> l) {
		list = l;
	}

	public int getCount() {
		return list.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the layout's own params apply and
			// the strip adds the view itself.
			convertView = inflater.inflate(R.layout.gallery_item, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.img_gallery_item);
		TextView txt = (TextView) convertView.findViewById(R.id.txt_gallery_item);
		// The poster is loaded through the BitmapUtils passed in, from the film's pic_url.
		bitmapUtils.display(img, list.get(position).getPic_url());
		txt.setText(list.get(position).getMovieName());
		return convertView;
	}
}
