/*
 * Shows the photos bundled as app assets in a grid and lets the user open, share or set each one
 * as the wallpaper. onCreate sizes square thumbnails from the display and builds the RecyclerView,
 * and GridAdapter binds each cell from a string array of asset names. A long press builds a
 * context menu whose item id is the adapter position. onContextItemSelected then shares the photo
 * through a content URI, or runs the storage-permission flow that ends in setAsWallpaper. The
 * wallpaperPending flag is shared with a broadcast receiver registered in onCreate and
 * unregistered in onDestroy, which confirms a wallpaper change with a toast.
 */
package com.mivorio.dev690668.app716380;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery117616 extends MivorioActivity {

    /**
     * Static, so every instance of this activity uses the same gate; checkFeatureGate passes it
     * the fixed sku "none".
     */
    private static MivorioActivity.FeatureGate gate = new MivorioActivity.FeatureGate();

    GridAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * -1 means not yet known; onCreate fills it from NavigationHelper only while it still holds
     * -1.
     */
    int activityIndex = -1;
    /**
     * Set to 2 before a permission request, because the rationale dialog's listener reads this
     * field when clicked. onRequestPermissionsResult only acts on code 2.
     */
    int permissionRequestCode;
    private int lastIndex = -1;
    /**
     * Evaluated once when the activity object is created. It gates the wallpaper menu entry, the
     * context-menu listener and both branches of setAsWallpaper.
     */
    private boolean wallpaperAllowed = !WallpaperHelper.isWallpaperBlocked();
    private boolean shareAllowed = true;
    /**
     * Set to true just before WallpaperManager.setStream. It is cleared either on an IOException
     * or by WallpaperSetReceiver after it shows its success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    /**
     * Computed in onCreate before the adapter is created, and read by each ThumbnailViewHolder for
     * its square layout params.
     */
    private int thumbnailSize = 0;
    private int spanCount = 0;
    /**
     * 0 selects a vertical list and 1 selects a grid with spacing decoration; any other value
     * falls back to the list.
     */
    private int layoutMode = 1;

    /**
     * Carries the chosen adapter position across the asynchronous permission request, so
     * onRequestPermissionsResult can pass it to setAsWallpaper.
     */
    private int pendingPosition;

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery117616_activity_title);
    }

    @Override
    protected final String getTitleText() {
        return "Photo Index";
    }

    @Override
    protected final boolean checkFeatureGate() {
        final String sku = "none";
        return gate.check(this, sku);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected final boolean useToolbar() { return false; }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // onCreateContextMenu stores the adapter position as the item id. A value of -1 is
        // RecyclerView's no-position value, so such items go to the superclass.
        int position = item.getItemId();
        if (position == -1) {
            return super.onContextItemSelected(item);
        }

        boolean handled = false;

        // Group ids match those added in onCreateContextMenu: 1 is the wallpaper action and 3 is
        // share. Group 2 is consumed without any action.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperAllowed) {
                    permissionRequestCode = 2;
                    pendingPosition = position;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The same listener serves both dialog buttons, but only the positive
                        // button requests the permission. Cancel leaves pendingPosition set and
                        // nothing else happens.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String explanation = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which){
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery117616.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                            builder.setMessage(explanation)
                                    .setPositiveButton(android.R.string.ok, clickListener)
                                    .setNegativeButton(android.R.string.cancel, clickListener)
                                    .create().show();
                        } else {
                            // Requests with code 2 directly; the answer arrives in
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    } else {
                        // The permission is already held, so the wallpaper is set at once without
                        // a round trip.
                        setAsWallpaper(pendingPosition);
                    }
                }
                // The item is reported as handled even when wallpaperAllowed is false, so the
                // superclass never sees group 1.
                handled = true;
                break;
            case 2:
                handled = true;
                break;
            case 3:
                if (shareAllowed) {
                    Intent intent = null;

                    if (shareAllowed) {
                        // The stream URI is the provider authority plus the asset-relative path
                        // from getPhotoPath. For example, file name "a.jpg" gives
                        // ".../FileAssetProvider/Gallery117616/gallery_716380_690668_117616/a.jpg".
                        // The chooser is only built when that path is non-empty.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String photoPath = getPhotoPath(position);
                        if (photoPath != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev690668.app716380.provider.FileAssetProvider/" + photoPath));
                            intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                    }

                    // intent stays null when the path was empty, and then nothing is started.
                    if (intent != null) {
                        this.startActivity(intent);
                    }
                }
                handled = true;
                break;
        }

        if (!handled) {
            return super.onContextItemSelected(item);
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy; these two calls must stay paired across
        // the lifecycle.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (activityIndex == -1) {
            activityIndex = NavigationHelper.getActivityIndex(this);
        }

        loadSettings();

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {

            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Start from a third of the shorter side, round the column count up, then spread the
            // width evenly. For 1080x1920: min(360, 640) is 360, 1080/360 is 3 with no remainder,
            // so there are 3 columns of 360. For 1920x1080: 360, then 1920/360 is 5, which is less
            // than 5.33, so 6 columns of 320.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / thumbnailSize;
            if (spanCount < display.getWidth() / (double)thumbnailSize) spanCount += 1;
            thumbnailSize = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);

            // Only the grid mode uses spanCount; the spacing decoration below is likewise only
            // added for the grid.
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // Created after thumbnailSize reaches its final value, because view holders read that
            // field when they are constructed.
            adapter = new GridAdapter(this);
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }

            recyclerView.setAdapter(adapter);
        }

        LinearLayout layout = findViewById(R.id.contentAdLayout);
        // Loads a banner into contentAdLayout with the INDEX placement.
        AdManager.loadBanner(this, layout, AdConfig.Placement.INDEX);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { return super.onCreateOptionsMenu(menu); }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { return super.onOptionsItemSelected(item); }

    @Override
    protected void onPause() { super.onPause(); }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
            {
                // An empty result array, which can happen when the request is interrupted, or a
                // denial leaves the wallpaper unset with no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    protected void onResume() { super.onResume(); }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() { super.onStop(); }

    /**
     * Indexes the photo_files array by adapter position, so position must lie within that array.
     * Its entries must line up one-to-one with the photo_index_files array that the adapter
     * displays. The method returns the asset-relative path, or "" when the entry is empty.
     */
    private String getPhotoPath(int position) {

        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(R.array.Gallery117616_photo_files);

        String photoPath = "";
        String fileName = photoFiles[position];

        if (fileName != "") {
            photoPath = "Gallery117616/gallery_716380_690668_117616/" + fileName;
        }

        return photoPath;
    }

    private Uri copyToPictures(int position, boolean isWallpaper) {

        String filePath = getPhotoPath(position);
        if (filePath == "") return null;

        Uri uri = Uri.parse(filePath);

        if (uri == null) return null;

        // For "Gallery117616/.../a.png" this gives "a.png", and the extension keeps its dot:
        // ".png".
        String fileName = uri.getLastPathSegment();
        String extension = fileName.substring(fileName.lastIndexOf("."));

        // Wallpaper copies are renamed "wallpaper" but keep the source extension, so "a.png"
        // becomes wallpaper.png. uniqueFileUri then picks wallpaper1.png if that name is taken.
        if (isWallpaper) {
            if (fileName != null && !"".equals(fileName)) {
                extension = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            } else {
                fileName = "wallpaper";
                extension = ".jpg";
            }
        } else {
            if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                extension = ".jpg";
            }
        }

        File picturesDirectory;

        // getExternalStoragePublicDirectory exists from FROYO. Older devices build the same
        // Pictures path by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            picturesDirectory = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator + "Lightning Mcqueen Wallpapers");
        }
        else {
            picturesDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Lightning Mcqueen Wallpapers");
        }

        // The result of mkdirs is not checked; a failure shows up later as an IOException when the
        // copy is written.
        if (!picturesDirectory.exists()) {
            picturesDirectory.mkdirs();
        }

        File file = null;

        String picturesDirectoryPath = picturesDirectory.getAbsolutePath();

        Uri fileUri = null;
        String filePathUri = null;

        if (picturesDirectoryPath != null) {
            filePathUri = uniqueFileUri(picturesDirectoryPath,
                    fileName, extension);
        }

        if (filePathUri != null) {

            fileUri = Uri.parse(filePathUri);
            if (fileUri != null) {
                file = new File(fileUri.getPath());
            }
        }

        if (file != null) {
            try {
                // The same asset-relative path is opened as a file descriptor. The scan broadcast
                // lets gallery and wallpaper apps find the new file.
                copyAssetToFile(getResources().getAssets().openFd(filePath), file);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            } catch (IOException e) {
                // fileUri is still returned after this failure. setAsWallpaper's file.exists()
                // check keeps a deleted copy from being inserted into MediaStore.
                e.printStackTrace();
                // A partial copy is not offered as the wallpaper.
                file.delete();
            }
        }

        return fileUri;
    }

    /**
     * Streams the asset through an 8 KiB buffer until read returns -1. Both streams are closed in
     * finally even after a failure. Any IOException is rethrown only after cleanup, and an error
     * on close replaces an earlier copy error, so the caller sees the last one.
     */
    private static void copyAssetToFile (AssetFileDescriptor afd, File outFile) throws IOException {

        IOException lastException = null;

        InputStream inStream = null;
        OutputStream outStream = null;

        try {
            byte[] buffer = new byte[8 * 1024];

            inStream = new BufferedInputStream(afd.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(outFile));
            int length;
            while ((length = inStream.read(buffer)) != -1){
                outStream.write(buffer, 0, length);
            }

        } catch (IOException e) {
            e.printStackTrace();
            lastException = e;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                lastException = e;
            }
        }

        if (lastException != null) {
            throw lastException;
        }
    }

    private static String uniqueFileUri(String path, String prefix, String extension) {

        File testFile;
        int identifier = 0;
        String fileName = prefix + extension;

        testFile = new File(path, fileName);
        while (testFile.exists()) {
            identifier ++;
            fileName = prefix + identifier + extension;
            testFile = new File(path, fileName);
        }

        String uri = "file://" + path + File.separator + fileName;

        return uri;
    }

    /**
     * Below GINGERBREAD, when WallpaperHelper.canUseChooser() is false, the asset is streamed
     * straight to WallpaperManager. Otherwise a copy is registered in MediaStore and offered through
     * an ACTION_ATTACH_DATA chooser.
     */
    private void setAsWallpaper(int position) {

        if (wallpaperAllowed) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.canUseChooser()) {

                String photoPath = getPhotoPath(position);

                if (photoPath != "") {
                    try {
                        // Set before setStream so that the ACTION_WALLPAPER_CHANGED broadcast
                        // caused by this call produces the success toast.
                        wallpaperPending = true;
                        InputStream assetStream = getResources().getAssets().open(photoPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(assetStream);
                        } finally {
                            // Closed in finally so the asset stream is released whether or not
                            // setStream throws.
                            assetStream.close();
                        }
                    }
                    catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else if (wallpaperAllowed) {

                Intent intent = null;

                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    // wallpaperAllowed is true in this branch, so the copy is named "wallpaper".
                    Uri uri = copyToPictures(position, wallpaperAllowed);
                    File file = new File(uri.getPath());
                    Uri imageUri = null;
                    String filePath = file.getAbsolutePath();

                    ContentResolver cr = getContentResolver();

                    // Looks up an existing MediaStore row whose DATA column equals the copy's
                    // absolute path. Reusing its _ID avoids a second row for the same file, and a
                    // new row is inserted only when no row matches and the file exists.
                    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[] { MediaStore.Images.Media._ID },
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[] { filePath }, null);

                    if (cursor != null && cursor.moveToFirst()) {

                        int id = cursor.getInt(cursor
                                .getColumnIndex(MediaStore.Images.Media._ID));
                        imageUri = Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

                    } else if (file.exists()) {

                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);

                        imageUri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    // Closed in every case once the id has been read, including when no row
                    // matched.
                    if (cursor != null) {
                        cursor.close();
                    }

                    if (imageUri != null) {

                        // ACTION_ATTACH_DATA offers the image to any app that can use it, such as
                        // a wallpaper picker. The "mimeType" extra repeats the type for receivers
                        // that read it from extras.
                        intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(imageUri, "image/*");
                        intent.putExtra("mimeType", "image/*");

                        Intent chooserIntent = Intent.createChooser(intent,
                                getString(R.string.set_as_chooser_title));
                        // The chooser is started with FLAG_ACTIVITY_NEW_TASK, so it opens in a
                        // task of its own.
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException exception) {
                            // With no activity to take the intent, WallpaperHelper.hasAlternative()
                            // decides between showing the install prompt and applying the asset
                            // directly.
                            if (WallpaperHelper.hasAlternative()) {
                                WallpaperHelper.openAlternative(this);
                            } else {
                                try {

                                    // Repeats the direct-stream path of the first branch,
                                    // including the pending flag and the failure toast.
                                    if (photoPath != "") {
                                        try {
                                            wallpaperPending = true;
                                            InputStream assetStream = getResources().getAssets().open(photoPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(assetStream);
                                            } finally {
                                                assetStream.close();
                                            }
                                        }
                                        catch (IOException e) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }

                                } catch (NullPointerException ne) {
                                    //Just ignore it
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds one square thumbnail per entry of photo_index_files; the item count is that array's
     * length. The array is read in field initializers, which run before the constructor body, so
     * the adapter must be created once the activity has resources, as onCreate does.
     */
    public final class GridAdapter extends RecyclerView.Adapter {

        private ImageLoader imageLoader = null;
        int photoIndexFiles = R.array.Gallery117616_photo_index_files;
        Resources resources = getResources();
        String[] photoNames = resources.getStringArray(photoIndexFiles);
        private Context context;
        private final LayoutInflater inflater;

        public GridAdapter(Context context) {

            this.context = context;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.create(context);
        }

        @Override
        public final int getItemCount() {
            return photoNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
            // A holder whose layout has no thumbnail view is left unbound.
            if (viewHolder == null || viewHolder.thumbnail == null) return;

            // The path uses the same asset folder as getPhotoPath, but takes the name from
            // photo_index_files.
            String photoPath = "Gallery117616/gallery_716380_690668_117616/" + photoNames[position];

            TagCheckingImageCallback callback = new TagCheckingImageCallback(viewHolder.thumbnail, photoPath);

            // The tag is set to the path before loading. If load returns a drawable at once, it is
            // shown and the tag is cleared; otherwise the tag stays set and the callback, built
            // with the same view and path, is left to deliver the image.
            viewHolder.thumbnail.setTag(photoPath);
            BitmapDrawable drawable = imageLoader.load(photoPath, callback);

            if (drawable != null) {
                viewHolder.thumbnail.setImageDrawable(drawable);
                viewHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with the parent for layout params but not attached, because RecyclerView
            // attaches item views itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailViewHolder(view);
        }

        public final class ThumbnailViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            /**
             * Every cell opens the content screen on click. The context menu is only wired when at
             * least one of wallpaper or share is allowed. The thumbnail gets thumbnailSize by
             * thumbnailSize params, so cells are square.
             */
            public ThumbnailViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                if (wallpaperAllowed || shareAllowed) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View view) {

                // The position travels as the "index_position" extra. The target class is looked
                // up by name at click time, and if it is not found the click does nothing.
                int position = getAdapterPosition();

                Class contentActivity = null;
                try {
                    contentActivity = Class.forName("com.mivorio.dev690668.app716380.Gallery117616_Content");
                } catch (ClassNotFoundException e) {
                }

                if (contentActivity != null) {
                    Intent intent = new Intent(Gallery117616.this, contentActivity);
                    // FLAG_ACTIVITY_CLEAR_TOP is added before NavigationActions.open receives the
                    // intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    NavigationActions.open(Gallery117616.this, intent);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each item's id, and groups 1 and 3 are the values that
                // onContextItemSelected switches on.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperAllowed) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareAllowed) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Shows a toast on ACTION_WALLPAPER_CHANGED only while wallpaperPending is set, so wallpaper
     * changes made elsewhere stay silent. It clears the flag so the next change is silent too.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {

        private WallpaperSetReceiver () {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
