/*
 * Holds shared test helpers and a runnable check of the launcher. main runs Run, which resolves
 * the launcher activity from the manifest, builds it and prints the text of every visible
 * TextView. registerSounds and next are used by the other tests to fake the sound clips and to
 * follow screen changes.
 */
package co.zenvotix.england;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the launcher activity under Robolectric and prints its texts; tests share its helpers. */
public class Start {

	/** The device's part: Robolectric plays only clips it is told of. */
	static void registerSounds() {
		// Each clip is registered with a 450 ms duration and no preparation delay.
		for (int id : new int[] { R.raw.gamestart, R.raw.achievement, R.raw.highscore, R.raw.tryagain }) {
			// The data source must match the URI the app's player is given for that clip.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://co.zenvotix.england/" + id),
					new ShadowMediaPlayer.MediaInfo(450, 0));
		}
	}

	/** Builds the screen that `from` started last, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Takes the most recent started intent; Robolectric removes it from the queue.
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Passing the intent lets extras such as "position" reach the new screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		@Test
		public void launch() throws Exception {
			registerSounds();
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("co.zenvotix.england");
			// Resolves the activity name from the manifest, so the launcher can change without
			// touching the test.
			String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
			System.out.println("Started " + name);
			print(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get().getWindow().getDecorView());
		}

		private static void print(View view) {
			// Hidden views and everything under them are skipped.
			if (view.getVisibility() != View.VISIBLE) return;
			if (view instanceof TextView) System.out.println("  [" + ((TextView) view).getText() + "]");
			// Visits children depth-first, printing texts in layout order.
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}

	public static void main(String[] args) {
		// Set before the run starts, since Robolectric reads it when its runner loads.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Run.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		// The exit code is 0 when every test passed and 1 otherwise.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
