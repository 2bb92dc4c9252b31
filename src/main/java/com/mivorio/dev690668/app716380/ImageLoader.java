package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads images from the app's assets into bitmaps.
 */
public class ImageLoader {
    private static final String TAG = ImageLoader.class.getName();

    /*
     * Pending requests
     */
    private final ArrayList<Request> pendingRequests;
    final Cache cache;
    /**
     * The Handler binds to the Looper of the thread that builds the loader. Callbacks run there,
     * so that thread needs a Looper.
     */
    private final Handler handler = new Handler();
    private final RequestRunner requestRunner = new RequestRunner();

    /**
     * Held weakly so the loader does not keep the context alive. After it is cleared, queued
     * requests are dropped without a callback.
     */
    private WeakReference<Context> contextRef = null;

    /**
     * Not started until the first cache miss in load.
     */
    private Thread loaderThread = new Thread(requestRunner);

    private ImageLoader(Cache cache, Context context) {
        this.cache = cache;
        pendingRequests = new ArrayList<>();

        contextRef = new WeakReference<>(context);
    }

    /**
     * Create an instance of an ImageLoader.
     */
    public static ImageLoader create(Context context) {
        return new ImageLoader(new MemoryCache(), context);
    }

    /**
     * Load a drawable. Returns it right away if cached, otherwise returns null
     * and delivers it later through the callback.
     */
    public final BitmapDrawable load(String url, Callback callback) {
        // A key whose soft reference was cleared falls through and is requested again.
        if (cache.contains(url)) {
            Bitmap bitmap = cache.get(url);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }

        // otherwise submit a request for the asset
        Request request = new Request(url, callback);
        synchronized (pendingRequests) {
            pendingRequests.add(request);

            // A Thread can be started only once. A finished runner is wrapped in a fresh Thread
            // around the same runnable. A runner that has found the list empty is finished even
            // while its thread still ends.
            if (loaderThread.getState() == Thread.State.NEW) {
                loaderThread.start();
            } else if (loaderThread.getState() == Thread.State.TERMINATED || requestRunner.finished) {
                requestRunner.finished = false;
                loaderThread = new Thread(requestRunner);
                loaderThread.start();
            }
        }

        return null;
    }

    /**
     * A runnable which goes through pending requests and processes them.
     */
    final class RequestRunner implements Runnable {
        /**
         * Set, under the list's lock, when the runner finds no request left and stops.
         */
        private boolean finished = false;

        private boolean hasPendingRequests() {
            synchronized (pendingRequests) {
                finished = pendingRequests.isEmpty();
                return !finished;
            }
        }

        @Override
        public final void run() {
            synchronized (this) {
                while (hasPendingRequests()) {
                    // Requests are served first in, first out.
                    final Request request;
                    synchronized (pendingRequests) {
                        request = pendingRequests.remove(0);
                    }

                    if (request != null) {
                        // Checked again because an earlier request in the same run may have loaded
                        // this url. In that case the callback is served from the cache.
                        if (!cache.contains(request.url) || cache.get(request.url) == null) {
                            Context context = null;
                            if (contextRef != null) {
                                context = contextRef.get();
                            }

                            if (context != null) {
                                // An IOException, such as a missing asset, drops the request with
                                // no callback.
                                try {
                                    // The url is an asset path relative to the assets root.
                                    InputStream is = context.getResources().getAssets().open(request.url);
                                    try {
                                        // A null decode caches nothing and calls no callback.
                                        Bitmap bitmap = SampledBitmaps.decodeSampledBitmap(is);
                                        if (bitmap != null) {
                                            cache.put(request.url, bitmap);

                                            final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                            // Delivery is posted to the handler's thread, not run
                                            // on the loader thread.
                                            handler.post(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    if (request.callback != null) {
                                                        request.callback.onBitmapLoaded(drawable);
                                                    }
                                                }
                                            });
                                        }
                                    } finally {
                                        // Closed even when decoding throws.
                                        is.close();
                                    }
                                } catch (IOException e) {
                                    // ignore
                                }
                            }
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (request.callback != null) {
                                        Bitmap bitmap = cache.get(request.url);
                                        if (bitmap != null) {
                                            request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Callback for load().
     */
    public interface Callback {
        /**
         * Called when a bitmap has been loaded.
         *
         * @param drawable      Bitmap drawable
         */
        void onBitmapLoaded(BitmapDrawable drawable);
    }

    /**
     * A cache interface.
     */
    protected interface Cache {
        Bitmap get(String url);

        void put(String url, Bitmap bitmap);

        boolean contains(String url);
    }

    /**
     * A memory sensitive cache for drawables.
     */
    protected static final class MemoryCache implements Cache {
        /**
         * Soft references may be cleared under memory pressure. The key then stays, so contains is
         * true while get returns null.
         */
        private final HashMap<String, SoftReference<Bitmap>> bitmapMap;

        public MemoryCache() {
            bitmapMap = new HashMap<String, SoftReference<Bitmap>>();
        }

        /**
         * Precondition: url must already be a key. Callers check contains first.
         */
        @Override
        public final synchronized Bitmap get(String url) {
            // may be null if there is no reference for the item.
            return bitmapMap.get(url).get();
        }

        @Override
        public final synchronized void put(String url, Bitmap bitmap) {
            bitmapMap.put(url, new SoftReference<>(bitmap));
        }

        @Override
        public final synchronized boolean contains(String url) {
            return bitmapMap.containsKey(url);
        }
    }

    /**
     * A request.
     */
    final class Request {
        final String url;
        /**
         * May be null. Each delivery checks it before calling.
         */
        final Callback callback;

        public Request(String url, Callback callback) {
            this.url = url;
            this.callback = callback;
        }
    }
}
