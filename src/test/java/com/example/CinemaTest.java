/*
 * Drives CinemaInfoActivity against the local movie API server that AppTestSupport starts. Each
 * test opens a cinema by id through open, lets the main looper run until the answer is drawn, then
 * checks views, list rows and started intents. Cinema 1001 has three films, id 9999 gets an empty
 * answer, apiDown makes the request fail, and an inactive default network checks that the pages
 * don't ask at all.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.activity.CinemaInfoActivity;
import com.example.activity.FilmInfoActivity;
import com.example.activity.MainActivity;
import com.example.activity.WebActivity;
import com.example.mybigfilm.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A cinema's showings, its ticket page, and what shows without data. */
public class CinemaTest extends AppTestSupport {

	/**
	 * Sets the cinema id and the name shown in the header; open does not wait, so each test waits
	 * itself.
	 */
	private static CinemaInfoActivity open(String id) {
		return launch(CinemaInfoActivity.class,
				new Intent().putExtra("id", id).putExtra("CinemaName", "王府井影城"));
	}

	@Test
	public void showingsOfTheCinemaAndOfATappedPoster() {
		final CinemaInfoActivity cinema = open("1001");
		// txt_name is filled only from the answer, so its text turning non-empty marks the load as
		// done.
		waitFor(() -> text(cinema, R.id.txt_name).length() > 0);
		assertEquals("王府井影城", text(cinema, R.id.txt_cinemaName));
		assertEquals("王府井影城", text(cinema, R.id.txt_name));
		assertTrue(text(cinema, R.id.txt_address).length() > 0);
		assertTrue(text(cinema, R.id.txt_telephone).length() > 0);
		LinearLayout gallery = (LinearLayout) cinema.findViewById(R.id.id_gallery);
		// The strip holds three films in answer order; the first text of each item is its title.
		assertEquals(Arrays.asList("捉妖记", "模仿游戏", "未知影片"), Arrays.asList(
				texts(gallery.getChildAt(0)).get(0), texts(gallery.getChildAt(1)).get(0),
				texts(gallery.getChildAt(2)).get(0)));
		// The first item, current after filling, is expected to carry the highlight background
		// color.
		assertEquals(0xFFE53865, ((ColorDrawable) gallery.getChildAt(0).getBackground()).getColor());
		ListView showings = (ListView) cinema.findViewById(R.id.listView);
		// A film keeps the values of its last showing.
		assertEquals(Arrays.asList("14:00 2号厅 ￥50 购票", "19:30 3号厅 ￥40 购票", "21:00 1号厅 ￥30 购票"),
				rows(showings));
		// Before any tap the title line shows the strip's first film.
		assertEquals("捉妖记", text(cinema, R.id.txt_movieName));

		// Tapping the second poster narrows the list to that film's single showing and updates the
		// title.
		gallery.getChildAt(1).performClick();
		assertEquals(Arrays.asList("19:30 3号厅 ￥40 购票"), rows(showings));
		assertEquals("模仿游戏", text(cinema, R.id.txt_movieName));

		cinema.findViewById(R.id.img_back).performClick();
		assertTrue(cinema.isFinishing());
	}

	@Test
	public void ticketButtonOpensTicketPage() throws Exception {
		final CinemaInfoActivity cinema = open("1001");
		final ListView showings = (ListView) cinema.findViewById(R.id.listView);
		// Waits for all three rows so the adapter can build row 1 with its ticket button.
		waitFor(() -> rows(showings).size() == 3);
		// Row 1 is the 19:30 showing, whose button carries that showing's ticket link.
		ViewGroup row = (ViewGroup) showings.getAdapter().getView(1, null, showings);
		row.findViewById(R.id.btn_ticket_url).performClick();
		Intent intent = shadowOf(cinema).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		String url = intent.getStringExtra("ticket_url");
		// Checked by prefix, so further query parameters after movieid do not matter.
		assertTrue(url, url.startsWith(server.url() + "/ticket?cinemaid=1001&movieid=162773"));

		WebActivity web = (WebActivity) launch(WebActivity.class, intent);
		// WebActivity sets the WebView as its whole content, so it is the only child of
		// android.R.id.content.
		WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void failedOrEmptyAnswerShowsErrorViews() throws Exception {
		// Id 9999 gets an answer with no showings, which must show the error views and hide
		// zuijinchangci.
		final CinemaInfoActivity empty = open("9999");
		waitFor(() -> shown(empty, R.id.img_error));
		assertTrue(shown(empty, R.id.txt_error));
		assertFalse(shown(empty, R.id.zuijinchangci));

		// Later requests go to a closed port, so this open fails at connecting; the img_Animation
		// view must then be hidden.
		apiDown();
		final CinemaInfoActivity failed = open("1001");
		waitFor(() -> shown(failed, R.id.img_error));
		assertTrue(shown(failed, R.id.txt_error));
		assertFalse(shown(failed, R.id.img_Animation));
	}

	@Test
	public void withoutNetworkNothingIsAskedAndTheUserIsTold() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the default network inactive, each page should skip its request and show a toast
		// instead.
		shadowOf(cm).setDefaultNetworkActive(false);

		final CinemaInfoActivity cinema = open("1001");
		waitFor(() -> "当前没有可用网络！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shown(cinema, R.id.img_error) && shown(cinema, R.id.txt_error));
		// Reset so each wait sees only the next page's toast, not the one before.
		ShadowToast.reset();
		final FilmInfoActivity film = launch(FilmInfoActivity.class, new Intent().putExtra("movieId", "211794"));
		waitFor(() -> "当前没有可用网络！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shown(film, R.id.img_error) && shown(film, R.id.txt_error));
		ShadowToast.reset();
		MainActivity main = launch(MainActivity.class, new Intent().putExtra("lngCityName", "北京市"));
		waitFor(() -> "当前没有可用网络！".equals(ShadowToast.getTextOfLatestToast()));

		// Gives any request started anyway a second to fill the views checked below.
		idle(1000);
		assertEquals("", text(cinema, R.id.txt_name));
		assertEquals("", text(film, R.id.rating));
		// The cinemas page is found by the tag FragmentPagerAdapter gives page 1, built from the
		// pager id and the position.
		ListView cinemas = (ListView) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView()
				.findViewById(R.id.listview2);
		assertFalse(rows(cinemas).toString().contains("王府井影城"));
	}
}
