package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.activity.FilmInfoActivity;
import com.example.movieapi.MovieApiServer;
import com.example.utils.Globals;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app against the movie-API stand-in: the Juhe client is pointed at it through juhe.url,
 * and the device stands at the Beijing point of its data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected static MovieApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = MovieApiServer.start();
		System.setProperty("juhe.url", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty("juhe.url");
	}

	@Before
	public void placeDevice() {
		System.setProperty("juhe.url", server.url());
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Globals.setLAT(39.9);
		Globals.setLON(116.4);
		new File(Globals.FILENAME_MOVIE + ".sav").delete();
	}

	/** Lets the main looper run, time passing, until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets the main looper run for the given time. */
	public static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Points the Juhe client at a port where nothing listens. */
	public static void apiDown() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("juhe.url", "http://127.0.0.1:" + closed.getLocalPort());
		}
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Builds the activity that the given one started last, from its intent. */
	public static Activity follow(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return launch(cls, intent);
	}

	/** The texts of the visible text views under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		if (root.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
			out.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return out;
	}

	/** Each row of the list as its adapter draws it, its texts joined by spaces. */
	public static List<String> rows(AdapterView<?> list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
		}
		return out;
	}

	/** The class name of the activity that the given one started next. */
	public static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Checks that the activity started FilmInfoActivity next, for that film. */
	public static void assertOpenedFilm(Activity from, String movieId, String movieName) {
		Intent film = shadowOf(from).peekNextStartedActivity();
		assertEquals(FilmInfoActivity.class.getName(), started(from));
		assertEquals(movieId, film.getStringExtra("movieId"));
		assertEquals(movieName, film.getStringExtra("movieName"));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
