/*
 * Returns a PaintDrawable whose shader is rebuilt for each size as a top-to-bottom linear gradient
 * through twelve alpha steps of one dark colour. The first call builds the drawable and stores it
 * in an LruCache. Later calls reuse the cached drawable's constant state.
 */
package com.mivorio.dev690668.app716380;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

/**
 * Builds a vertical black gradient, clear at the top and dark at the bottom, and keeps it under
 * one fixed cache key. Each caller gets a copy of its own.
 */
public final class TransparencyGradientCache {

    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getTransparencyGradient() {
        // The key is a fixed constant, and no other key is ever stored in this cache.
        Drawable cachedDrawable = drawableCache.get(0xA50001C4);
        if (cachedDrawable == null) {
            int steps = 12;
            int intervals = steps - 1;
            float maxAmount = 1;
            float power = 3;
            steps = Math.max(steps, 2);

            int opaqueColor = 0xE5000000;
            float startX = 0;
            float endX = 0;
            float startY = 0;
            float endY = 1;

            PaintDrawable drawable = new PaintDrawable();
            // Assigned before set-up, so the object that is configured below is the same one that
            // gets cached.
            cachedDrawable = drawable;

            drawable.setShape(new RectShape());
            final int[] colors = new int[steps];
            int opaqueRed = Color.red(opaqueColor);
            int opaqueGreen = Color.green(opaqueColor);
            int opaqueBlue = Color.blue(opaqueColor);
            int baseAlphaInt = Color.alpha(opaqueColor);
            for (int i = 0; i < steps; i++) {
                // amount is (i/11)^3: i=0 gives 0, i=5 gives about 0.094, i=11 gives 1, so the
                // colour stays faint until near the bottom.
                float amount = (float) Math.pow(i * 1.0f / intervals, power);
                // Clamped to the range 0 to maxAmount; with i from 0 to 11 the value already lies
                // in that range.
                amount = Math.max(0, Math.min(maxAmount, amount));
                // Scales the base alpha of 229: step 11 keeps 229, and step 5 gives about 229 ×
                // 0.094 ≈ 21.
                int alphaInt = (int) (baseAlphaInt * amount);
                int color = Color.argb(alphaInt, opaqueRed, opaqueGreen, opaqueBlue);
                colors[i] = color;
            }

            ShapeDrawable.ShaderFactory factory = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // startX and endX are both 0, so the gradient runs vertically from y=0 to the
                    // full height. Null positions spread the colours evenly, and CLAMP repeats the
                    // end colours beyond the ends.
                    LinearGradient gradient = new LinearGradient(
                            startX * width, startY * height,
                            endX * width, endY * height,
                            colors, null, Shader.TileMode.CLAMP);
                    return gradient;
                }
            };

            drawable.setShaderFactory(factory);

            // Later calls find this entry and skip the build, unless the LruCache has evicted it.
            drawableCache.put(0xA50001C4, cachedDrawable);
        }

        // A mutated copy, so that views of different sizes keep their own bounds and shader.
        return cachedDrawable.getConstantState().newDrawable().mutate();
    }
}
