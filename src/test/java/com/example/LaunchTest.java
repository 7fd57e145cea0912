/*
 * Checks SplashActivity's countdown. A first launch shows "5" and starts nothing until the count
 * reaches "0"; it then opens ActivitySelectCity and finishes, while a second launch opens the list
 * at once. The other two tests end the splash early, by its skip text or by back, and then idle
 * past the countdown to show that no later start follows.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.activity.ActivitySelectCity;
import com.example.activity.SplashActivity;
import com.example.mybigfilm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The splash screen. */
public class LaunchTest extends AppTestSupport {

	@Test
	public void firstLaunchCountsDownToCityListAndLaterLaunchesGoStraightThere() {
		final SplashActivity splash = launch(SplashActivity.class, new Intent());
		assertEquals("5", text(splash, R.id.txt_count));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals("0", text(splash, R.id.txt_count));
		assertEquals(ActivitySelectCity.class.getName(), started(splash));
		assertTrue(splash.isFinishing());

		// The check runs right after launch with no wait, so this second launch must open the city
		// list without counting down.
		SplashActivity again = launch(SplashActivity.class, new Intent());
		assertEquals(ActivitySelectCity.class.getName(), started(again));
		assertTrue(again.isFinishing());
	}

	@Test
	public void skipOpensCityListOnceAndStopsTheCountdown() throws Exception {
		SplashActivity splash = launch(SplashActivity.class, new Intent());
		splash.findViewById(R.id.txt_exit).performClick();
		assertEquals(ActivitySelectCity.class.getName(), started(splash));
		assertTrue(splash.isFinishing());
		// Idling 6000 ms lets any countdown step still queued run before the check, so a timer
		// left running after the skip would show up as a second start.
		idle(6000);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void backBeforeTheCountdownEndsOpensNothingLater() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = controller.get();
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		// The activity goes through pause, stop and destroy before the idle, so the check also
		// covers a countdown that would outlive the destroyed activity.
		controller.pause().stop().destroy();
		idle(6000);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
