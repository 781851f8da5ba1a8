/*
 * Shows nine vehicle images; tapping one plays its animation and sound, and every seventh tap also
 * tries to show a full-screen interstitial ad. onCreate wires everything up in order: it sets the
 * layout, initializes ads, starts loading the interstitial and the banner, looks up the images,
 * registers this activity as their click listener and loads the shared animation. onClick routes
 * each tap by view id to the matching image and sound, then calls playSound. playSound owns the
 * shared MediaPlayer and the tap counter that decides when the ad appears.
 */
package net.telvalio.construction;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends Activity implements View.OnClickListener {

	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * A single player is shared by all taps, so only the most recent sound plays at a time.
	 */
	private MediaPlayer mp;

	private InterstitialAd interstitial;
	private AdView adView;

	// used to count number of clicks before displaying interstitial ad
	private int clickCount = 0;

	private ImageView car01Img;
	private ImageView car02Img;
	private ImageView car03Img;
	private ImageView car04Img;
	private ImageView car05Img;
	private ImageView car06Img;
	private ImageView car07Img;
	private ImageView car08Img;
	private ImageView car09Img;

	/**
	 * A single Animation instance is shared by all nine images and is loaded in onCreate.
	 */
	private Animation carAnimation;

	/**
	 * Releases the previous player before creating the next one, so a new tap cuts off a sound
	 * that is still playing. Counter trace: taps one to six raise clickCount from 0 to 6. The
	 * seventh tap sees 6 > 5, tries to show the ad and resets the count to 0, so the ad is
	 * attempted on every seventh tap.
	 */
	protected void playSound(int soundId) {
		// release existing MediaPlayer first
		if (mp != null) {
			mp.release();
		}

		mp = MediaPlayer.create(this, soundId);
		mp.start();

		// Display the interstitial ad once the click count has passed 5
		if (clickCount > 5) {
			// The counter is reset even when no ad is ready, so the next attempt waits another
			// seven taps.
			if (interstitial.isLoaded()) {
				interstitial.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}
			clickCount = 0;
		} else {
			clickCount++;
		}
	}

	@Override
	public void onClick(View view) {
		// Ids not listed here do nothing. Only the first image also logs a SELECT_CONTENT
		// analytics event.
		switch (view.getId()) {
		case R.id.car01:
			car01Img.startAnimation(carAnimation);
			playSound(R.raw.construction01);

			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "truck1");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "truck1");
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
			mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
			break;

		case R.id.car02:
			car02Img.startAnimation(carAnimation);
			playSound(R.raw.construction02);
			break;

		case R.id.car03:
			car03Img.startAnimation(carAnimation);
			playSound(R.raw.construction03);
			break;

		case R.id.car04:
			car04Img.startAnimation(carAnimation);
			playSound(R.raw.construction04);
			break;

		case R.id.car05:
			car05Img.startAnimation(carAnimation);
			playSound(R.raw.construction05);
			break;

		case R.id.car06:
			car06Img.startAnimation(carAnimation);
			playSound(R.raw.construction06);
			break;

		case R.id.car07:
			car07Img.startAnimation(carAnimation);
			playSound(R.raw.construction07);
			break;

		case R.id.car08:
			car08Img.startAnimation(carAnimation);
			playSound(R.raw.construction08);
			break;

		case R.id.car09:
			car09Img.startAnimation(carAnimation);
			playSound(R.raw.construction09);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Initializes the ads SDK before any ad object below is created or loaded.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000");

		// create the interstitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// create the ad request and load the interstitial
		interstitial.loadAd(new AdRequest.Builder().build());

		// set the AdListener, reloading the interstitial once it is closed
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				// Requests a fresh ad after each one closes; isLoaded stays false until that
				// request finishes.
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});

		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		adView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		// These lookups need setContentView to have run first, and each id must exist in
		// activity_main, or setOnClickListener below fails on null.
		car01Img = findViewById(R.id.car01);
		car02Img = findViewById(R.id.car02);
		car03Img = findViewById(R.id.car03);
		car04Img = findViewById(R.id.car04);
		car05Img = findViewById(R.id.car05);
		car06Img = findViewById(R.id.car06);
		car07Img = findViewById(R.id.car07);
		car08Img = findViewById(R.id.car08);
		car09Img = findViewById(R.id.car09);

		car01Img.setOnClickListener(this);
		car02Img.setOnClickListener(this);
		car03Img.setOnClickListener(this);
		car04Img.setOnClickListener(this);
		car05Img.setOnClickListener(this);
		car06Img.setOnClickListener(this);
		car07Img.setOnClickListener(this);
		car08Img.setOnClickListener(this);
		car09Img.setOnClickListener(this);

		carAnimation = AnimationUtils.loadAnimation(this, R.anim.animate);

		// force animation to restart
		if (carAnimation != null) {
			carAnimation.reset();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Frees the player's resources whenever the activity leaves the foreground.
		if (mp != null) {
			mp.release();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
