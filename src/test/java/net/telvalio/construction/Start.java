/*
 * Walks the app's activity chain from its launcher intent, building and setting up each activity
 * in turn and printing its name. It then waits up to 3 seconds for that activity to start another
 * one. The walk ends when none does.
 */
package net.telvalio.construction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as Android would: the launcher activity, then each one that the open one asks for.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.telvalio.construction");
		while (intent != null) {
			Class<?> type = Class.forName(intent.getComponent().getClassName());
			// Passes the intent to the builder, so each activity receives the intent that asked
			// for it.
			Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
			System.out.println("opened " + type.getName());
			long end = System.currentTimeMillis() + 3000;
			while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
		}
	}
}
