/*
 * Drives the gallery's share and set-as-wallpaper actions from the index's long-press menu and the
 * viewer's options menu. It checks the intents they start and compares the bytes they copy with
 * photo_2 in the assets. Before each test a MediaStore provider that accepts rows by file path is
 * registered. One test swaps in a WallpaperManager shadow to catch a wallpaper set with no
 * chooser. The helpers build each activity and idle the main looper so posted work finishes before
 * the assertions.
 */
package com.mivorio.dev690668.app716380;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAndShareTest {

    /**
     * Asset path of the photo at position 1, the tile every test acts on.
     */
    private static final String PHOTO_2 = "Gallery117616/gallery_716380_690668_117616/photo_2.jpg";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * MediaStore as this app's target, SDK 28, sees it: a row is added by its file path (_data).
     * Robolectric's own MediaStore refuses that, as Android does for apps on scoped storage.
     */
    public static final class LegacyMediaStore extends ContentProvider {
        /**
         * Inserted paths in order. A row's id is its place here plus one, so ids start at 1.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            // Reads only the first selection argument as the path and ignores the selection text.
            // An unknown path gives an empty cursor, and a repeated path gives the id of its first
            // insert.
            if (paths.contains(args[0])) {
                cursor.addRow(new Object[]{paths.indexOf(args[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // Matches what query later returns for this path: the first insert yields id 1.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Takes the wallpaper that the app sets. Robolectric 4.18.1's own WallpaperManager shadow
     * names a class that SDK 35 lacks, so it can't load.
     */
    @Implements(WallpaperManager.class)
    public static final class WallpaperManagerShadow {
        /**
         * Static so the test can read it after the app's own call. It holds only the last stream
         * set, stays null until one is set and carries over between tests.
         */
        static byte[] wallpaper;

        @Implementation
        protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which)
                throws Exception {
            wallpaper = read(data);
            // The test never reads this return value.
            return 1;
        }
    }

    @Before
    public void legacyMediaStore() {
        // Registered under MediaStore's authority, so the app's resolver calls for images reach
        // LegacyMediaStore and not Robolectric's provider.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    private static Gallery117616 index() {
        Gallery117616 index = Robolectric.buildActivity(Gallery117616.class).setup().get();
        // Runs work the activity posted during setup, so the grid and its menus are ready.
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    private static Gallery117616_Content viewerAt(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery117616_Content.class)
                .putExtra("index_position", position);
        Gallery117616_Content viewer = Robolectric.buildActivity(Gallery117616_Content.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    /** The index's long-press menu item: the group picks the action, the id is the tile's position. */
    private static RoboMenuItem contextItem(int group, int position) {
        // The tests use group 3 to share and group 1 to set as wallpaper.
        RoboMenuItem item = new RoboMenuItem(position);
        item.setGroupId(group);
        return item;
    }

    private static byte[] read(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads to the end of the stream in 4 KB chunks and closes it, so callers can pass a
        // freshly opened stream inline.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private void assertSharesPhoto2(Activity from) throws Exception {
        // Takes the next activity the app started. It must be a chooser wrapping an ACTION_SEND
        // whose stream has JPEG type and the same bytes as the asset.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/jpeg", app.getContentResolver().getType(stream));
        assertArrayEquals(read(app.getAssets().open(PHOTO_2)),
                read(app.getContentResolver().openInputStream(stream)));
    }

    private static File picturesFolder() {
        // Fails unless the public Pictures directory holds exactly one entry, and returns that
        // entry as the app's folder.
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, folders.length);
        return folders[0];
    }

    @Test
    public void sharesFromTheIndexLongPressMenu() throws Exception {
        Gallery117616 index = index();
        // onContextItemSelected must report the share item as handled.
        assertTrue(index.onContextItemSelected(contextItem(3, 1)));
        assertSharesPhoto2(index);
    }

    @Test
    public void sharesFromTheViewerOptionsMenu() throws Exception {
        Gallery117616_Content viewer = viewerAt(1);
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertSharesPhoto2(viewer);
    }

    @Test
    public void setAsWallpaperCopiesThePhotoAndOffersTheChooser() throws Exception {
        // Granted first, so the copy happens without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery117616 index = index();

        index.onContextItemSelected(contextItem(1, 1));
        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The first copy is named wallpaper.jpg. A second set, from the viewer, leaves it and
        // writes wallpaper1.jpg into the same single folder.
        File copy = new File(picturesFolder(), "wallpaper.jpg");
        assertArrayEquals(read(app.getAssets().open(PHOTO_2)), read(new java.io.FileInputStream(copy)));

        shadowOf(viewerAt(1)).clickMenuItem(R.id.set_as_wallpaper);
        assertTrue(new File(picturesFolder(), "wallpaper1.jpg").exists());
    }

    @Test
    public void setAsWallpaperAsksForStorageFirst() {
        Gallery117616_Content viewer = viewerAt(1);
        // The permission is not granted and a rationale is asked for, so the app shows a dialog
        // before requesting.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        Dialog rationale = ShadowDialog.getLatestDialog();
        ((AlertDialog) rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button leads to a request with code 2, the code passed back below.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand after granting, and the app then starts the chooser.
        viewer.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    @Test
    @Config(shadows = WallpaperManagerShadow.class)
    public void withNoChooserTheWallpaperIsSetDirectly() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With this on, an intent that no activity handles cannot start. Here that leaves the app
        // setting the wallpaper itself through the shadowed WallpaperManager.
        shadowOf(app).checkActivities(true);
        Gallery117616 index = index();

        index.onContextItemSelected(contextItem(1, 1));
        assertArrayEquals(read(app.getAssets().open(PHOTO_2)), WallpaperManagerShadow.wallpaper);

        // Two change broadcasts, yet the test expects one "Wallpaper set" toast from them.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }
}
