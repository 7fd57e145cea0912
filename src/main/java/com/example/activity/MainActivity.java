/*
 * Hosts a two-page ViewPager of fragments with a two-button RadioGroup acting as its tabs, and
 * keeps a city ID that those fragments can read. onCreate reads the starting city name from the
 * launching intent, gets cityId from Globals.GPSCity, builds the pages and attaches both
 * listeners. Tab clicks move the pager in onCheckedChanged, and page swipes check the matching tab
 * in onPageSelected, so each direction drives the other. Picking a city goes through
 * ActivitySelectCity: onActivityResult maps the returned name to an ID with isCityID, rebuilds the
 * adapter through notifyPages and shows the name on the city button. The back key needs two
 * presses within two seconds to exit.
 */
package com.example.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.example.Interface.CityIDInterFace;
import com.example.Interface.CityIDInterFace1;
import com.example.adapter.MyPagerAdapter;
import com.example.fragment.Fragment_ReYing;
import com.example.fragment.Fragment_YingYuan;
import com.example.mybigfilm.R;
import com.example.utils.Globals;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both city-ID interfaces, so the fragments given this activity in initView can query
 * cityId through getCityId or getCityID. It is also its own RadioGroup and ViewPager listener.
 */
public class MainActivity extends FragmentActivity implements CityIDInterFace,
		OnCheckedChangeListener, OnPageChangeListener, CityIDInterFace1 {

	/**
	 * Index 0 is the rbReYing button and index 1 is rbBangDan. The indices double as pager
	 * positions, so code writes rButtons[position] directly, and any position outside 0..1 would
	 * throw ArrayIndexOutOfBoundsException.
	 */
	private RadioButton rButtons[] = new RadioButton[2];
	/**
	 * Static, so one value is shared by every instance of this activity within the process. Its
	 * initial value is only handed to Globals.GPSCity in onCreate. After that it holds whatever
	 * GPSCity or isCityID last assigned.
	 */
	private static String cityId = "市";
	private Button btn_city;
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	/**
	 * Holds exactly two fragments in page order; notifyPages reuses this same list for each new
	 * adapter.
	 */
	List<Fragment> fragmentList;
	/**
	 * Last page reported by onPageSelected, starting at 0. onActivityResult passes it to
	 * notifyPages so a city change keeps the user on the current tab.
	 */
	private int pos = 0;
	/**
	 * Replaced by notifyPages on every city change, so any reference kept to an earlier adapter
	 * goes stale.
	 */
	MyPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		rButtons[0] = (RadioButton) findViewById(R.id.rbReYing);
		rButtons[1] = (RadioButton) findViewById(R.id.rbBangDan);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		btn_city = (Button) findViewById(R.id.btn_city);
		// If the extra is absent, getStringExtra returns null, and that null is passed on to
		// setText and to GPSCity.
		lngCityName = getIntent().getStringExtra("lngCityName");
		btn_city.setText(lngCityName);
		// GPSCity receives the name and the current cityId, and its result becomes the shared
		// cityId. This runs before initView, so the ID is already set when the fragments are
		// created.
		cityId = Globals.GPSCity(lngCityName, cityId);
		initView();
		// The first tab is checked before the listeners are attached on the next two lines.
		// onCheckedChanged therefore does not run for this initial selection, and this code sets
		// no tab colors at startup.
		rButtons[0].setChecked(true);
		radioGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(this);

	}

	/**
	 * Builds the two fragments, hands each this activity through setInfo, and attaches them
	 * through a MyPagerAdapter. Page 0 is Fragment_ReYing and page 1 is Fragment_YingYuan,
	 * matching the rButtons indices.
	 */
	public void initView() {

		Fragment_ReYing fragment_heat = new Fragment_ReYing();
		fragment_heat.setInfo(this);

		Fragment_YingYuan fragment_nearby = new Fragment_YingYuan();
		fragment_nearby.setInfo(this);

		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(fragment_heat);
		fragmentList.add(fragment_nearby);

		// The support fragment manager is used because the pages are support-library fragments
		// held by a FragmentActivity.
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		adapter.setFragmentList(fragmentList);
		viewPager.setAdapter(adapter);

	}

	// 跳转至搜索界面
	public void searchClick(View v) {
		// Started with plain startActivity, so onActivityResult is not called when SearchActivity
		// finishes.
		Intent i = new Intent(this, SearchActivity.class);
		startActivity(i);

	}

	/**
	 * Current city name, written first by onCreate from the launching intent and later by
	 * onActivityResult from the city picker's result.
	 */
	String lngCityName;

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkedId) {
		// Compares against the buttons' view IDs. When setCurrentItem actually changes the page,
		// onPageSelected fires, updating pos and repainting through selBtnBG with the same red and
		// white scheme.
		if (rButtons[0].getId() == checkedId) {// position 为0，或者为1
			viewPager.setCurrentItem(0);
			rButtons[0].setTextColor(Color.RED);
			rButtons[1].setTextColor(Color.WHITE);

		} else if (rButtons[1].getId() == checkedId) {
			viewPager.setCurrentItem(1);
			rButtons[1].setTextColor(Color.RED);
			rButtons[0].setTextColor(Color.WHITE);
		}

	}

	/**
	 * Replaces whatever fragment sits in the R.id.content container with fr. commit() schedules
	 * the transaction rather than running it at once, so fr is not yet attached when this method
	 * returns.
	 */
	private void change(Fragment fr) {

		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.content, fr).commit();

	}

	/**
	 * Required by OnPageChangeListener. Scroll state and scroll progress are ignored; only
	 * onPageSelected acts.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// 如果是0 切换到热映 如果是1 切换到影院

		pos = position;
		// If this changes the group's selection, onCheckedChanged fires and calls setCurrentItem
		// for the page already shown. ViewPager ignores a request for its current page, so the two
		// listeners do not loop.
		rButtons[pos].setChecked(true);
		selBtnBG(pos);
	}

	/**
	 * Resets both tabs and then highlights one: both get a transparent background and white text,
	 * and the tab at position gets the aliuser_table_normal drawable and red text. Example:
	 * position 1 leaves rButtons[0] white on transparent and rButtons[1] red over the drawable.
	 */
	public void selBtnBG(int position) {
		// Asks the adapter to refresh its pages on every page selection, before the tabs are
		// repainted.
		viewPager.getAdapter().notifyDataSetChanged();
		rButtons[0].setBackgroundColor(Color.TRANSPARENT);
		rButtons[1].setBackgroundColor(Color.TRANSPARENT);
		rButtons[0].setTextColor(Color.WHITE);
		rButtons[1].setTextColor(Color.WHITE);
		// position must be 0 or 1, like every index into rButtons.
		rButtons[position]
				.setBackgroundResource(R.drawable.aliuser_table_normal);
		rButtons[position].setTextColor(Color.RED);
	}

	// 跳转到选择城市界面
	public void goSelcet(View v) {
		Intent it = new Intent(this, ActivitySelectCity.class);
		// Request code 99. The picker must also reply with result code 99, because
		// onActivityResult switches on resultCode and never checks requestCode.
		startActivityForResult(it, 99);
	}

	// 选择城市完毕后回调事件
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 99 is handled, and it is handled from any activity started for a
		// result. Any other result, including a cancel, leaves the city, pages and button
		// unchanged.
		switch (resultCode) {
		case 99:
			try {
				// A null data intent throws here as well, and the catch below handles it the same
				// way as a null extra.
				lngCityName = data.getStringExtra("lngCityName");
				// cityId must be updated before notifyPages rebuilds the pages. That way, anything
				// calling getCityId or getCityID during the rebuild sees the new city. A null
				// extra makes cityName.equals throw. The catch below swallows it, leaving cityId,
				// the pages and the button text unchanged.
				String name = isCityID(lngCityName, pos);
				// Rebuilds the pages through a new adapter and returns to the tab recorded in pos.
				notifyPages(pos);
				// name is lngCityName itself, because isCityID returns its argument rather than
				// the ID.
				btn_city.setText(name);

			} catch (Exception e) {

				// Only a stack trace is printed; the user sees no message, and the earlier city
				// stays in place.
				e.printStackTrace();
			}

			break;
		default:
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 重新设置适配器以刷新页面
	public void notifyPages(int pos) {
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		adapter.setFragmentList(fragmentList);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(pos);
		rButtons[pos].setChecked(true);
	}

	// 返回钮退出提示并退出的代码实现
	private long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500
			// gives 1500, which is not over 2000, so the process exits. A press at 12500 instead
			// gives 2500, which shows the toast again and restarts the window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(MainActivity.this, "在按一次退出", Toast.LENGTH_SHORT)
						.show();
				mExitTime = System.currentTimeMillis();
			} else {
				// Ends the whole process rather than only finishing this activity.
				System.exit(0);
			}
			// The back key is always consumed here, so the default back handling in super never
			// runs.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			// The menu key is consumed with no action.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getCityId(int code) {
		Log.i("lkx", "1");
		if (code == 2) {
			return cityId;

		} else {
			return null;
		}
	}

	@Override
	public String getCityID(int code) {
		Log.i("lkx", "1");
		if (code == 1) {
			return cityId;

		} else {
			return null;
		}
	}

	// 根据城市名设置城市编号
	public String isCityID(String cityName, int pos) {
		// Matching is exact, so a name with extra spaces or any other spelling falls through every
		// branch.
		if (cityName.equals("上海") || cityName.equals("上海市")) {
			cityId = "1";
		} else if (cityName.equals("北京") || cityName.equals("北京市")) {
			cityId = "2";
		} else if (cityName.equals("广州") || cityName.equals("广州市")) {
			cityId = "5";
		} else if (cityName.equals("深圳") || cityName.equals("深圳市")) {
			cityId = "3";
		} else if (cityName.equals("武汉") || cityName.equals("武汉市")) {
			cityId = "7";
		} else if (cityName.equals("天津") || cityName.equals("天津市")) {
			cityId = "9";
		} else if (cityName.equals("西安") || cityName.equals("西安市")) {
			cityId = "16";
		} else if (cityName.equals("南京") || cityName.equals("南京市")) {
			cityId = "15";
		} else if (cityName.equals("沈阳") || cityName.equals("沈阳市")) {
			cityId = "10";
		} else if (cityName.equals("成都") || cityName.equals("成都市")) {
			cityId = "6";
		} else if (cityName.equals("重庆") || cityName.equals("重庆市")) {
			cityId = "4";
		} else if (cityName.equals("保定") || cityName.equals("保定市")) {
			cityId = "110";
		} else if (cityName.equals("东莞") || cityName.equals("东莞市")) {
			cityId = "8";
		} else if (cityName.equals("杭州") || cityName.equals("杭州市")) {
			cityId = "11";
		} else if (cityName.equals("佛山") || cityName.equals("佛山市")) {
			cityId = "12";
		} else if (cityName.equals("合肥") || cityName.equals("合肥市")) {
			cityId = "13";
		} else if (cityName.equals("南京") || cityName.equals("南京市")) {
			cityId = "15";
		} else if (cityName.equals("长沙") || cityName.equals("长沙市")) {
			cityId = "14";
		} else if (cityName.equals("西安") || cityName.equals("西安市")) {
			cityId = "16";
		} else if (cityName.equals("郑州") || cityName.equals("郑州市")) {
			cityId = "17";
		} else if (cityName.equals("宁波") || cityName.equals("宁波市")) {
			cityId = "18";
		} else if (cityName.equals("大连") || cityName.equals("大连市")) {
			cityId = "19";
		} else if (cityName.equals("青岛") || cityName.equals("青岛市")) {
			cityId = "20";
		} else if (cityName.equals("苏州") || cityName.equals("苏州市")) {
			cityId = "21";
		} else if (cityName.equals("温州") || cityName.equals("温州市")) {
			cityId = "22";
		} else if (cityName.equals("厦门") || cityName.equals("厦门市")) {
			cityId = "24";
		} else if (cityName.equals("惠州") || cityName.equals("惠州市")) {
			cityId = "23";
		} else if (cityName.equals("昆明") || cityName.equals("昆明市")) {
			cityId = "25";
		} else if (cityName.equals("无锡") || cityName.equals("无锡市")) {
			cityId = "26";
		} else if (cityName.equals("福州") || cityName.equals("福州市")) {
			cityId = "27";
		} else if (cityName.equals("南宁") || cityName.equals("南宁市")) {
			cityId = "28";
		} else if (cityName.equals("南昌") || cityName.equals("南昌市")) {
			cityId = "29";
		} else if (cityName.equals("兰州") || cityName.equals("兰州市")) {
			cityId = "30";
		} else if (cityName.equals("常州") || cityName.equals("常州市")) {
			cityId = "31";
		} else if (cityName.equals("石家庄") || cityName.equals("石家庄市")) {
			cityId = "32";
		} else if (cityName.equals("烟台") || cityName.equals("烟台市")) {
			cityId = "33";
		} else if (cityName.equals("济南") || cityName.equals("济南市")) {
			cityId = "34";
		} else if (cityName.equals("贵阳") || cityName.equals("贵阳市")) {
			cityId = "35";
		} else if (cityName.equals("台州") || cityName.equals("台州市")) {
			cityId = "36";
		} else if (cityName.equals("贵阳") || cityName.equals("贵阳市")) {
			cityId = "37";
		} else if (cityName.equals("中山") || cityName.equals("中山市")) {
			cityId = "38";
		} else if (cityName.equals("南通") || cityName.equals("南通市")) {
			cityId = "39";
		} else if (cityName.equals("芜湖") || cityName.equals("芜湖市")) {
			cityId = "40";
		} else if (cityName.equals("丽水") || cityName.equals("丽水市")) {
			cityId = "41";
		} else if (cityName.equals("乌鲁木齐") || cityName.equals("乌鲁木齐市")) {
			cityId = "43";
		} else if (cityName.equals("盐城") || cityName.equals("盐城市")) {
			cityId = "42";
		} else if (cityName.equals("长春") || cityName.equals("长春市")) {
			cityId = "44";
		} else if (cityName.equals("湖州") || cityName.equals("湖州市")) {
			cityId = "45";
		} else if (cityName.equals("洛阳") || cityName.equals("洛阳市")) {
			cityId = "46";
		} else if (cityName.equals("江门") || cityName.equals("江门市")) {
			cityId = "47";
		} else if (cityName.equals("淄博") || cityName.equals("淄博市")) {
			cityId = "48";
		} else if (cityName.equals("赣州") || cityName.equals("赣州市")) {
			cityId = "49";
		} else if (cityName.equals("新乡") || cityName.equals("新乡市")) {
			cityId = "50";
		} else if (cityName.equals("银川") || cityName.equals("银川市")) {
			cityId = "51";
		} else if (cityName.equals("临沂") || cityName.equals("临沂市")) {
			cityId = "52";
		} else if (cityName.equals("哈尔滨") || cityName.equals("哈尔滨市")) {
			cityId = "53";
		} else if (cityName.equals("大庆") || cityName.equals("大庆市")) {
			cityId = "54";
		} else if (cityName.equals("淮安") || cityName.equals("淮安市")) {
			cityId = "55";
		} else if (cityName.equals("衢州") || cityName.equals("衢州市")) {
			cityId = "56";
		} else if (cityName.equals("徐州") || cityName.equals("徐州市")) {
			cityId = "57";
		} else if (cityName.equals("潍坊") || cityName.equals("潍坊市")) {
			cityId = "58";
		} else if (cityName.equals("泉州") || cityName.equals("泉州市")) {
			cityId = "59";
		} else if (cityName.equals("威海") || cityName.equals("威海市")) {
			cityId = "60";
		} else if (cityName.equals("衡阳") || cityName.equals("衡阳市")) {
			cityId = "61";
		} else if (cityName.equals("常德") || cityName.equals("常德市")) {
			cityId = "62";
		} else if (cityName.equals("株洲") || cityName.equals("株洲市")) {
			cityId = "63";
		} else if (cityName.equals("珠海") || cityName.equals("珠海市")) {
			cityId = "64";
		} else if (cityName.equals("岳阳") || cityName.equals("岳阳市")) {
			cityId = "65";
		} else if (cityName.equals("唐山") || cityName.equals("唐山市")) {
			cityId = "66";
		} else if (cityName.equals("邯郸") || cityName.equals("邯郸市")) {
			cityId = "67";
		} else if (cityName.equals("马鞍山") || cityName.equals("马鞍山市")) {
			cityId = "68";
		} else if (cityName.equals("榆林") || cityName.equals("榆林市")) {
			cityId = "69";
		} else if (cityName.equals("上饶") || cityName.equals("上饶市")) {
			cityId = "70";
		} else if (cityName.equals("九江") || cityName.equals("九江市")) {
			cityId = "71";
		} else if (cityName.equals("扬州") || cityName.equals("扬州市")) {
			cityId = "72";
		} else if (cityName.equals("东营") || cityName.equals("东营市")) {
			cityId = "73";
		} else if (cityName.equals("海口") || cityName.equals("海口市")) {
			cityId = "74";
		} else if (cityName.equals("郴州") || cityName.equals("郴州市")) {
			cityId = "75";
		} else if (cityName.equals("湛江") || cityName.equals("湛江市")) {
			cityId = "76";
		} else if (cityName.equals("南充") || cityName.equals("南充市")) {
			cityId = "77";
		} else if (cityName.equals("绍兴") || cityName.equals("绍兴市")) {
			cityId = "78";
		} else if (cityName.equals("南阳") || cityName.equals("南阳市")) {
			cityId = "79";
		} else if (cityName.equals("运城") || cityName.equals("运城市")) {
			cityId = "80";
		} else if (cityName.equals("金华") || cityName.equals("金华市")) {
			cityId = "81";
		} else if (cityName.equals("遵义") || cityName.equals("遵义市")) {
			cityId = "82";
		} else if (cityName.equals("昆山") || cityName.equals("昆山市")) {
			cityId = "83";
		} else if (cityName.equals("十堰") || cityName.equals("十堰市")) {
			cityId = "84";
		} else if (cityName.equals("济宁") || cityName.equals("济宁市")) {
			cityId = "85";
		} else if (cityName.equals("菏泽") || cityName.equals("菏泽市")) {
			cityId = "86";
		} else if (cityName.equals("六安") || cityName.equals("六安市")) {
			cityId = "87";
		} else if (cityName.equals("娄底") || cityName.equals("娄底市")) {
			cityId = "88";
		} else if (cityName.equals("宜春") || cityName.equals("宜春市")) {
			cityId = "89";
		} else if (cityName.equals("滁州") || cityName.equals("滁州市")) {
			cityId = "90";
		} else if (cityName.equals("张家口") || cityName.equals("张家口市")) {
			cityId = "91";
		} else if (cityName.equals("安庆") || cityName.equals("安庆市")) {
			cityId = "92";
		} else if (cityName.equals("吉安") || cityName.equals("吉安市")) {
			cityId = "93";
		} else if (cityName.equals("焦作") || cityName.equals("焦作市")) {
			cityId = "94";
		} else if (cityName.equals("西宁") || cityName.equals("西宁市")) {
			cityId = "95";
		} else if (cityName.equals("桂林") || cityName.equals("桂林市")) {
			cityId = "96";
		} else if (cityName.equals("湘潭") || cityName.equals("湘潭市")) {
			cityId = "97";
		} else if (cityName.equals("日照") || cityName.equals("日照市")) {
			cityId = "98";
		} else if (cityName.equals("呼和浩特") || cityName.equals("呼和浩特市")) {
			cityId = "99";
		} else if (cityName.equals("红河") || cityName.equals("红河市")) {
			cityId = "100";
		} else if (cityName.equals("怀化") || cityName.equals("怀化市")) {
			// Each branch only assigns cityId; none returns early, so control always reaches the
			// single return at the end.
			cityId = "101";
		} else if (cityName.equals("肇庆") || cityName.equals("肇庆市")) {
			cityId = "102";
		} else if (cityName.equals("汕头") || cityName.equals("汕头市")) {
			cityId = "103";
		} else if (cityName.equals("信阳") || cityName.equals("信阳市")) {
			cityId = "104";
		} else if (cityName.equals("安阳") || cityName.equals("安阳市")) {
			cityId = "105";
		} else if (cityName.equals("新余") || cityName.equals("新余市")) {
			cityId = "106";
		} else if (cityName.equals("江阴") || cityName.equals("江阴市")) {
			cityId = "107";
		} else if (cityName.equals("黄山") || cityName.equals("黄山市")) {
			cityId = "108";
		} else if (cityName.equals("黄石") || cityName.equals("黄石市")) {
			cityId = "109";
		} else if (cityName.equals("嘉兴") || cityName.equals("嘉兴市")) {
			cityId = "111";
		} else if (cityName.equals("余姚") || cityName.equals("余姚市")) {
			cityId = "112";
		} else if (cityName.equals("龙岩") || cityName.equals("龙岩市")) {
			cityId = "113";
		} else if (cityName.equals("平顶山") || cityName.equals("平顶山市")) {
			cityId = "114";
		} else if (cityName.equals("宿迁") || cityName.equals("宿迁市")) {
			cityId = "115";
		} else if (cityName.equals("盘锦") || cityName.equals("盘锦市")) {
			cityId = "116";
		} else if (cityName.equals("绵阳") || cityName.equals("绵阳市")) {
			cityId = "117";
		} else if (cityName.equals("吴江") || cityName.equals("吴江市")) {
			cityId = "118";
		} else if (cityName.equals("乐山") || cityName.equals("乐山市")) {
			cityId = "119";
		} else if (cityName.equals("柳州") || cityName.equals("柳州市")) {
			cityId = "120";
		} else if (cityName.equals("镇江") || cityName.equals("镇江市")) {
			cityId = "121";
		} else if (cityName.equals("泰州") || cityName.equals("泰州市")) {
			cityId = "122";
		} else if (cityName.equals("泰安") || cityName.equals("泰安市")) {
			cityId = "123";
		} else if (cityName.equals("黄冈") || cityName.equals("黄冈市")) {
			cityId = "124";
		} else if (cityName.equals("遂宁") || cityName.equals("遂宁市")) {
			cityId = "125";
		} else if (cityName.equals("三明") || cityName.equals("三明市")) {
			cityId = "126";
		} else if (cityName.equals("韶关") || cityName.equals("韶关市")) {
			cityId = "127";
		} else if (cityName.equals("义乌") || cityName.equals("义乌市")) {
			cityId = "128";
		} else if (cityName.equals("开封") || cityName.equals("开封市")) {
			cityId = "129";
		} else if (cityName.equals("晋江") || cityName.equals("晋江市")) {
			cityId = "130";
		} else if (cityName.equals("包头") || cityName.equals("包头市")) {
			cityId = "131";
		} else if (cityName.equals("连云港") || cityName.equals("连云港市")) {
			cityId = "132";
		} else if (cityName.equals("赤峰") || cityName.equals("赤峰市")) {
			cityId = "133";
		} else if (cityName.equals("呼伦贝尔") || cityName.equals("呼伦贝尔市")) {
			cityId = "134";
		} else if (cityName.equals("荆州") || cityName.equals("荆州市")) {
			cityId = "135";
		} else if (cityName.equals("滨州") || cityName.equals("滨州市")) {
			cityId = "136";
		} else if (cityName.equals("漳州") || cityName.equals("漳州市")) {
			cityId = "137";
		} else if (cityName.equals("鄂尔多斯") || cityName.equals("鄂尔多斯市")) {
			cityId = "138";
		} else if (cityName.equals("舟山") || cityName.equals("舟山市")) {
			cityId = "139";
		} else if (cityName.equals("枣庄") || cityName.equals("枣庄市")) {
			cityId = "140";
		} else if (cityName.equals("抚州") || cityName.equals("抚州市")) {
			cityId = "141";
		} else if (cityName.equals("抚顺") || cityName.equals("抚顺市")) {
			cityId = "142";
		} else if (cityName.equals("蚌埠") || cityName.equals("蚌埠市")) {
			cityId = "143";
		} else if (cityName.equals("营口") || cityName.equals("营口市")) {
			cityId = "144";
		} else if (cityName.equals("张家港") || cityName.equals("张家港市")) {
			cityId = "145";
		} else if (cityName.equals("吕梁") || cityName.equals("吕梁市")) {
			cityId = "146";
		} else if (cityName.equals("鞍山") || cityName.equals("鞍山市")) {
			cityId = "147";
		} else if (cityName.equals("即墨") || cityName.equals("即墨市")) {
			cityId = "148";
		} else if (cityName.equals("梅州") || cityName.equals("梅州市")) {
			cityId = "149";
		} else if (cityName.equals("靖江") || cityName.equals("靖江市")) {
			cityId = "150";
		} else if (cityName.equals("阜阳") || cityName.equals("阜阳市")) {
			cityId = "151";
		} else if (cityName.equals("慈溪") || cityName.equals("慈溪市")) {
			cityId = "152";
		} else if (cityName.equals("恩施") || cityName.equals("恩施市")) {
			cityId = "153";
		} else if (cityName.equals("眉山") || cityName.equals("眉山市")) {
			cityId = "154";
		} else if (cityName.equals("茂名") || cityName.equals("茂名市")) {
			cityId = "155";
		} else if (cityName.equals("秦皇岛") || cityName.equals("秦皇岛市")) {
			cityId = "156";
		} else if (cityName.equals("浏阳") || cityName.equals("浏阳市")) {
			cityId = "157";
		} else if (cityName.equals("北海") || cityName.equals("北海市")) {
			cityId = "158";
		} else if (cityName.equals("德州") || cityName.equals("德州市")) {
			cityId = "159";
		} else if (cityName.equals("巴彦淖尔") || cityName.equals("巴彦淖尔市")) {
			cityId = "160";
		} else if (cityName.equals("邵阳") || cityName.equals("邵阳市")) {
			cityId = "161";
		} else if (cityName.equals("咸宁") || cityName.equals("咸宁市")) {
			cityId = "162";
		} else if (cityName.equals("益阳") || cityName.equals("益阳市")) {
			cityId = "163";
		} else if (cityName.equals("宜兴") || cityName.equals("宜兴市")) {
			cityId = "164";
		} else if (cityName.equals("潮州") || cityName.equals("潮州市")) {
			cityId = "165";
		} else if (cityName.equals("聊城") || cityName.equals("聊城市")) {
			cityId = "166";
		} else if (cityName.equals("宝鸡") || cityName.equals("宝鸡市")) {
			cityId = "167";
		} else if (cityName.equals("阳江") || cityName.equals("阳江市")) {
			cityId = "168";
		} else if (cityName.equals("诸暨") || cityName.equals("诸暨市")) {
			cityId = "169";
		} else if (cityName.equals("南平") || cityName.equals("南平市")) {
			cityId = "170";
		} else if (cityName.equals("内江") || cityName.equals("内江市")) {
			cityId = "171";
		} else if (cityName.equals("桐乡") || cityName.equals("桐乡市")) {
			cityId = "172";
		} else if (cityName.equals("大理") || cityName.equals("大理市")) {
			cityId = "173";
		} else if (cityName.equals("邢台") || cityName.equals("邢台市")) {
			cityId = "174";
		} else if (cityName.equals("许昌") || cityName.equals("许昌市")) {
			cityId = "175";
		} else if (cityName.equals("周口") || cityName.equals("周口市")) {
			cityId = "176";
		} else if (cityName.equals("泸州") || cityName.equals("泸州市")) {
			cityId = "177";
		} else if (cityName.equals("延安") || cityName.equals("延安市")) {
			cityId = "178";
		} else if (cityName.equals("大同") || cityName.equals("大同市")) {
			cityId = "179";
		} else if (cityName.equals("六盘水") || cityName.equals("六盘水市")) {
			cityId = "180";
		} else if (cityName.equals("济源") || cityName.equals("济源市")) {
			cityId = "181";
		} else if (cityName.equals("荆门") || cityName.equals("荆门市")) {
			cityId = "182";
		} else if (cityName.equals("濮阳") || cityName.equals("濮阳市")) {
			cityId = "183";
		} else if (cityName.equals("永州") || cityName.equals("永州市")) {
			cityId = "184";
		} else if (cityName.equals("承德") || cityName.equals("承德市")) {
			cityId = "185";
		} else if (cityName.equals("河源") || cityName.equals("河源市")) {
			cityId = "186";
		} else if (cityName.equals("常熟") || cityName.equals("常熟市")) {
			cityId = "187";
		} else if (cityName.equals("莆田") || cityName.equals("莆田市")) {
			cityId = "188";
		} else if (cityName.equals("瑞安") || cityName.equals("瑞安市")) {
			cityId = "189";
		} else if (cityName.equals("寿光") || cityName.equals("寿光市")) {
			cityId = "190";
		} else if (cityName.equals("玉溪") || cityName.equals("玉溪市")) {
			cityId = "191";
		} else if (cityName.equals("葫芦岛") || cityName.equals("葫芦岛市")) {
			cityId = "192";
		} else if (cityName.equals("清远") || cityName.equals("清远市")) {
			cityId = "193";
		} else if (cityName.equals("商丘") || cityName.equals("商丘市")) {
			cityId = "194";
		} else if (cityName.equals("吉林市") || cityName.equals("吉林市市")) {
			cityId = "195";
		} else if (cityName.equals("揭阳") || cityName.equals("揭阳市")) {
			cityId = "196";
		} else if (cityName.equals("咸阳") || cityName.equals("咸阳市")) {
			cityId = "197";
		} else if (cityName.equals("玉林") || cityName.equals("玉林市")) {
			cityId = "198";
		} else if (cityName.equals("晋城") || cityName.equals("晋城市")) {
			cityId = "199";
		} else if (cityName.equals("亳州") || cityName.equals("亳州市")) {
			cityId = "200";
		} else if (cityName.equals("宜昌") || cityName.equals("宜昌市")) {
			cityId = "201";
		} else if (cityName.equals("沧州") || cityName.equals("沧州市")) {
			cityId = "202";
		} else if (cityName.equals("萍乡") || cityName.equals("萍乡市")) {
			cityId = "203";
		} else if (cityName.equals("海宁") || cityName.equals("海宁市")) {
			cityId = "204";
		} else if (cityName.equals("宜宾") || cityName.equals("宜宾市")) {
			cityId = "205";
		} else if (cityName.equals("阿克苏") || cityName.equals("阿克苏市")) {
			cityId = "206";
		} else if (cityName.equals("临海") || cityName.equals("临海市")) {
			cityId = "207";
		} else if (cityName.equals("襄阳") || cityName.equals("襄阳市")) {
			cityId = "208";
		} else if (cityName.equals("梧州") || cityName.equals("梧州市")) {
			cityId = "209";
		} else if (cityName.equals("仙桃") || cityName.equals("仙桃市")) {
			cityId = "210";
		} else if (cityName.equals("渭南") || cityName.equals("渭南市")) {
			cityId = "211";
		} else if (cityName.equals("太仓") || cityName.equals("太仓市")) {
			cityId = "212";
		} else if (cityName.equals("泰兴") || cityName.equals("泰兴市")) {
			cityId = "213";
		} else if (cityName.equals("阜新") || cityName.equals("阜新市")) {
			cityId = "214";
		} else if (cityName.equals("福清") || cityName.equals("福清市")) {
			cityId = "215";
		} else if (cityName.equals("如皋") || cityName.equals("如皋市")) {
			cityId = "216";
		} else if (cityName.equals("三河") || cityName.equals("三河市")) {
			cityId = "217";
		} else if (cityName.equals("齐齐哈尔") || cityName.equals("齐齐哈尔市")) {
			cityId = "218";
		} else if (cityName.equals("自贡") || cityName.equals("自贡市")) {
			cityId = "219";
		} else if (cityName.equals("资阳") || cityName.equals("资阳市")) {
			cityId = "220";
		} else if (cityName.equals("莱芜") || cityName.equals("莱芜市")) {
			// This is the last branch, and there is no final else, so a name that matches nothing
			// leaves cityId at its previous value.
			cityId = "221";
		} 
		// The caller gets back the same string it passed in. The new ID can be read only from
		// cityId, directly or through getCityId and getCityID.
		return cityName;
	}
}
