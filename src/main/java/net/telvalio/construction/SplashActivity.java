/*
 * Shows the splash layout for about two seconds on a background thread, then closes itself and
 * opens MainActivity.
 */
package net.telvalio.construction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		Thread splashTread = new Thread() {
			public void run() {
				try {
					int waited = 0;
					// Each pass sleeps 1000 ms; after two passes waited is 2000 and the loop ends.
					while (true) {
						// show screen for 2 secs
						if (waited >= 2000) {
							break;
						}
						sleep(1000);
						waited += 1000;
					}
				} catch (InterruptedException e) {
					// interrupted: go straight to the main screen below
				} finally {
					// Runs after both a normal wait and an interruption, so the main screen always
					// opens.
					finish();
					Intent startIntent = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(startIntent);
				}

			}
		};
		splashTread.start();
	}
}
