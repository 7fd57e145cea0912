/*
 * Parses JSON response strings into lists of string maps or bean objects: movie lists, nearby and
 * keyword cinema searches, today's films, city IDs, a single movie's details and a cinema's
 * schedule. Every method expects a top-level "result" member and reads each field with getString.
 * Each method catches JSONException itself, prints the trace and returns whatever it had built, so
 * callers get an empty or short list instead of an exception. getCinemaJSON also writes the
 * cinema's own details through static setters on CinemaBasicInfo, so that state is shared and
 * replaced by each call.
 */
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
	public static List<Map<String, String>> getMovieJSON(String result) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		// getString throws if any listed key is absent, and the catch sits outside the loop. One
		// incomplete entry therefore ends parsing: the maps built before it stay in the list, and
		// that entry and all later ones are lost. A malformed string or a missing "result" array
		// gives an empty list.
		try {
			JSONObject object = new JSONObject(result);
			JSONArray arrayResult = object.getJSONArray("result");

			for (int i = 0; i < arrayResult.length(); i++) {
				// A fresh map per entry is needed; reusing one map would make every list element
				// the same object, holding only the last entry's values.
				Map<String, String> map = new HashMap<String, String>();
				JSONObject jsonObject = arrayResult.getJSONObject(i);
				map.put("movieid", jsonObject.getString("movieid"));
				map.put("rating", jsonObject.getString("rating"));
				map.put("genres", jsonObject.getString("genres"));
				map.put("runtime", jsonObject.getString("runtime"));
				map.put("language", jsonObject.getString("language"));
				map.put("title", jsonObject.getString("title"));
				map.put("poster", jsonObject.getString("poster"));
				map.put("writers", jsonObject.getString("writers"));
				map.put("film_locations", jsonObject.getString("film_locations"));
				map.put("directors", jsonObject.getString("directors"));
				map.put("rating_count", jsonObject.getString("rating_count"));
				map.put("actors", jsonObject.getString("actors"));
				map.put("plot_simple", jsonObject.getString("plot_simple"));
				map.put("year", jsonObject.getString("year"));
				map.put("country", jsonObject.getString("country"));
				map.put("type", jsonObject.getString("type"));
				map.put("release_date", jsonObject.getString("release_date"));
				map.put("also_known_as", jsonObject.getString("also_known_as"));
				list.add(map);		
			}		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	 ///JSON解析周边影院
	public static List<Map<String, String>> getPeripheryJSON(String result) {
		// Map keys keep the JSON names (cinemaName, address, telephone, trafficRoutes), unlike
		// getKeyCinemaJSON, so code reading these lists must use this key set. Coordinates and
		// distance stay as strings.
		List<Map<String,String>> list=new ArrayList<Map<String, String>>();
		try {
			// Same failure rule as getMovieJSON: entries before a bad one are kept and the rest are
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
		// Reads the same JSON fields as getPeripheryJSON but stores four of them under different
		// keys: cinemaName as CinemaName, address as CinemaAddress, telephone as CinemaTel and
		// trafficRoutes as CinemaRoute. The keys id, cityName, latitude, longitude and distance
		// keep their JSON names.
		List<Map<String,String>> list=new ArrayList<Map<String, String>>();
		try {
			// Same failure rule as getMovieJSON: entries before a bad one are kept and the rest are
			// dropped.
			JSONObject object=new JSONObject(result);
			JSONArray objectArray=object.getJSONArray("result");
			for (int i = 0; i <objectArray.length(); i++) {
				JSONObject jsonObject=objectArray.getJSONObject(i);
				Map<String, String> map=new HashMap<String, String>();
				map.put("id", jsonObject.getString("id"));
				map.put("cityName", jsonObject.getString("cityName"));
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
		// Only three fields are kept per film. The key here is camelCase movieId, while
		// getMovieJSON uses movieid, and map keys are case-sensitive.
		List<Map<String,String>> list=new ArrayList<Map<String, String>>();
		try {
			JSONObject object=new JSONObject(result);
			JSONArray arrayResult=object.getJSONArray("result");
			for (int i = 0; i <arrayResult.length() ; i++) {
				JSONObject jsonObject =arrayResult.getJSONObject(i);
				Map<String, String> map= new HashMap<String, String>();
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
		// Entries keep the JSON array order and are not deduplicated, so a city listed twice
		// appears twice.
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
		// Here "result" is a single object, not an array, so the list holds at most one map. The
		// map is added only after every field is read, so any missing field yields an empty list
		// rather than a partial map.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		try {
			Map<String, String> map = new HashMap<String, String>();
			JSONObject resultObject = new JSONObject(result).getJSONObject("result");
			map.put("movieid", resultObject.getString("movieid"));
			map.put("rating", resultObject.getString("rating"));
			map.put("genres", resultObject.getString("genres"));
			map.put("runtime", resultObject.getString("runtime"));
			map.put("language", resultObject.getString("language"));
			map.put("title", resultObject.getString("title"));
			map.put("poster", resultObject.getString("poster"));
			map.put("writers", resultObject.getString("writers"));
			map.put("film_locations",
					resultObject.getString("film_locations"));
			map.put("directors", resultObject.getString("directors"));
			map.put("rating_count", resultObject.getString("rating_count"));
			map.put("actors", resultObject.getString("actors"));
			map.put("plot_simple", resultObject.getString("plot_simple"));
			map.put("year", resultObject.getString("year"));
			map.put("country", resultObject.getString("country"));
			map.put("type", resultObject.getString("type"));
			map.put("release_date", resultObject.getString("release_date"));
			map.put("also_known_as", resultObject.getString("also_known_as"));
			list.add(map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	// JSON 影讯查询，解析为CinemaInfo对象
	public static List<CinemaInfo> getCinemaInfoJSON(String result) {
		// The list holds at most one element. info is created before the try but added only after
		// the last setter, so a missing field leaves the list empty even though info was partly
		// filled.
		List<CinemaInfo> list = new ArrayList<CinemaInfo>();
		CinemaInfo info = new CinemaInfo();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject resultObject = object.getJSONObject("result");
			info.setMovieid(resultObject.getString("movieid"));
			info.setRating(resultObject.getString("rating"));
			info.setGenres(resultObject.getString("genres"));
			info.setRuntime(resultObject.getString("runtime"));
			info.setLanguage(resultObject.getString("language"));
			info.setTitle(resultObject.getString("title"));
			info.setPoster(resultObject.getString("poster"));
			info.setWriters(resultObject.getString("writers"));
			info.setFilm_locations(resultObject.getString("film_locations"));
			info.setDirectors(resultObject.getString("directors"));
			info.setRating_count(resultObject.getString("rating_count"));
			info.setPlot_simple(resultObject.getString("plot_simple"));
			info.setYear(resultObject.getString("year"));
			info.setCountry(resultObject.getString("country"));
			info.setType(resultObject.getString("type"));
			info.setRelease_date(resultObject.getString("release_date"));
			info.setAlso_known_as(resultObject.getString("also_known_as"));
			list.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	//JSON解析影院查询到的电影放映
	public static List<CinemaPlayInfo> getCinemaJSON(String result) {
		// This first object is replaced on the first loop pass and never added, so an empty
		// "lists" array returns an empty list.
		List<CinemaPlayInfo> list=new ArrayList<CinemaPlayInfo>();
		CinemaPlayInfo cInfo=new CinemaPlayInfo();
		JSONObject object;
		try {
			object = new JSONObject(result);
			JSONObject resultObject = object.getJSONObject("result");
			
			JSONObject cinema_info =resultObject.getJSONObject("cinema_info");
			
			// Cinema details go to static setters on CinemaBasicInfo, not into the returned list,
			// so every reader shares them and each call overwrites them. They are set before
			// "lists" is read, so they still hold this cinema's values when a later missing field
			// leaves the list short or empty.
			CinemaBasicInfo.setId(cinema_info.getString("id"));
			CinemaBasicInfo.setName(cinema_info.getString("name"));
			CinemaBasicInfo.setCity(cinema_info.getString("city"));
			CinemaBasicInfo.setTelephone(cinema_info.getString("telephone"));
			CinemaBasicInfo.setAddress(cinema_info.getString("address"));
			
			JSONArray arrayLists = resultObject.getJSONArray("lists");
			
			
			for (int i = 0; i < arrayLists.length(); i++) {
				// A new object is made for each film, keeping list entries distinct; the previous
				// pass's object is already in the list.
				cInfo=new CinemaPlayInfo();
				JSONObject film = arrayLists.getJSONObject(i);		
				cInfo.setMovieId(film.getString("movieId"));
				cInfo.setMovieName(film.getString("movieName"));
				cInfo.setPic_url(film.getString("pic_url"));
				JSONArray arrayBroadcast=film.getJSONArray("broadcast");			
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
