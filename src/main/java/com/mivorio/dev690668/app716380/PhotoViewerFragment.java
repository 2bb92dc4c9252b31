package com.mivorio.dev690668.app716380;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: the photo, with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ASSET_PATH = "asset_path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "caption_visible";

    /**
     * Handed in by the viewer; a page that the pager restores makes its own.
     */
    private ImageLoader imageLoader;
    private SlidingPanel captionPanel;

    static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                           boolean captionVisible, ImageLoader imageLoader) {
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        captionPanel.setBackgroundDrawable(TransparencyGradientCache.getTransparencyGradient());
        captionPanel.setShown(args.getBoolean(CAPTION_VISIBLE), false);

        PhotoView photoView = view.findViewById(R.id.photo);
        registerForContextMenu(photoView);
        if (imageLoader == null) {
            imageLoader = ImageLoader.create(getActivity());
        }
        // As on the index: the tag names the awaited photo, and a cached one is set at once.
        String path = args.getString(ASSET_PATH);
        photoView.setTag(path);
        BitmapDrawable drawable = imageLoader.load(path, new PhotoViewLoadCallback(photoView, path));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            photoView.setTag(null);
        }
        return view;
    }

    /**
     * Kept in the arguments too, so a page whose view is not made yet, or is made again, starts in
     * this state.
     */
    void setCaptionVisibility(boolean visible, boolean animated) {
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        if (captionPanel != null) {
            captionPanel.setShown(visible, animated);
        }
    }
}
