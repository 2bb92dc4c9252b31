/*
 * Robolectric tests of the app's flow: the launcher opens the index, a tile opens the viewer at
 * its photo, and Up and About act from the menu. Page views and the launch event are read back
 * from a.events. The statics of class a are reset before each test, and launch idles the main
 * looper so the index is read after its queued work.
 */
package com.mivorio.dev690668.app716380;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.flurry.android.a;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Before
    public void noSession() {
        // Calls a.b() until a.a() returns false, then empties a.events, so no earlier test's state
        // or events leak into this one.
        while (a.a()) {
            a.b();
        }
        a.events.clear();
    }

    private static Gallery117616 launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Gallery117616.class.getName(), launch.getComponent().getClassName());
        Gallery117616 index = Robolectric.buildActivity(Gallery117616.class, launch).setup().get();
        // Runs work queued on the main looper during setup, so the test sees the index after that
        // work has run.
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    private static Gallery117616_Content viewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery117616_Content.class);
        return Robolectric.buildActivity(Gallery117616_Content.class, intent).setup().get();
    }

    /**
     * Payloads of the recorded events with this name, in recording order; empty when none match.
     */
    private static List<Map<String, String>> events(String name) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> event : a.events) {
            if (event.getKey().equals(name)) {
                found.add(event.getValue());
            }
        }
        return found;
    }

    @Test
    public void theLauncherOpensTheIndexWithATilePerPhoto() {
        Gallery117616 index = launch();

        assertEquals("Photo Index", index.getTitle().toString());
        // Three laid-out tiles, one for each photo in the index.
        assertEquals(3, ((RecyclerView) index.findViewById(R.id.recycler)).getChildCount());
        // The index hides its action bar; the viewer keeps it, as upFromTheViewerReturnsToTheIndex
        // checks.
        assertFalse(index.getSupportActionBar().isShowing());
    }

    @Test
    public void aTapOnATileOpensTheViewerAtThatPhoto() {
        Gallery117616 index = launch();

        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(2).performClick();

        // The intent the tap passed to startActivity; the extra must carry the tapped position,
        // and -1 would show it missing.
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery117616_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void upFromTheViewerReturnsToTheIndex() {
        Gallery117616_Content viewer = viewer();
        assertTrue(viewer.getSupportActionBar().isShowing());

        shadowOf(viewer).clickMenuItem(android.R.id.home);

        // The start must have happened by the time the click returns: the screen before the viewer
        // in getActivityClasses is the index, opened with FLAG_ACTIVITY_CLEAR_TOP, and the viewer
        // finishes, as navigateUp does.
        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Gallery117616.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void upFromTheFirstScreenOnlyFinishes() {
        Gallery117616 index = launch();

        // getActivityIndex gives the index no earlier screen, so navigateUp starts nothing and
        // only finishes it, still returning true.
        assertTrue(NavigationActions.navigateUp(index));

        assertNull(shadowOf(index).getNextStartedActivity());
        assertTrue(index.isFinishing());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        Gallery117616_Content viewer = viewer();

        shadowOf(viewer).clickMenuItem(R.id.about);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // openAbout puts the package's versionName in the message, so this expects the build's
        // version to be 1.0.
        assertEquals("1.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void eachScreenRecordsAPageViewInOneSession() {
        // setup runs onStart on both screens, so each sends a page view, index first.
        ActivityController<Gallery117616> index = Robolectric.buildActivity(Gallery117616.class).setup();
        ActivityController<Gallery117616_Content> viewer =
                Robolectric.buildActivity(Gallery117616_Content.class).setup();

        List<Map<String, String>> pageViews = events("page_view");
        assertEquals(2, pageViews.size());
        // A null getActivityType leaves the key out, which the index's page view must show.
        assertFalse(pageViews.get(0).containsKey("activity_type"));
        assertEquals("Photo", pageViews.get(1).get("activity_type"));
        // One app_launch event although onStart ran twice.
        assertEquals(1, events("app_launch").size());

        index.stop();
        viewer.stop();
        // Each onStop calls FlurryTracker.endSession; after both, a.a() must be false.
        assertFalse(a.a());
    }

    @Test
    public void theFeatureGateOpensOnlyWhenThereIsNothingToBuy() {
        MivorioActivity.FeatureGate gate = new MivorioActivity.FeatureGate();

        // Only the exact string none passes; premium, like any other sku, is refused.
        assertTrue(gate.check(RuntimeEnvironment.getApplication(), "none"));
        assertFalse(gate.check(RuntimeEnvironment.getApplication(), "premium"));
    }
}
