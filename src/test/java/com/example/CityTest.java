/*
 * Covers picking a city in ActivitySelectCity from both entry paths, and MainActivity's mapping
 * from city names to ids. The splash path must start MainActivity with the name. The result path
 * builds the select page with a calling activity set, so it answers with code 99 and MainActivity
 * reloads its pages for the new city.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.example.activity.ActivitySelectCity;
import com.example.activity.MainActivity;
import com.example.mybigfilm.R;
import com.example.utils.Globals;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Picking a city, from the splash screen and from MainActivity. */
public class CityTest extends AppTestSupport {

	@Test
	public void pickFromSplashStartsMainWithCityAndStoresLocation() {
		// Zeroed so the asserts below prove onCreate copied the device location placed by
		// AppTestSupport.
		Globals.setLAT(0);
		Globals.setLON(0);
		ActivitySelectCity select = launch(ActivitySelectCity.class, new Intent());
		assertEquals(39.9, Globals.getLAT(), 1e-9);
		assertEquals(116.4, Globals.getLON(), 1e-9);
		final ListView list = (ListView) select.findViewById(R.id.city_listview);
		waitFor(() -> list.getAdapter() != null);
		// Rows follow the answer's order, so position 1 is 北京市.
		assertEquals(Arrays.asList("上海市", "北京市", "广州市"), rows(list));

		// A null view still reaches onItemClick, which takes the name from the list at that
		// position.
		list.performItemClick(null, 1, 1);
		Intent main = shadowOf(select).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("北京市", main.getStringExtra("lngCityName"));
		assertTrue(select.isFinishing());
	}

	@Test
	public void pickFromMainReturnsCityAndReloadsPagesForIt() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("lngCityName", "北京市")).setup();
		MainActivity main = controller.get();
		final ListView films = (ListView) main.findViewById(R.id.listview2);
		// Waits for a 北京市 film, 大圣归来, so the reload can be told apart later.
		waitFor(() -> rows(films).toString().contains("大圣归来"));

		main.findViewById(R.id.btn_city).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		// MainActivity is paused and stopped as it would be behind the city page, so restart and
		// resume later deliver the result in the usual order.
		controller.pause().saveInstanceState(new Bundle()).stop();
		ActivityController<ActivitySelectCity> selectController = Robolectric.buildActivity(
				ActivitySelectCity.class, request);
		ActivitySelectCity select = selectController.get();
		// Set before setup so getCallingActivity is non-null when the row is tapped and the result
		// path is taken.
		shadowOf(select).setCallingActivity(main.getComponentName());
		selectController.setup();
		final ListView list = (ListView) select.findViewById(R.id.city_listview);
		waitFor(() -> list.getAdapter() != null);
		// Drains intents started during setup, so the null check below sees only what the tap
		// started.
		while (shadowOf(select).getNextStartedActivity() != null) {
		}
		list.performItemClick(null, 0, 0);
		assertEquals(99, shadowOf(select).getResultCode());
		assertNull(shadowOf(select).getNextStartedActivity());
		assertTrue(select.isFinishing());

		controller.restart();
		// Hands the picked city back as the result of the original request.
		shadowOf(main).receiveResult(request, 99, shadowOf(select).getResultIntent());
		controller.resume();
		assertEquals("上海市", text(main, R.id.btn_city));
		// Code 1 now gives 上海市's id, "1".
		assertEquals("1", main.getCityID(1));
		final ListView reloaded = (ListView) main.findViewById(R.id.listview2);
		waitFor(() -> rows(reloaded).toString().contains("命中注定"));
		// The old city's film is gone, so the list was replaced, not appended to.
		assertFalse(rows(reloaded).toString().contains("大圣归来"));
	}

	@Test
	public void cityNamesMapToIds() {
		// "北京市" maps to "2"; an unknown name returns the second argument, as the next check shows.
		assertEquals("2", Globals.GPSCity("北京市", "市"));
		// GPSCity wants the full name; any other name keeps the id given.
		assertEquals("9", Globals.GPSCity("北京", "9"));
		MainActivity main = launch(MainActivity.class, new Intent().putExtra("lngCityName", "北京市"));
		assertEquals("2", main.getCityID(1));
		// isCityID returns the name it is given and switches the current id, which both codes then
		// report: "5" for 广州.
		assertEquals("广州", main.isCityID("广州", 0));
		assertEquals("5", main.getCityID(1));
		assertEquals("5", main.getCityId(2));
		// Each interface answers only its own code; the other code gets null.
		assertNull(main.getCityId(1));
		assertNull(main.getCityID(2));
		// Later calls overwrite the id: 南京 gives "15", then 长沙 gives "14".
		main.isCityID("南京", 0);
		assertEquals("15", main.getCityID(1));
		main.isCityID("长沙", 0);
		assertEquals("14", main.getCityID(1));
	}
}
