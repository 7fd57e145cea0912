/*
 * Holds app-wide static values: two query endpoints, fixed label arrays for movie categories,
 * popular titles and regions, save paths built on the external storage root, and a
 * longitude/latitude pair shared through static setters and getters. GPSCity turns a full city
 * name into a numeric city ID string.
 */
package com.example.utils;

import android.os.Environment;

public class Globals {
	//juhe
	public static String URL_BASE ="http://api2.juheapi.com/video/query";
    public static String URL_CINEMA="http://v.juhe.cn/movie/cinemas.search";    
    public static String[] MOVIE_TYPE={"电视剧","电影","爱情","动画","动作","恐怖","惊悚","悬疑","冒险","科幻","犯罪","战争","纪录片","其他"};
    public static String[] MOVIE_REMEN={"太平轮","巴黎假期","破风","我是证人","捉妖记","碟中谍","命中注定","黑猫警长","谜城","一路向前","模仿游戏"};
    public static String[] MOVIE_DIQU={"美国","大陆","港台","法国","英国","德国","日本","韩国","印度","泰国","其他"};
    
    //存贮电影信息的路径
    public  static String PATH_ROOT = 
    		Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * These paths are computed once, when the class is first loaded, so they follow the external
     * storage root as it was at that moment; PATH_SAV_CAT is the folder and the two FILENAME
     * values name files inside it.
     */
    public static String PATH_SAV_CAT=PATH_ROOT+"/sav";
    public static String FILENAME_MOVIE=PATH_SAV_CAT+"/movie";
    public static String FILENAME_REYING=PATH_SAV_CAT+"/reying";
    
   //拿到经纬度
    public static double LON;
	public static double LAT; 
	
	/**
	 * LON and LAT read as 0.0 until a setter runs, so code that reads them before a location is
	 * stored gets that default.
	 */
	public static double getLON() {
		return LON;
	}
	
	public static void setLON(double lON) {
		LON = lON;
	}
	
	public static double getLAT() {
		return LAT;
	}
	
	public static void setLAT(double lAT) {
		LAT = lAT;
	}
	
	//////////////////////////////////////////////////////////////获取GPS的cityId
	public static String GPSCity(String lngCityName,String cityID) {			
			// Matching is exact string equality on the full name including its suffix. A name with
			// no match returns the cityID argument unchanged, so that argument serves as the
			// caller's fallback. A null name throws NullPointerException.
			if (lngCityName.equals("上海市")) {
				cityID = "1";
			} else if (lngCityName.equals("北京市")) {
				cityID = "2";
			} else if (lngCityName.equals("广州市")) {
				cityID = "5";
			} else if (lngCityName.equals("深圳市")) {
				cityID = "3";
			} else if (lngCityName.equals("武汉市")) {
				cityID = "7";
			} else if (lngCityName.equals("天津市")) {
				cityID = "9";
			} else if (lngCityName.equals("西安市")) {
				cityID = "16";
			} else if (lngCityName.equals("南京市")) {
				cityID = "14";
			} else if (lngCityName.equals("杭州市")) {
				cityID = "10";
			} else if (lngCityName.equals("成都市")) {
				cityID = "6";
			} else if (lngCityName.equals("重庆市")) {
				cityID = "4";
			}else if(lngCityName.equals("保定市")){
				cityID = "110";
			}else if(lngCityName.equals("北京市")){
				cityID = "2";
			}			
			return cityID;
	              }
}
