/*
 * Drives FilmInfoActivity through its launch intent. open puts movieId and movieName extras on the
 * intent, launches the activity and waits until the img_Animation view is hidden, so every check
 * reads the screen after loading has ended. The tests compare the texts and rating stars for a
 * film with full data, a film whose fields are empty, and a film in another rating band. They also
 * check the error views for an id with no data and follow the share and back buttons.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RatingBar;

import com.example.activity.FilmInfoActivity;
import com.example.mybigfilm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A film's details. */
public class FilmInfoTest extends AppTestSupport {

	private static FilmInfoActivity open(String movieId, String movieName) {
		final FilmInfoActivity film = launch(FilmInfoActivity.class,
				new Intent().putExtra("movieId", movieId).putExtra("movieName", movieName));
		// Waiting for the animation to go, not for some text, lets the same helper serve the
		// unknown-film test, where no detail text ever appears.
		waitFor(() -> !shown(film, R.id.img_Animation));
		return film;
	}

	private static float stars(FilmInfoActivity film) {
		return ((RatingBar) film.findViewById(R.id.rating_xingxing)).getRating();
	}

	@Test
	public void detailsOfAFilmShareAndBack() {
		FilmInfoActivity film = open("211794", "捉妖记");
		assertEquals("捉妖记", text(film, R.id.txt_movieName));
		assertTrue(shown(film, R.id.layout) && shown(film, R.id.juqingjieshao));
		assertEquals("7.5", text(film, R.id.rating));
		// A score of "7.5" must show 4.5 stars, while the 6.5 film below shows 4, so both ends of
		// the mapping are pinned.
		assertEquals(4.5f, stars(film), 0);
		assertEquals("(12345人评分)", text(film, R.id.rating_count));
		assertEquals("2015-07-16", text(film, R.id.release_date));
		for (int id : new int[] { R.id.genres, R.id.directors, R.id.actors, R.id.country, R.id.runtime,
				R.id.plot_simple }) {
			// Each of these fields must be filled and must differ from the "暂无" placeholder that
			// missingValuesShowNone expects for the same views.
			assertFalse(text(film, id).isEmpty() || text(film, id).equals("暂无"));
		}
		assertTrue(film.findViewById(R.id.layout).getBackground() instanceof BitmapDrawable);

		film.findViewById(R.id.img_comment).performClick();
		// The share button starts a chooser, so the ACTION_SEND intent is read from the chooser's
		// EXTRA_INTENT extra rather than from the started intent itself.
		Intent chooser = shadowOf(film).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(text(film, R.id.plot_simple), share.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
		film.findViewById(R.id.img_back).performClick();
		assertTrue(film.isFinishing());
	}

	@Test
	public void missingValuesShowNone() {
		FilmInfoActivity film = open("300001", "未知影片");
		assertEquals(0f, stars(film), 0);
		// With no rating the count line shows "暂无评论" instead of the "(12345人评分)" form above, and
		// the stars drop to zero.
		assertEquals("暂无评论", text(film, R.id.rating_count));
		for (int id : new int[] { R.id.rating, R.id.genres, R.id.directors, R.id.actors, R.id.country,
				R.id.runtime, R.id.release_date, R.id.plot_simple }) {
			assertEquals("暂无", text(film, id));
		}
	}

	@Test
	public void ratingInAnotherBandGivesOtherStars() {
		// 6.5 is matched as text in the band of four stars.
		assertEquals(4f, stars(open("212016", "命中注定")), 0);
	}

	@Test
	public void unknownFilmShowsErrorViews() {
		FilmInfoActivity film = open("1", "怦然心动");
		assertEquals("获取数据失败,请稍候再试", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(film, R.id.img_error) && shown(film, R.id.txt_error));
		assertFalse(shown(film, R.id.layout));
	}
}
