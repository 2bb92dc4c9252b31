/*
 * Checks, under Robolectric and with no real ads or analytics, several rules of the app's helpers.
 * It covers when InterstitialHelperBase.showInterstitial runs its action, how the audio receiver
 * treats the paused item, how LifecycleRouter's fallback index moves, which page views
 * FlurryTracker records and how NavigationHelper maps screens. The session count and event list in
 * com.flurry.android.a are static and outlive a test, so noSession empties them before each one.
 */
package com.mivorio.dev690668.app716380;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.flurry.android.a;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** An interstitial whose state and availability the test sets. */
    private static final class Interstitial extends InterstitialHelperBase {
        /**
         * getAdState returns this as it is; tests set it to an AdState constant before calling
         * showInterstitial.
         */
        int state;
        boolean available = true;

        @Override
        protected boolean canShowOn(Activity activity) {
            return true;
        }

        @Override
        protected boolean isAdAvailable() {
            return available;
        }

        @Override
        protected int getAdState() {
            return state;
        }

        @Override
        protected boolean isReady() {
            return true;
        }

        @Override
        protected void loadAd() {
        }
    }

    /**
     * Counts runs of action. JUnit makes a new instance per test, so it starts at zero; showIn
     * also resets it.
     */
    private int runs;
    private final Runnable action = () -> runs++;

    @Before
    public void noSession() {
        // a() is true while the open-start count is above zero and b() lowers it by one, so the
        // loop ends a session however many starts an earlier test left open.
        while (a.a()) {
            a.b();
        }
        a.events.clear();
    }

    /**
     * Builds a fresh ad so no earlier action stays pending, then returns how many times the action
     * ran during the showInterstitial call itself.
     */
    private int showIn(int state, boolean available) {
        Interstitial ad = new Interstitial();
        ad.state = state;
        ad.available = available;
        runs = 0;
        ad.showInterstitial(action);
        return runs;
    }

    @Test
    public void withoutAnAdToWaitForTheActionRunsAtOnce() {
        // Only the last case, a close pending with an ad available, defers the action; with no ad,
        // a pending close still runs it at once.
        assertEquals(1, showIn(AdState.NONE, true));
        assertEquals(1, showIn(AdState.UNAVAILABLE, true));
        assertEquals(1, showIn(AdState.CLOSE_PENDING, false));
        assertEquals(0, showIn(AdState.CLOSE_PENDING, true));
    }

    @Test
    public void aShownAdRunsTheActionOnceWhenItCloses() {
        Interstitial closeOnly = new Interstitial();
        closeOnly.state = AdState.CLOSE_PENDING;
        closeOnly.showInterstitial(action);
        // With only a close pending, a failure does not run the action, and a second dismissal
        // does not run it again, so runs ends at 1.
        closeOnly.handleFailed();
        assertEquals(0, runs);
        closeOnly.handleDismissed();
        closeOnly.handleDismissed();
        assertEquals(1, runs);

        // runs carries over from above, so reaching 2 means the failure and the dismissal together
        // ran the action once.
        Interstitial closeOrFail = new Interstitial();
        closeOrFail.state = AdState.CLOSE_OR_FAIL_PENDING;
        closeOrFail.showInterstitial(action);
        closeOrFail.handleFailed();
        closeOrFail.handleDismissed();
        assertEquals(2, runs);
    }

    @Test
    public void aPausedItemIsTakenOnlyWhileAResumeIsPending() {
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        Intent paused = new Intent("").putExtra("", AudioService.PlaybackState.Paused.name());
        AudioItem kept = new AudioItem();

        // With no resume pending, the receiver leaves the stored item untouched, checked by
        // identity.
        InterstitialHelperBase.resumeAudioPending = false;
        InterstitialHelperBase.pausedAudioItem = kept;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        assertSame(kept, InterstitialHelperBase.pausedAudioItem);

        // Once a resume is pending, the paused state clears the flag and replaces the item with
        // what the receiver reads from the same intent.
        InterstitialHelperBase.resumeAudioPending = true;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        assertFalse(InterstitialHelperBase.resumeAudioPending);
        // The state and the item share the extra's key, so the item read is none.
        assertNull(InterstitialHelperBase.pausedAudioItem);
    }

    @Test
    public void eachFallbackWithAViewMovesTheIndexOn() throws Exception {
        // The field is private, and getInt(null) works only because it is static, so every router
        // shares one index.
        Field index = LifecycleRouter.class.getDeclaredField("fallbackIndex");
        index.setAccessible(true);
        LifecycleRouter router = new LifecycleRouter();
        View view = new View(RuntimeEnvironment.getApplication());

        // A null view leaves the index at 0, while each call with a view adds one: 0, then 1, then
        // 2. Reset returns it to 0.
        router.resetFallbackIndex();
        router.showNextFallback(null, null);
        assertEquals(0, index.getInt(null));
        router.showNextFallback(null, view);
        router.showNextFallback(null, view);
        assertEquals(2, index.getInt(null));
        router.resetFallbackIndex();
        assertEquals(0, index.getInt(null));
    }

    @Test
    public void pageViewsLeaveOutABlankTypeAndNeedASession() {
        // With no session open, neither the page view nor endSession adds an event.
        FlurryTracker.trackPageView("Photo");
        FlurryTracker.endSession();
        assertTrue(a.events.isEmpty());

        // Opens a session with no listener. Both a null and an empty type are then recorded as
        // page_view events without an activity_type parameter.
        a.a(RuntimeEnvironment.getApplication(), null);
        FlurryTracker.trackPageView(null);
        FlurryTracker.trackPageView("");
        assertEquals(2, a.events.size());
        for (Map.Entry<String, Map<String, String>> event : a.events) {
            assertEquals("page_view", event.getKey());
            assertFalse(event.getValue().containsKey("activity_type"));
        }
    }

    @Test
    public void activityIndexFollowsTheListedScreens() {
        // Gallery117616_Content sits at index 1, a context that is not one of the listed screens
        // gives -1, and an unknown menu id is reported as not handled.
        assertEquals(1, NavigationHelper.getActivityIndex(
                Robolectric.buildActivity(Gallery117616_Content.class).get()));
        assertEquals(-1, NavigationHelper.getActivityIndex(new ContextWrapper(RuntimeEnvironment.getApplication())));
        assertFalse(NavigationHelper.handleMenuItem(
                Robolectric.buildActivity(Gallery117616.class).get(), new RoboMenuItem(12345)));
    }
}
