/*
 * Exercises MainActivity opened with lngCityName "北京市". Page 0 of its ViewPager lists today's
 * films and page 1 lists nearby cinemas, each in the listview2 of the fragment for that position.
 * The helpers find those lists by the tag form "android:switcher:<pager id>:<position>", which is
 * how FragmentPagerAdapter names its fragments. They also unwrap the row adapter from the
 * HeaderViewListAdapter and fake a downward drag to start a refresh. The tests cover loading, pull
 * refresh, load more, failure and retry, cinema distances, tab colours, and the city, search and
 * back buttons.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.example.activity.ActivitySelectCity;
import com.example.activity.CinemaInfoActivity;
import com.example.activity.MainActivity;
import com.example.activity.SearchActivity;
import com.example.adapter.YingYuanAdapter;
import com.example.mybigfilm.R;
import com.example.utils.Globals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's two pages and its buttons. */
public class MainTest extends AppTestSupport {

	private MainActivity openBeijing() {
		return launch(MainActivity.class, new Intent().putExtra("lngCityName", "北京市"));
	}

	private static ListView page(MainActivity main, int position) {
		return (ListView) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position)
				.getView().findViewById(R.id.listview2);
	}

	/**
	 * XListView adds its header in its constructor, so any adapter set on the list comes back
	 * wrapped in a HeaderViewListAdapter. Before an adapter is set getAdapter gives null, which is
	 * why callers first wait for the instanceof check.
	 */
	private static ListAdapter rowsAdapter(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Pulls the list down from its top and lets go. */
	private static void pull(ListView list) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The drag goes from y 10 to y 300, a 290 px pull. XListView refreshes when the release is
		// more than 50 px below the down point while the list is at its top, and the getRawY it
		// reads equals these given y values.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
	}

	@Test
	public void todayFilmsListAndOpenDetails() {
		MainActivity main = openBeijing();
		final ListView list = page(main, 0);
		waitFor(() -> rows(list).toString().contains("大圣归来"));
		String rows = rows(list).toString();
		assertTrue(rows, rows.contains("王朝的女人·杨贵妃"));
		assertTrue(rows, rows.contains("捉妖记") && rows.contains("模仿游戏") && rows.contains("命中注定"));
		assertFalse(shown(main, R.id.img_error));

		// Row 0 of rows(list) is the XListView header: in the cinema test the 2 adapter rows sit
		// at rows 1 and 2. So an index found in rows is the ListView position to click.
		int position = rows(list).indexOf("模仿游戏");
		list.performItemClick(null, position, position);
		assertOpenedFilm(main, "162773", "模仿游戏");
	}

	@Test
	public void pullRefreshLoadMoreAndRetryReload() {
		MainActivity main = openBeijing();
		final ListView list = page(main, 0);
		waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter && rowsAdapter(list).getCount() > 0);

		final ListAdapter first = rowsAdapter(list);
		pull(list);
		// The refresh is expected to replace the row adapter with a new object of 5 rows, so
		// comparing identity with the first adapter tells the reload apart from the first load.
		waitFor(() -> rowsAdapter(list) != first && rowsAdapter(list).getCount() == 5);

		final ListAdapter second = rowsAdapter(list);
		// Tapping the error image must reload the page as well, and once more a new adapter object
		// marks it.
		main.findViewById(R.id.img_error).performClick();
		waitFor(() -> rowsAdapter(list) != second);

		List<String> rows = rows(list);
		// The last position is the "加载更多" footer, and XListView.performItemClick turns a click on
		// the last position into load more rather than an item click. The reply is expected to
		// have no more rows, giving the "没有了" toast and leaving the footer as the last row.
		list.performItemClick(null, rows.size() - 1, 0);
		waitFor(() -> "没有了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("加载更多", rows(list).get(rows.size() - 1));
	}

	@Test
	public void nearbyCinemasWithDistancesOpenCinema() {
		MainActivity main = openBeijing();
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
		final ListView list = page(main, 1);
		waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter && rowsAdapter(list).getCount() > 0);
		List<String> rows = rows(list);
		assertEquals(2, rowsAdapter(list).getCount());
		// Distances below 1000 show in metres, as in "850m", and larger ones in km, as in "2km";
		// the boundary itself is checked in the exact-1000 test below.
		assertTrue(rows.get(1), rows.get(1).startsWith("850m 王府井影城 "));
		assertTrue(rows.get(2), rows.get(2).startsWith("2km 东单电影院 "));
		assertFalse(rows.toString().contains("望京影城"));

		// Position 1 is the first cinema, because position 0 is the header.
		list.performItemClick(null, 1, 1);
		Intent cinema = shadowOf(main).getNextStartedActivity();
		assertEquals(CinemaInfoActivity.class.getName(), cinema.getComponent().getClassName());
		assertEquals("1001", cinema.getStringExtra("id"));
		assertEquals("王府井影城", cinema.getStringExtra("CinemaName"));
	}

	@Test
	public void refreshAfterAFailedOrEmptyLoadLoadsAgain() throws Exception {
		apiDown();
		MainActivity main = openBeijing();
		final ListView films = page(main, 0);
		pull(films);
		idle(1500);
		// JuheData swaps the scheme, host and port of every request for "juhe.url", so this points
		// requests back at the test server. The next pull must then load the films, which shows
		// that a refresh still runs after a failed one.
		System.setProperty("juhe.url", server.url());
		pull(films);
		waitFor(() -> rows(films).toString().contains("大圣归来"));

		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
		final ListView cinemas = page(main, 1);
		// Latitude 0 gives the case checked for an empty cinema load, and the apiDown below gives
		// a failed one. Each later pull must still refresh, and only after 39.9 is restored must
		// the list fill.
		Globals.setLAT(0);
		pull(cinemas);
		idle(1500);
		apiDown();
		pull(cinemas);
		idle(1500);
		System.setProperty("juhe.url", server.url());
		Globals.setLAT(39.9);
		pull(cinemas);
		waitFor(() -> rows(cinemas).toString().contains("王府井影城"));
	}

	@Test
	public void distanceOfExactlyOneKilometreIsOneKilometre() {
		// The adapter is built directly with one row whose distance is "1000", to pin the boundary
		// between the metre and km forms: exactly 1000 must print as "1km".
		YingYuanAdapter adapter = new YingYuanAdapter(RuntimeEnvironment.getApplication());
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("distance", "1000");
		list.add(map);
		adapter.setList(list);
		assertTrue(texts(adapter.getView(0, null, null)).contains("1km"));
	}

	@Test
	public void tabsSwipeButtonsAndBack() {
		MainActivity main = openBeijing();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		RadioButton hot = (RadioButton) main.findViewById(R.id.rbReYing);
		RadioButton near = (RadioButton) main.findViewById(R.id.rbBangDan);
		assertEquals("北京市", ((Button) main.findViewById(R.id.btn_city)).getText().toString());

		// Clicking the second radio button moves the pager to page 1 and swaps the red and white
		// text colours. Setting the pager back to 0 must check the first button again, so the link
		// works both ways.
		near.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Color.RED, near.getCurrentTextColor());
		assertEquals(Color.WHITE, hot.getCurrentTextColor());
		pager.setCurrentItem(0);
		assertTrue(hot.isChecked());
		assertEquals(Color.RED, hot.getCurrentTextColor());
		assertEquals(Color.WHITE, near.getCurrentTextColor());

		main.findViewById(R.id.btn_city).performClick();
		IntentForResult city = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ActivitySelectCity.class.getName(), city.intent.getComponent().getClassName());
		assertEquals(99, city.requestCode);
		// Empties the started-intent queue, which may still hold the city intent, so that
		// started(main) below sees only the search screen's start.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		main.findViewById(R.id.btn_search).performClick();
		assertEquals(SearchActivity.class.getName(), started(main));

		// The first back press is consumed: onKeyDown returns true, a toast asks for a second
		// press, and the activity keeps running.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("在按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}
}
