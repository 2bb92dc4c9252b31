/*
 * Shows the gallery's photos one per page in a swipeable pager and offers captions, sharing and
 * set-as-wallpaper for the page on screen. The photo list comes from a string array resource of
 * asset file names. The pager adapter builds one viewer fragment per entry and keeps weak
 * references to the live fragments, so a caption toggle can reach them. Caption visibility is
 * saved in the instance state under "CaptionState" and pushed to pages as they scroll or are
 * selected. Setting a wallpaper first needs write-storage permission, then copies the asset to the
 * public Pictures directory, registers it with the media store and opens a chooser, while a
 * registered receiver shows a success toast for a pending direct write.
 */
package com.mivorio.dev690668.app716380;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery117616_Content extends MivorioActivity
	implements ViewPager.OnPageChangeListener {
    PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
    int selectedIndex = -1;
	/**
	 * When true, onCreate opens the pager at the launching intent's "index_position" extra instead
	 * of the first page.
	 */
	private boolean useIntentIndex = true;
	/**
	 * Fixed once per instance from WallpaperHelper; it gates both wallpaper menu entries and the
	 * whole setAsWallpaper path.
	 */
	private boolean wallpaperAllowed = !WallpaperHelper.isWallpaperBlocked();
	private boolean shareAllowed = true;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only hears wallpaper changes
	 * while this activity exists.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	/**
	 * Raised by setDeviceWallpaper just before it writes, so the receiver toasts only for a change
	 * this activity started; the receiver clears it, and a failed write lowers it again.
	 */
	private boolean wallpaperPending = false;
	/**
	 * When false, onCreateOptionsMenu removes the captions item, so captionState can no longer be
	 * toggled.
	 */
	private boolean captionsAllowed = true;
	/**
	 * Current caption visibility for every page; new fragments receive it in getItem, and it
	 * survives recreation through the saved bundle.
	 */
	private boolean captionState = captionsAllowed;
	/**
	 * Created in onCreate and handed to each fragment that getItem builds.
	 */
	private ImageLoader imageLoader = null;

    private Uri saveToPictures(int index, boolean asWallpaper) {
		Uri outputUri = null;
		File outputFile = null;
		
		String asset = getPhotoPath(index);
		if(asset != "") {
			Uri uri = Uri.parse(asset);
			if(uri != null) {
				String imageName = uri.getLastPathSegment();
				// The extension keeps its leading dot, e.g. "beach.png" gives ".png", so it can be
				// appended straight to a base name.
				String extension = imageName.substring(imageName.lastIndexOf("."));
				String baseName = imageName;
				if(asWallpaper)
				{
					baseName = "wallpaper";
					if(imageName == null || "".equals(imageName)) {
						extension = ".jpg";
					}
					else {
						extension = imageName.substring(imageName.lastIndexOf("."));
					}
				}
				else if(imageName == null || "".equals(imageName)) {
					baseName = "image";
					extension = ".jpg";
				}

				File picturesDir;
				// getExternalStoragePublicDirectory exists from API 8; older devices build the
				// same Pictures path by hand from the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Lightning Mcqueen Wallpapers");
				} else {
					picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Lightning Mcqueen Wallpapers");
				}
				// Creates the subfolder and any missing parents on the first save.
				if(!picturesDir.exists()) {
					picturesDir.mkdirs();
				}
				String path = picturesDir.getAbsolutePath();
				String imageUri = null;
				if(path != null) {
					imageUri = uniqueFileUri(path, baseName, extension);
				}
				
				outputUri = (imageUri != null) ? Uri.parse(imageUri) : null;
				if(outputUri != null) {
					outputFile = new File(outputUri.getPath());
				}
				if(outputFile != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(asset), outputFile);
						
				        // Announces the new file so the media store indexes it.
				        final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
				        sendBroadcast(scanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy is not offered as the wallpaper.
						outputFile.delete();
					}
				}
			}
		}

		return outputUri;
    }
	
	private static String uniqueFileUri(String path, String baseName, String extension) {
		int index = 0;
		String imageName = baseName + extension;
		File file = new File(path, imageName);
		while(file.exists()) {
			index++;
			imageName = baseName + index + extension;
			file = new File(path, imageName);
		}
		
		StringBuilder uri = new StringBuilder();
		uri.append("file://");
		uri.append(path);
		uri.append(File.separator);
		uri.append(imageName);
		return uri.toString();
	}
	
	/**
	 * Fires on every ACTION_WALLPAPER_CHANGED, whoever made the change, but toasts only while
	 * wallpaperPending is set; clearing the flag limits this to one toast per direct write.
	 */
	private final class WallpaperChangedReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent) {
			if(wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	/**
	 * Sets caption visibility on the page at index and ignores indexes outside 0..count-1, such as
	 * position+1 while on the last page. instantiateItem hands back the adapter's fragment for
	 * that position, creating it if needed, so the change lands on the fragment the pager shows.
	 */
	private void applyCaptionState(int index, boolean visible, boolean immediate)
	{
		if(index >= 0 && index < pagerAdapter.getCount())
		{
			PhotoViewerFragment frag = (PhotoViewerFragment)pagerAdapter.instantiateItem(viewPager, index);
			if(frag != null)
			{
				frag.setCaptionVisibility(visible, immediate);
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int nextPage = position + 1;
		applyCaptionState(position, captionState, false);
		applyCaptionState(nextPage, captionState, false);
	}

	@Override
	public final void onPageScrollStateChanged(int position) {
	}

	@Override
	public final void onPageSelected(int position) {
		viewPager.e = null;
		applyCaptionState(position, captionState, false);
	}

	@Override
	protected final String getActivityType() {
		return "Photo";
	}

	/**
	 * Streams the asset into outputFile through an 8 KB buffer until read returns -1. Both streams
	 * are closed in finally, input first. Closing the buffered output also writes its last bytes,
	 * so an IOException from copying or closing is logged and rethrown, letting saveToPictures
	 * delete the partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFile, File outputFile) throws IOException
	{
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try {
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(assetFile.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

			int read;
			while ((read = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inputStream != null)
				{
					inputStream.close();
				}
				if (outputStream != null)
				{
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Wraps an image/jpeg ACTION_SEND in a chooser titled by share_using. Its stream is a content
	 * Uri on the app's FileAssetProvider with the asset path appended. Returns null when sharing
	 * is off or the index maps to no photo.
	 */
	private Intent createShareIntent(int index) {
		Intent shareIntent = null;
		if (shareAllowed) {
			Intent share = null;
			if (shareAllowed) {
				share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");

				String asset = getPhotoPath(index);
				if (asset != "") {
					share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev690668.app716380.provider.FileAssetProvider/" + asset));
				} else {
					share = null;
				}
			}

			if (share != null) {
				shareIntent = Intent.createChooser(share, getString(R.string.share_using));
			}
		}
		
		return shareIntent;
	}
	
	/**
	 * Maps a page index to its asset path, e.g. entry "x.jpg" becomes
	 * "Gallery117616/gallery_716380_690668_117616/x.jpg". An out-of-range index yields "", which
	 * the callers test for as "no photo".
	 */
	private String getPhotoPath(int index) {
		String[] photoFiles = getResources().getStringArray(R.array.Gallery117616_photo_files); 
		return (index >= 0 && index < photoFiles.length && photoFiles[index] != "") ? "Gallery117616/gallery_716380_690668_117616/" + photoFiles[index] : "";
	}
	
	/**
	 * On API 9 and up, or when WallpaperHelper allows a chooser, the asset is saved to Pictures
	 * and looked up in the media store by its file path. It is offered through an
	 * ACTION_ATTACH_DATA chooser so the user picks the app that applies it. If no activity can
	 * take the chooser, WallpaperHelper's alternative is opened when it has one; otherwise the
	 * asset is written directly. Older devices without a chooser always take the direct write.
	 */
	private void setAsWallpaper(int index) {
		if(wallpaperAllowed){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.canUseChooser()) {
				final String asset = getPhotoPath(index);
				if (asset != "") {
					Uri saveUri = null;
					if (wallpaperAllowed) {
						saveUri = saveToPictures(index, wallpaperAllowed);
						File imgFile = new File(saveUri.getPath());
						String selection = MediaStore.Images.ImageColumns.DATA + "=? ";
						String imgPath = imgFile.getAbsolutePath();
						String[] selectionArgs = { imgPath };
						String[] projection = { MediaStore.Images.ImageColumns._ID };
						// The scan broadcast sent by saveToPictures is handled asynchronously, so
						// the row may not exist yet; in that case the else branch inserts one for
						// the file.
						Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

						Uri imageUri = null;
						if (cursor != null && cursor.moveToFirst()) {
							int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							// The row id is appended to the images collection Uri, e.g. id 42
							// gives .../images/media/42, which the chooser target can open.
							imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
						} else {
							if (imgFile.exists()) {
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA, imgPath);
								imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
						}
						if (cursor != null) {
							cursor.close();
						}

						if (imageUri != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(imageUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							String title = getString(R.string.set_as_chooser_title);

							Intent chooser = Intent.createChooser(intent, title);
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								this.startActivity(chooser);
							} catch (ActivityNotFoundException e) {
								if (WallpaperHelper.hasAlternative()) {
									WallpaperHelper.openAlternative(this);
								} else {
									try {
										if (asset != "") {
											setDeviceWallpaper(asset);
										}
									} catch (NullPointerException npe) {
										// Ignored.
									}
								}
							}
						}
					}
				}
			} else {
				// Set the wallpaper directly without a chooser.
				final String asset = getPhotoPath(index);
				if (asset != "") {
					setDeviceWallpaper(asset);
				}
			}
		}
	}
	
	/**
	 * Request code 2 links the system's answer back to onRequestPermissionsResult. If the
	 * permission is already granted, the current page is set at once. Otherwise a rationale dialog
	 * is shown, whose OK button requests the permission while Cancel does nothing, or the request
	 * is made directly. In both cases the wallpaper is set only later, from the grant callback.
	 */
	private void setWallpaperWithPermission() {
		permissionRequestCode = 2; 
		int permission = android.support.v4.content.ContextCompat.checkSelfPermission(this,
		    		Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission != PackageManager.PERMISSION_GRANTED) {
		    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
		                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

		        String message = getString(R.string.file_save_permission_request);
		        DialogInterface.OnClickListener call = new DialogInterface.OnClickListener() {
		            public final void onClick(DialogInterface dialog, int which) {
		                switch (which) {
		                    case DialogInterface.BUTTON_POSITIVE:
		                        ActivityCompat.requestPermissions(Gallery117616_Content.this,
		                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
		                                permissionRequestCode);
		                        break;
		                }
		            }
		        };

		        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
		                .setPositiveButton(android.R.string.ok, call)
		                .setNegativeButton(android.R.string.cancel, call)
		                .create()
		                .show();
		    } else {
		    	// This will display an inbuilt dialog for permission approval
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
		    }
		} else {
	    	setAsWallpaper(viewPager.getCurrentItem());
		}
		
	}
	
	/**
	 * Writes the asset straight to the system wallpaper. wallpaperPending is raised before
	 * setStream so the change broadcast it causes produces the success toast. An IOException
	 * lowers the flag and shows a failure toast instead. The asset stream is closed even when
	 * setStream throws.
	 */
	private void setDeviceWallpaper(String asset) {
		try {
		    wallpaperPending = true;
		    InputStream is = getResources().getAssets().open(asset);
		    try {
		        WallpaperManager.getInstance(this).setStream(is);
		    } finally {
		        is.close();
		    }
		} catch (IOException e) {
		    wallpaperPending = false;
		    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		}
	}
	
	private int permissionRequestCode;
	/**
	 * Static, so every instance of this activity shares one gate; checkFeatureGate queries it with
	 * the key "none".
	 */
	private static MivorioActivity.FeatureGate featureGate = new MivorioActivity.FeatureGate();
	
	@Override
	protected final boolean checkFeatureGate() {
		return featureGate.check(this, "none");
	}
	
	/**
	 * Swaps each unpinned detail theme for its pinned counterpart, with or without a background
	 * image; any other style is returned unchanged.
	 */
	@Override
	protected final int getThemeStyle() {
		int id = super.getThemeStyle();
		if(id == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			id = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if(id == R.style.DetailOverrides_UnpinnedNoImage) {
			id =R.style.DetailOverrides_PinnedNoImage;
		}
		
		return id;
	}

	@Override
	protected final boolean isDetailScreen() {
		return true;
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery117616_activity_title);
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	public void onBackPressed() {
		super.onBackPressed();
	};
	
	/**
	 * Dispatches by menu group id, matching the groups added in onCreateContextMenu: 1 starts the
	 * wallpaper flow and 3 shares the current page. Group 2 is consumed without action, and
	 * anything else goes to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = false;
		
		int index = viewPager.getCurrentItem();
		if (index != -1) {
			switch (item.getGroupId()) {
				case 1: {
					// wallpaper
					if (wallpaperAllowed) {
						setWallpaperWithPermission();
					}

					result = true;
					break;
				}

				case 2: {
					result = true;
					break;
				}

				case 3: {
					// share
					if (shareAllowed) {
						Intent intent = createShareIntent(index);
						if (intent != null) {
							startActivity(intent);
						}
					}

					result = true;
					break;
				}
			}
		}
		
		if (!result) {
			result = super.onContextItemSelected(item);
		}

		return result;
	}
	
	/**
	 * initActivity runs before any view lookup. Caption state comes from the saved bundle,
	 * defaulting to true, or else from captionsAllowed. The adapter is attached before
	 * setCurrentItem, because the pager can only move to a page its adapter reports.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActivity();

		if(savedInstanceState != null)
		{
			captionState = savedInstanceState.getBoolean("CaptionState", true);
		}
		else
		{
			captionState = captionsAllowed;
		}

		imageLoader = ImageLoader.create(this);

		final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperFilter);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);

		// A 16 dp gap between pages is converted for the screen density, e.g. 32 px at density
		// 2.0.
		int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(marginPixels);
        viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

        if(useIntentIndex)
        {
			Bundle extras = getIntent().getExtras();
			int index = -1;
			if (extras != null) {
				index = extras.getInt("index_position", -1);
			}

			if(index != -1)
			{
				viewPager.setCurrentItem(index, false);
			}
        }

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdManager.loadBanner(this, adLayout, AdConfig.Placement.CONTENT);
	}
    
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		
		if(wallpaperAllowed) {
			// The group ids 1 and 3 are the keys onContextItemSelected switches on.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		
		if(shareAllowed) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items for disabled features are removed from the inflated menu. The share item is added
		// in code under R.id.share and is always shown as an action-bar icon.
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if(menu != null) {
			if(!captionsAllowed) {
				menu.removeItem(R.id.captions);
			}
			
			if(!wallpaperAllowed) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		
		if(shareAllowed) {
			MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if(shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		
		switch (item.getItemId()) {
		    case R.id.captions:
		    {
		        // The current page gets the change with immediate=true. Other fragments still
		        // alive in fragmentCache get it with immediate=false, and pages created later take
		        // captionState from getItem.
		        captionState = !captionState;

		        final int currentPage = viewPager.getCurrentItem();
		        applyCaptionState(currentPage, captionState, true);

		        for(int i = 0; i < pagerAdapter.getCount(); i++)
		        {
		            final WeakReference<Fragment> ref = pagerAdapter.fragmentCache.get(i);
		            final PhotoViewerFragment frag = (ref != null) ? (PhotoViewerFragment)ref.get() : null;
		            if(i != currentPage && frag != null)
		            {
		                frag.setCaptionVisibility(captionState, false);
		            }
		        }

		        result = true;
		        break;
		    }

		    case R.id.set_as_wallpaper:
		    {
		        setWallpaperWithPermission();

		        result = true;
		        break;
		    }

		    case R.id.share:
		    {
		        startActivity(createShareIntent(viewPager.getCurrentItem()));
		        result = true;
		        break;
		    }
		}
		
		if(!result) {
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if(savedInstanceState != null)
		{
			captionState = savedInstanceState.getBoolean("CaptionState", true); 
		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		switch (requestCode) {
			case 2 : {
				// If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setAsWallpaper(viewPager.getCurrentItem());

                }
                return;
            }
			
			default : super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
    
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(outState != null) {
			// Same key as onCreate and onRestoreInstanceState read back.
			outState.putBoolean("CaptionState", captionState); 
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Page count and content come from parallel resource arrays of files, titles and captions,
	 * read again on each call. fragmentCache maps a position to a weak reference of its fragment.
	 * It is refreshed in instantiateItem and cleared in destroyItem, so the activity can reach
	 * live fragments without keeping destroyed ones alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
		
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}
	    
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		    
		    WeakReference<Fragment> ref = fragmentCache.get(position);
		    if(ref != null)
		    {
		    	ref.clear();
		    }
		}
	    
		@Override
		public final int getCount() {
			return getResources().getStringArray(R.array.Gallery117616_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
			PhotoViewerFragment fragment = null;
			Resources resources = getResources();
			if(resources != null)
			{
				String[] files = resources.getStringArray(R.array.Gallery117616_photo_files);
				String[] titles = resources.getStringArray(R.array.Gallery117616_photo_titles);
				String[] captions = resources.getStringArray(R.array.Gallery117616_photo_captions);
				
				if(files != null && titles != null && captions != null)
				{
				    fragment = PhotoViewerFragment.newInstance(
				    		"Gallery117616/gallery_716380_690668_117616/" + files[position],
				    		titles[position],
				    		captions[position],
				    		captionState,
				    		imageLoader);
				}
			}
			
			return fragment;
		}
	    
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			if(obj != null)
			{
				PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
			    
			    WeakReference<Fragment> ref = fragmentCache.get(position);
			    if(ref != null)
			    {
			    	ref.clear();
			    }
			    
			    fragmentCache.put(position, new WeakReference<Fragment>(fragment));
			}
		    
		    return obj;
		}
	}
}
