/*
 * Robolectric tests that drive the splash and main screens and check what they do through their
 * views, the media players they create, and log lines. The log lines come from the AdView,
 * InterstitialAd and FirebaseAnalytics classes. setUp records every MediaPlayer created, in order,
 * so a test can read the players list by creation index.
 */
package net.telvalio.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() {
		// Gives every media source an empty media info, so players built from raw resources can be
		// set up under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Adds shadows in creation order, so players.get(k) is the k-th player created during the
		// test.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	private int id(String name, String type) {
		return controller.get().getResources().getIdentifier(name, type, "net.telvalio.construction");
	}

	private ImageView car(int vehicle) {
		return controller.get().findViewById(id("car0" + vehicle, "id"));
	}

	private List<ShadowLog.LogItem> logs(String tag) {
		return ShadowLog.getLogsForTag(tag);
	}

	/**
	 * Polls the real clock every 20 ms for up to 5 seconds. The 1900 ms floor leaves slack under
	 * the two-second delay.
	 */
	@Test
	public void splashShowsItsLayoutThenStartsTheMainScreenAfterTwoSeconds() throws InterruptedException {
		long start = System.currentTimeMillis();
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() - start < 5000) {
			Thread.sleep(20);
		}
		assertTrue(System.currentTimeMillis() - start >= 1900);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mainScreenOpensWithNineVehiclesAndRequestsTheBanner() {
		for (int vehicle = 1; vehicle <= 9; vehicle++) {
			assertNotNull(car(vehicle).getDrawable());
		}
		assertNotNull(controller.get().findViewById(R.id.adView));
		assertEquals("banner loaded", logs("AdView").get(0).msg);
	}

	@Test
	public void tapAnimatesTheVehicleAndPlaysItsOwnSoundReleasingThePrevious() {
		for (int vehicle = 1; vehicle <= 9; vehicle++) {
			car(vehicle).performClick();
			assertNotNull(car(vehicle).getAnimation());
			// Each tap creates one player, so tap n is checked on player n-1, and it must play
			// that vehicle's own raw sound.
			assertEquals(id("construction0" + vehicle, "raw"), players.get(vehicle - 1).getSourceResId());
			assertEquals(State.STARTED, players.get(vehicle - 1).getState());
			if (vehicle > 1) {
				// The player from the previous tap must be released (END) once the next sound
				// starts.
				assertEquals(State.END, players.get(vehicle - 2).getState());
			}
		}
	}

	@Test
	public void onlyTheFirstVehicleLogsSelectContent() {
		car(2).performClick();
		assertTrue(logs("FirebaseAnalytics").isEmpty());
		car(1).performClick();
		String event = logs("FirebaseAnalytics").get(0).msg;
		// The lookaheads accept the three parameters in any order within the Bundle's printed
		// form.
		assertTrue(event, event.matches("select_content .*(?=.*item_id=truck1)(?=.*item_name=truck1)(?=.*content_type=image).*"));
	}

	@Test
	public void everySeventhTapShowsTheInterstitialAndClosingLoadsTheNext() {
		for (int tap = 1; tap <= 14; tap++) {
			car(3).performClick();
			assertEquals(1 + tap / 7 * 2, logs("InterstitialAd").size());
		}
		assertTrue(logs("InterstitialAd").get(3).msg.startsWith("shown "));
		assertTrue(logs("InterstitialAd").get(4).msg.startsWith("loaded "));
	}

	@Test
	public void pauseReleasesThePlayingSound() {
		car(4).performClick();
		controller.pause();
		assertEquals(State.END, players.get(0).getState());
	}
}
