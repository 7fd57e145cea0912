package com.example.utils;

import com.example.base.CinemaBasicInfo;
import com.example.base.CinemaInfo;
import com.example.base.CinemaPlayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
	// movie
	public static List<Map<String, String>> getJSONbsds(String result) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		try {
			JSONObject object = new JSONObject(result);
			JSONArray arrayResult = object.getJSONArray("result");

			for (int i = 0; i < arrayResult.length(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				JSONObject ember = arrayResult.getJSONObject(i);
				map.put("movieid", ember.getString("movieid"));
				map.put("rating", ember.getString("rating"));
				map.put("genres", ember.getString("genres"));
				map.put("runtime", ember.getString("runtime"));
				map.put("language", ember.getString("language"));
				map.put("title", ember.getString("title"));
				map.put("poster", ember.getString("poster"));
				map.put("writers", ember.getString("writers"));
				map.put("film_locations", ember.getString("film_locations"));
				map.put("directors", ember.getString("directors"));
				map.put("rating_count", ember.getString("rating_count"));
				map.put("actors", ember.getString("actors"));
				map.put("plot_simple", ember.getString("plot_simple"));
				map.put("year", ember.getString("year"));
				map.put("country", ember.getString("country"));
				map.put("type", ember.getString("type"));
				map.put("release_date", ember.getString("release_date"));
				map.put("also_known_as", ember.getString("also_known_as"));
				list.add(map);		
			}		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	 ///JSON解析周边影院
	public static List<Map<String, String>> getPeripheryJSON(String result) {
		List<Map<String,String>> list=new ArrayList<Map<String, String>>();
		try {
			// Same failure rule as getJSONbsds: entries before a bad one are kept and the rest are
			// dropped.
			JSONObject object=new JSONObject(result);
			JSONArray arrayResult=object.getJSONArray("result");
			for (int i = 0; i <arrayResult.length() ; i++) {
				JSONObject jsonObject =arrayResult.getJSONObject(i);
				Map<String, String> map= new HashMap<String, String>();
				map.put("id", jsonObject.getString("id"));
				map.put("cityName", jsonObject.getString("cityName"));
				map.put("cinemaName", jsonObject.getString("cinemaName"));
				map.put("address", jsonObject.getString("address"));
				map.put("telephone", jsonObject.getString("telephone"));
				map.put("latitude", jsonObject.getString("latitude"));
				map.put("longitude", jsonObject.getString("longitude"));
				map.put("trafficRoutes", jsonObject.getString("trafficRoutes"));
				map.put("distance", jsonObject.getString("distance"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	//JSON解析关键字搜索影院
	public static List<Map<String,String>> getKeyCinemaJSON(String result){
		List<Map<String,String>> list=new ArrayList<Map<String, String>>();
		try {
			// Same failure rule as getJSONbsds: entries before a bad one are kept and the rest are
			// dropped.
			JSONObject object=new JSONObject(result);
			JSONArray objectArray=object.getJSONArray("result");
			for (int i = 0; i <objectArray.length(); i++) {
				JSONObject jsonObject=objectArray.getJSONObject(i);
				Map<String, String> map=new HashMap<String, String>();
				map.put("id", jsonObject.getString("id"));
				map.put("cityName", jsonObject.getString("cityName"));
				// Keys here differ from getPeripheryJSON: CinemaName, CinemaAddress, CinemaTel and
				// CinemaRoute. Code reading these maps must use these names.
				map.put("CinemaName", jsonObject.getString("cinemaName"));
				map.put("CinemaAddress", jsonObject.getString("address"));
				map.put("CinemaTel", jsonObject.getString("telephone"));
				map.put("latitude", jsonObject.getString("latitude"));
				map.put("longitude", jsonObject.getString("longitude"));
				map.put("CinemaRoute", jsonObject.getString("trafficRoutes"));
				map.put("distance", jsonObject.getString("distance"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//今日影讯
	public static List<Map<String, String>> getTodayJSON(String result) {
		List<Map<String,String>> list=new ArrayList<Map<String, String>>();
		try {
			JSONObject object=new JSONObject(result);
			JSONArray arrayResult=object.getJSONArray("result");
			for (int i = 0; i <arrayResult.length() ; i++) {
				JSONObject jsonObject =arrayResult.getJSONObject(i);
				Map<String, String> map= new HashMap<String, String>();
				// The key is movieId here, while the film detail maps use movieid.
				map.put("movieId", jsonObject.getString("movieId"));
				map.put("movieName", jsonObject.getString("movieName"));
				map.put("pic_url", jsonObject.getString("pic_url"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}				
		return list;
	}
	//JSON解析城市ID
	public static List<Map<String,String>> getCityId(String result){
		List<Map<String,String>> list=new ArrayList<Map<String, String>>();
		try {
			JSONObject object=new JSONObject(result);
			JSONArray arrayResult=object.getJSONArray("result");
			for (int i = 0; i <arrayResult.length() ; i++) {
				JSONObject jsonObject =arrayResult.getJSONObject(i);
				Map<String, String> map= new HashMap<String, String>();		
				map.put("id", jsonObject.getString("id"));
				map.put("city_name", jsonObject.getString("city_name"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}
	
	//JSON 影讯查询——>详细信息
	public static List<Map<String, String>> getCinemaIDJSON(String result) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		try {
			Map<String, String> map = new HashMap<String, String>();
			// result is a single object here, not an array. The list holds at most one map, or
			// none when any field is missing.
			JSONObject arrayResult = new JSONObject(result).getJSONObject("result");
			map.put("movieid", arrayResult.getString("movieid"));
			map.put("rating", arrayResult.getString("rating"));
			map.put("genres", arrayResult.getString("genres"));
			map.put("runtime", arrayResult.getString("runtime"));
			map.put("language", arrayResult.getString("language"));
			map.put("title", arrayResult.getString("title"));
			map.put("poster", arrayResult.getString("poster"));
			map.put("writers", arrayResult.getString("writers"));
			map.put("film_locations",
					arrayResult.getString("film_locations"));
			map.put("directors", arrayResult.getString("directors"));
			map.put("rating_count", arrayResult.getString("rating_count"));
			map.put("actors", arrayResult.getString("actors"));
			map.put("plot_simple", arrayResult.getString("plot_simple"));
			map.put("year", arrayResult.getString("year"));
			map.put("country", arrayResult.getString("country"));
			map.put("type", arrayResult.getString("type"));
			map.put("release_date", arrayResult.getString("release_date"));
			map.put("also_known_as", arrayResult.getString("also_known_as"));
			list.add(map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	// JSON 影讯查询，解析为CinemaInfo对象
	public static List<CinemaInfo> getCinemaIDJSON1(String result) {
		List<CinemaInfo> list = new ArrayList<CinemaInfo>();
		CinemaInfo info = new CinemaInfo();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject arrayResult = object.getJSONObject("result");
			info.setMovieid(arrayResult.getString("movieid"));
			info.setRating(arrayResult.getString("rating"));
			info.setGenres(arrayResult.getString("genres"));
			info.setRuntime(arrayResult.getString("runtime"));
			info.setLanguage(arrayResult.getString("language"));
			info.setTitle(arrayResult.getString("title"));
			info.setPoster(arrayResult.getString("poster"));
			info.setWriters(arrayResult.getString("writers"));
			info.setFilm_locations(arrayResult.getString("film_locations"));
			info.setDirectors(arrayResult.getString("directors"));
			info.setRating_count(arrayResult.getString("rating_count"));
			info.setPlot_simple(arrayResult.getString("plot_simple"));
			info.setYear(arrayResult.getString("year"));
			info.setCountry(arrayResult.getString("country"));
			info.setType(arrayResult.getString("type"));
			info.setRelease_date(arrayResult.getString("release_date"));
			info.setAlso_known_as(arrayResult.getString("also_known_as"));
			// Added only after every field is read, so a failure returns an empty list rather than
			// a partly filled object.
			list.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	//JSON解析影院查询到的电影放映
	public static List<CinemaPlayInfo> getCinemaJSON(String result) {
		List<CinemaPlayInfo> list=new ArrayList<CinemaPlayInfo>();
		CinemaPlayInfo cInfo=new CinemaPlayInfo();
		JSONObject object;
		try {
			object = new JSONObject(result);
			JSONObject arrayResult = object.getJSONObject("result");
			
			JSONObject cinema_info =arrayResult.getJSONObject("cinema_info");
			
			// CinemaBasicInfo is filled through static setters before the lists are read. It
			// therefore holds the latest response's cinema even if parsing the lists fails
			// afterwards, and every call replaces the previous values.
			CinemaBasicInfo.setId(cinema_info.getString("id"));
			CinemaBasicInfo.setName(cinema_info.getString("name"));
			CinemaBasicInfo.setCity(cinema_info.getString("city"));
			CinemaBasicInfo.setTelephone(cinema_info.getString("telephone"));
			CinemaBasicInfo.setAddress(cinema_info.getString("address"));
			
			JSONArray arrayLists = arrayResult.getJSONArray("lists");
			
			
			for (int i = 0; i < arrayLists.length(); i++) {
				// A fresh object per film. Reusing one would make every list entry the same
				// instance holding the last film's data.
				cInfo=new CinemaPlayInfo();
				JSONObject lists = arrayLists.getJSONObject(i);		
				cInfo.setMovieId(lists.getString("movieId"));
				cInfo.setMovieName(lists.getString("movieName"));
				cInfo.setPic_url(lists.getString("pic_url"));
				JSONArray arrayBroadcast=lists.getJSONArray("broadcast");			
				// Each pass overwrites the same four fields, so a film keeps only the values of
				// its last broadcast entry. An empty broadcast array leaves them unset.
				for (int j = 0; j < arrayBroadcast.length(); j++) {
					JSONObject broadcast=arrayBroadcast.getJSONObject(j);
					cInfo.setHall(broadcast.getString("hall"));
					cInfo.setPrice(broadcast.getString("price"));
					cInfo.setTicket_url(broadcast.getString("ticket_url"));
					cInfo.setTime(broadcast.getString("time"));					
				}
				list.add(cInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}
	
	
	
	
}
