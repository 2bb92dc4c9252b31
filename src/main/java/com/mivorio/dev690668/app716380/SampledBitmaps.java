package com.mivorio.dev690668.app716380;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class SampledBitmaps {

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Static limits apply only when positive; otherwise 1024 is used.
        int maxWidth = 1024;
        if (SampledBitmaps.maxWidth > 0) {
            maxWidth = SampledBitmaps.maxWidth;
        }

        int maxHeight = 1024;
        if (SampledBitmaps.maxHeight > 0) {
            maxHeight = SampledBitmaps.maxHeight;
        }

        // Since decodeSampledBitmap passes 1024, a maxWidth or maxHeight above 1024 has no effect
        // here.
        reqWidth = Math.min(reqWidth, maxWidth);
        reqHeight = Math.min(reqHeight, maxHeight);

        // Double the sample size until both dimensions fit within the requested bounds
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * Decode and sample down a bitmap from a stream so that it fits within the configured bounds.
     *
     * @return A bitmap sampled down from the original with the same aspect ratio
     */
    public static Bitmap decodeSampledBitmap(InputStream inputStream) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the image header; no pixels are allocated.
        BitmapFactory.decodeStream(inputStream, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // Reset stream position
        try {
            // The stream must reset back to its start; a failed reset is swallowed, and decoding
            // continues from the current position.
            inputStream.reset();
        } catch (IOException ignore) {
        }

        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    static int maxWidth;
    static int maxHeight;
}
