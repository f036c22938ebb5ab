package com.dorrazo.nissasabyanoffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start: Robolectric is its host. Starts the launcher activity from the manifest, lets the
 * splash's 2 s pass, starts the activity the splash asked for, prints what it shows and saves a
 * screenshot as target/screen.png. Run it with: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity main = start(shadowOf(splash).getNextStartedActivity());

		System.out.println("Header: " + ((TextView) main.findViewById(R.id.songName)).getText());
		ListView list = (ListView) main.findViewById(R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println((i + 1) + ". " + ((DataList) list.getItemAtPosition(i)).getTitle());
		}

		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// The header fades in 2 s after its first frame, then blinks. The host's renderer gives each
		// frame its time.
		frame(screen, bitmap);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2040));
		frame(screen, bitmap);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void frame(View screen, Bitmap bitmap) {
		Object attachInfo = ReflectionHelpers.getField(screen, "mAttachInfo");
		ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
		bitmap.eraseColor(0);
		screen.draw(new Canvas(bitmap));
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
