package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.activity.SplashActivity;

import org.junit.Test;

/**
 * Starts the app as its host would: the movie-API stand-in serves the data, the device has a last
 * known location, and SplashActivity is launched; each screen that the app then starts is built
 * from its intent, and the texts it shows are printed, up to the city list.
 * Run: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Start extends AppTestSupport {
	@Test
	public void start() throws Exception {
		final Activity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		print(splash);
		// The first launch counts down from 5 before it opens the city list.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		final Activity cities = follow(splash);
		waitFor(() -> texts(cities.getWindow().getDecorView()).size() > 0);
		print(cities);
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + ": "
				+ texts(activity.getWindow().getDecorView()));
	}
}
