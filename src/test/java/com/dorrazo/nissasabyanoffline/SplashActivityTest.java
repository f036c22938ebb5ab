/*
 * Checks SplashActivity's hand-off to Main: nothing starts before the 2 s delay, Main starts when
 * it ends, and the splash then finishes. It also checks that a pause and resume restart the count,
 * so Main opens once, 2 s after the resume.
 */
package com.dorrazo.nissasabyanoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void opensMainAfterTwoSecondsAndFinishes() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		ShadowActivity shadow = shadowOf(splash);
		// 1900 ms leaves the clock 100 ms short of the delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadow.peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Main.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingAndReturningOpensMainOnceTwoSecondsAfterTheReturn() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		ShadowActivity shadow = shadowOf(controller.get());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		controller.pause().resume();
		// The resume came at 1000 ms, so 2900 ms have passed in total; nothing starting here shows
		// the first 2000 ms deadline was dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadow.peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Main.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		// A second null proves Main was started once, not once per resume.
		assertNull(shadow.getNextStartedActivity());
	}
}
