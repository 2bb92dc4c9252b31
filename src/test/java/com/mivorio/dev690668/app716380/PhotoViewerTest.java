/*
 * Robolectric tests of the viewer screen: it opens at the index_position extra and fills each page
 * with the photo, title and caption. The captions menu item hides or shows the panel on every page
 * already made, and that state survives recreation and reaches pages made later.
 */
package com.mivorio.dev690668.app716380;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    private static ActivityController<Gallery117616_Content> viewerAt(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery117616_Content.class)
                .putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery117616_Content.class, intent).setup();
    }

    private static View page(Gallery117616_Content viewer, int position) {
        // Reads a page through the adapter's fragmentCache; the page at that position must already
        // exist, with its view.
        return viewer.pagerAdapter.fragmentCache.get(position).get().getView();
    }

    private static int panelVisibility(Gallery117616_Content viewer, int position) {
        return page(viewer, position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void opensAtTheChosenPhotoWithItsPictureTitleAndCaption() throws Exception {
        Gallery117616_Content viewer = viewerAt(1).get();
        // Lets the pager make its pages before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, viewer.viewPager.getCurrentItem());
        View page = page(viewer, 1);
        assertEquals("Green", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A green photo", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, panelVisibility(viewer, 1));
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // Captions start shown; the photo arrives through the loader's callback, so it is awaited,
        // not read at once.
        assertTrue(Waits.until(() -> photo.getDrawable() != null));
    }

    @Test
    public void captionsItemHidesAndShowsThePanel() throws Exception {
        Gallery117616_Content viewer = viewerAt(0).get();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(viewer).clickMenuItem(R.id.captions);
        // The current page's panel slides away, then hides.
        assertEquals(View.VISIBLE, panelVisibility(viewer, 0));
        // Idling a second lets the slide end; page 1, kept beside page 0 by the pager's default of
        // one offscreen page each side, hid at once without animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panelVisibility(viewer, 0));
        assertEquals(View.GONE, panelVisibility(viewer, 1));

        // Showing again takes effect at once on both pages, even the animated current one, since a
        // panel is visible while it slides in.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, panelVisibility(viewer, 0));
        assertEquals(View.VISIBLE, panelVisibility(viewer, 1));
    }

    @Test
    public void captionStateSurvivesRecreationAndReachesASwipedToPage() {
        ActivityController<Gallery117616_Content> controller = viewerAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(controller.get()).clickMenuItem(R.id.captions);

        // Recreation rebuilds the activity and its pages from saved state; page 0 must come back
        // with its panel hidden.
        Gallery117616_Content recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panelVisibility(recreated, 0));

        // Page 2 is made only now, from the restored state.
        recreated.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panelVisibility(recreated, 2));
    }
}
