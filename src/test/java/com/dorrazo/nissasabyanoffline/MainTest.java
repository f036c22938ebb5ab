/*
 * Drives Main under Robolectric through its song list, playback, pause button, sharing, Back
 * handling and interstitial timers. setUp runs before each test, so every test gets a freshly
 * set-up Main. It also caches the list, the header and the title array that rows are checked
 * against. row scrolls a position into view and idles the main looper so the adapter has built
 * that row. tap clicks the row and returns the player that Main keeps in its private numSound
 * field.
 */
package com.dorrazo.nissasabyanoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Kept so tests can drive Main through pause, stop and destroy and then check what it
	 * released.
	 */
	private ActivityController<Main> controller;
	private Main main;
	private ListView list;
	private TextView header;
	private String[] titles;

	@Before
	public void setUp() {
		// The device's part: every song lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		list = (ListView) main.findViewById(R.id.list);
		header = (TextView) main.findViewById(R.id.songName);
		titles = main.getResources().getStringArray(R.array.judul_list);
	}

	private View row(int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// ListView holds children only for visible rows, so the child index is the position minus
		// the first visible position; for example, position 20 with first visible 15 is child 5.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private MediaPlayer tap(int position) {
		list.performItemClick(row(position), position, position);
		return player();
	}

	private MediaPlayer player() {
		// Read by reflection on each call, so a player that Main replaced is seen; the name must
		// match Main's field, or getField throws.
		return ReflectionHelpers.getField(main, "numSound");
	}

	private int imageOf(int id) {
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listShowsTheSongsAndTheFirstTitleBlinks() {
		// 26 rows, one for each index 0 to 25 of judul_list, which the later tests also rely on.
		assertEquals(26, list.getCount());
		for (int i = 0; i < 26; i++) {
			assertEquals(titles[i], ((TextView) row(i).findViewById(R.id.judul)).getText().toString());
		}
		ImageView image = (ImageView) row(0).findViewById(R.id.imageView1);
		assertEquals(R.drawable.playbutton, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(titles[0], header.getText().toString());
		assertEquals(Animation.INFINITE, header.getAnimation().getRepeatCount());
	}

	@Test
	public void tappingARowPlaysItsOwnSongAndStopsTheLast() {
		MediaPlayer first = tap(0);
		assertEquals(R.raw._1ahmadyahabibi_sabyangambus, shadowOf(first).getSourceResId());
		assertTrue(first.isPlaying());
		assertEquals(View.VISIBLE, main.findViewById(R.id.media_pause).getVisibility());

		MediaPlayer eighth = tap(7);
		assertEquals(R.raw._8yamaulana_sabyangambus, shadowOf(eighth).getSourceResId());
		assertTrue(eighth.isPlaying());
		// END, not PAUSED or STOPPED, shows the first player was released before the eighth one
		// started.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(titles[7], header.getText().toString());
	}

	@Test
	public void pauseButtonPausesAndResumes() {
		MediaPlayer player = tap(2);
		main.findViewById(R.id.media_pause).performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.btnplay, imageOf(R.id.media_pause));

		main.findViewById(R.id.media_pause).performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.btnpause, imageOf(R.id.media_pause));
	}

	@Test
	public void theNextSongPlaysWhenOneEndsAndTheFirstFollowsTheLast() {
		// Index 24 is the next to last, so the first completion reaches 25, the last, and the
		// second wraps to 0; player() is read again after each completion because Main may have
		// made a new one.
		tap(24);
		shadowOf(player()).invokeCompletionListener();
		assertEquals(titles[25], header.getText().toString());
		assertTrue(player().isPlaying());

		shadowOf(player()).invokeCompletionListener();
		assertEquals(titles[0], header.getText().toString());
		assertTrue(player().isPlaying());
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() {
		main.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Bagikan Melalui", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
				"https://play.google.com/store/apps/details?id=com.dorrazo.nissasabyanoffline"));
	}

	@Test
	public void backOpensAppLainnyaWhoseButtonClosesTheApp() {
		MediaPlayer player = tap(0);
		ShadowActivity shadow = shadowOf(main);
		// Back on the list does not finish Main; it starts AppLainnya for a result.
		main.onBackPressed();
		ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
		assertEquals(AppLainnya.class.getName(), request.intent.getComponent().getClassName());

		// Back there returns to the list, which stays.
		AppLainnya other = Robolectric.buildActivity(AppLainnya.class, request.intent).setup().get();
		other.onBackPressed();
		assertTrue(other.isFinishing());
		// Back set no result, so the code passed is the default of 0, and Main must stay open.
		shadow.receiveResult(request.intent, shadowOf(other).getResultCode(), null);
		assertFalse(main.isFinishing());

		main.onBackPressed();
		request = shadow.getNextStartedActivityForResult();
		other = Robolectric.buildActivity(AppLainnya.class, request.intent).setup().get();
		other.findViewById(R.id.keluar).performClick();
		assertEquals(1, shadowOf(other).getResultCode());
		// Result code 1 from the keluar button is what makes Main finish.
		shadow.receiveResult(request.intent, shadowOf(other).getResultCode(), null);
		assertTrue(main.isFinishing());
		// Destroying after the finish checks that Main's teardown releases the player still held
		// from tap(0).
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void bannerStandsFirstInTheAdsLayout() {
		assertTrue(((LinearLayout) main.findViewById(R.id.ads)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void theInterstitialTimersStopWithTheScreen() {
		controller.pause().stop().destroy();
		// Scheduling on a cancelled Timer throws IllegalStateException, so a schedule that
		// succeeds means the timer is still live; the empty task and its long delay keep that
		// probe harmless.
		for (String name : new String[] { "waitTimer", "waitTimer2", "waitTimer3", "waitTimer4", "waitTimer5" }) {
			Timer timer = ReflectionHelpers.getField(main, name);
			try {
				timer.schedule(new TimerTask() {
					public void run() {
					}
				}, 1000000);
				fail(name + " still runs");
			} catch (IllegalStateException cancelled) {
			}
		}
	}
}
