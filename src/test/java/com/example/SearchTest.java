/*
 * Drives SearchActivity. Text set in the sh field starts a search whose results fill the listview,
 * and the gridview offers hot words as buttons. Text typed before leaving through quxiao comes
 * back on the next launch as a row of lixian_listview. Each test ends by checking the film that
 * was opened or the search that was repeated.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.activity.SearchActivity;
import com.example.mybigfilm.R;

import java.util.Arrays;

import org.junit.Test;

/** Searching films by title, the hot words and the saved history. */
public class SearchTest extends AppTestSupport {

	private static ListView results(SearchActivity search) {
		return (ListView) search.findViewById(R.id.listview);
	}

	@Test
	public void typedTitleListsMatchesInRedAndOpensFilm() {
		final SearchActivity search = launch(SearchActivity.class, new Intent());
		((EditText) search.findViewById(R.id.sh)).setText("模仿");
		// No search button is pressed: setting the text alone must start the search, and the
		// results arrive asynchronously, hence the wait for an adapter.
		waitFor(() -> results(search).getAdapter() != null);
		assertEquals(Arrays.asList("模仿游戏 英语 传记/剧情 2015-07-21 8.8分"), rows(results(search)));
		TextView title = (TextView) results(search).getAdapter().getView(0, null, null).findViewById(R.id.txt_title);
		Spanned spanned = (Spanned) title.getText();
		ForegroundColorSpan red = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, red.getForegroundColor());
		assertEquals(0, spanned.getSpanStart(red));
		// The red span covers characters 0 to 2 of "模仿游戏", exactly the two typed characters "模仿".
		assertEquals(2, spanned.getSpanEnd(red));

		results(search).performItemClick(null, 0, 0);
		assertOpenedFilm(search, "162773", "模仿游戏");
	}

	@Test
	public void missingValuesInResultsShowNone() {
		final SearchActivity search = launch(SearchActivity.class, new Intent());
		((EditText) search.findViewById(R.id.sh)).setText("未知");
		waitFor(() -> results(search).getAdapter() != null);
		// All four fields after the title show "暂无", and the score loses the "分" suffix it has in
		// the full row above.
		assertEquals(Arrays.asList("未知影片 暂无 暂无 暂无 暂无"), rows(results(search)));
	}

	@Test
	public void hotWordOpensItsFilm() {
		SearchActivity search = launch(SearchActivity.class, new Intent());
		GridView grid = (GridView) search.findViewById(R.id.gridview);
		// Grid position 4 is expected to hold "捉妖记". The click goes to the btn_item button inside
		// the item view, not to the grid item.
		TextView button = (TextView) grid.getAdapter().getView(4, null, grid).findViewById(R.id.btn_item);
		assertEquals("捉妖记", button.getText().toString());
		button.performClick();
		assertOpenedFilm(search, "211794", "捉妖记");
	}

	@Test
	public void typedTextComesBackAsHistoryAndSearchesAgain() {
		SearchActivity first = launch(SearchActivity.class, new Intent());
		assertTrue(!shown(first, R.id.lixian_listview));
		((EditText) first.findViewById(R.id.sh)).setText("命中");
		// Leaving through quxiao must both finish the activity and store the typed "命中", so that
		// the next launch lists it as history.
		first.findViewById(R.id.quxiao).performClick();
		assertTrue(first.isFinishing());

		final SearchActivity again = launch(SearchActivity.class, new Intent());
		ListView history = (ListView) again.findViewById(R.id.lixian_listview);
		assertTrue(shown(again, R.id.lixian_listview) && shown(again, R.id.txt_lishi));
		assertEquals(Arrays.asList("命中"), rows(history));
		// Clicking a history row copies its text into sh, and that alone must run the search
		// again.
		history.performItemClick(null, 0, 0);
		assertEquals("命中", ((EditText) again.findViewById(R.id.sh)).getText().toString());
		waitFor(() -> rows(results(again)).toString().contains("命中注定"));
	}
}
