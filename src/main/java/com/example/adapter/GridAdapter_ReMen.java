/*
 * Supplies a grid of buttons, one per map in the list, each labelled with that map's "strings"
 * value; a tap opens FilmInfoActivity for that entry. getView inflates a btns_item row, sets the
 * label and attaches a listener that, on tap, maps the label to a movieId extra and also sends the
 * label as movieName. setList only swaps the list reference, so the grid shows new data once the
 * caller refreshes the adapter.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.example.activity.FilmInfoActivity;
import com.example.mybigfilm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GridAdapter_ReMen extends BaseAdapter
{
	List<Map<String, String>> list_remen = new ArrayList<Map<String, String>>();
	private LayoutInflater inflater;
	Context context;
	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to it show through
	 * getCount and getView; the context is kept for starting the activity on tap.
	 */
	public GridAdapter_ReMen(Context context,List<Map<String, String>> list)
	{
		list_remen = list;
		inflater = LayoutInflater.from(context); 
		this.context = context;
	}
	public List<Map<String, String>> getList_remen() {return list_remen;}
	public void setList(List<Map<String, String>> l) {list_remen = l;}
	
	public int getCount(){return list_remen.size();}
	public Object getItem(int position){return list_remen.get(position);}
	/**
	 * The id is the position itself, so it follows the list order and is not tied to any one
	 * entry.
	 */
	public long getItemId(int position){return position;}
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (holder == null) {

		holder = new ViewHolder();	
		convertView = inflater.inflate(R.layout.btns_item, null);
		holder.btn_item = (Button) convertView.findViewById(R.id.btn_item);
		convertView.setTag(holder);
		}else {

		holder = (ViewHolder)convertView.getTag(); 
		}
		// Each map needs a "strings" entry: it is the button label and, on tap, the key for the id
		// lookup.
		holder.btn_item.setText(list_remen.get(position).get("strings"));
		// The listener reads list_remen at tap time, not at bind time. A list swapped in by
		// setList in between is the one looked up at position.
		holder.btn_item.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View arg0) 
	            {
	            	Intent intent = new Intent(context, FilmInfoActivity.class);
	            	// A title that matches none of the checks below is sent unchanged as movieId;
	            	// a null title would throw on the first equals.
	            	String movieId = list_remen.get(position).get("strings");
	            	/* 将热门影片名称映射为影片ID */
                    if(movieId.equals("怦然心动"))
                    {
                    	// Eleven exact string comparisons run in order, and the first match swaps
                    	// in its paired numeric id string.
                    	movieId = "86897";
                    }
                    else if (movieId.equals("大圣归来"))
                    {
                    	movieId = "209164";
                    }
                    else if(movieId.equals("小黄人"))
                    {
                    	movieId = "193881";
                    }
                    else if(movieId.equals("栀子花开"))
                    {
                    	movieId = "217296";
                    }
                    else if(movieId.equals("捉妖记"))
                    {
                    	movieId = "211794";
                    }
                    else if(movieId.equals("煎饼侠"))
                    {
                    	movieId = "218762";
                    }
                    else if(movieId.equals("命中注定"))
                    {
                    	movieId = "212016";
                    }
                    else if (movieId.equals("小时代4"))
                    {
                    	movieId = "203642";
                    } 
                    else if (movieId.equals("道士下山"))
                    {
                    	movieId = "206789";
                    }
                    else if(movieId.equals("小羊肖恩"))
                    {
                    	movieId = "203224";
                    }
                    else if(movieId.equals("模仿游戏"))
                    {
                    	movieId = "162773";
                    }
                    intent.putExtra("movieId", movieId);
                    // movieName re-reads the list instead of using movieId, so it carries the
                    // original title even when the id was mapped.
                    intent.putExtra("movieName", list_remen.get(position).get("strings"));
	            	context.startActivity(intent);
	            }
	        });
		return convertView;

	}
	
	class ViewHolder {

		Button btn_item;
		
	}
}
