/*
 * Feeds a list view with one text row per search history entry, reading each entry's "history"
 * value. setList swaps the backing list without asking for a redraw, so the owner must notify the
 * view for a new list to show.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mybigfilm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the search history. Each item holds its text under "history".
 */
public class HistoryAdapter extends BaseAdapter {
	/* 历史记录列表 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	/* 用于加载列表项布局 */
	private LayoutInflater inflater;

	public void setList(List<Map<String, String>> l) {
		// Keeps the caller's list itself, so later changes to it appear on the next redraw.
		list = l;
	}

	public HistoryAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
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
		if (convertView == null) {
			// The whole inflated row is cast to TextView below, so the layout's root must be a
			// TextView; recycled rows are reused as they are.
			convertView = inflater.inflate(R.layout.history_item, null);
		}
		((TextView) convertView).setText(list.get(position).get("history"));
		return convertView;
	}
}
