/*
 * Tests of the palette pipeline: plain images and cached palettes both decode through one
 * PaletteBitmapDecoder into a Palette with the app's eight targets, and the encoder writes a
 * palette that decodes back the same. PaletteTarget, ColorMatrixTarget and the manifest's Glide
 * module are checked too. Native graphics mode makes Robolectric really draw, compress and decode
 * the test bitmaps.
 */
package com.mivorio.dev690668.app716380;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PalettePipelineTest {

    /**
     * List equality checks order and size, so a decoded palette must carry these eight targets, in
     * this order, and none of Palette's default targets.
     */
    private static final List<Target> APP_TARGETS = Arrays.asList(
            PaletteTargets.target1, PaletteTargets.target2, PaletteTargets.target3, PaletteTargets.target4,
            PaletteTargets.target5, PaletteTargets.target6, PaletteTargets.target7, PaletteTargets.target8);

    private final Context context = RuntimeEnvironment.getApplication();
    private final PaletteBitmapDecoder decoder =
            new PaletteBitmapDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(context));

    /** A PNG of vertical stripes, one per colour. */
    private static InputStream stripes(int... colors) {
        // Each colour fills an 8 by 8 square side by side: three colours give a 24 by 8 image.
        Bitmap bitmap = Bitmap.createBitmap(8 * colors.length, 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(8 * i, 0, 8 * (i + 1), 8, paint);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the pixels come back exact.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return new ByteArrayInputStream(png.toByteArray());
    }

    @SuppressWarnings("unchecked")
    private Resource<Palette> decode(InputStream in) throws IOException {
        // The decoder's resource is returned as Resource<Palette> unchecked, hence the
        // suppression.
        return decoder.decode(in, 100, 100);
    }

    private static int pixel(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // With empty bounds a drawable draws nothing, so they are set to the single pixel first.
        drawable.setBounds(0, 0, 1, 1);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(0, 0);
    }

    private static void assertGrey(int color) {
        // A zero-saturation matrix leaves red, green and blue equal, which these two checks test.
        assertEquals(Color.red(color), Color.green(color));
        assertEquals(Color.green(color), Color.blue(color));
    }

    @Test
    public void anImageGivesAPaletteWithTheAppTargets() throws Exception {
        Palette palette = decode(stripes(0xFF1A237E, 0xFFFFEB3B, 0xFFD32F2F)).get();

        assertFalse(palette.getSwatches().isEmpty());
        assertEquals(APP_TARGETS, palette.getTargets());
    }

    @Test
    public void aCachedPaletteReadsBackTheSame() throws Exception {
        Resource<Palette> original = decode(stripes(0xFF1A237E, 0xFFFFEB3B, 0xFFD32F2F, 0xFF81C784));
        ByteArrayOutputStream cached = new ByteArrayOutputStream();

        assertTrue(new PaletteBitmapEncoder(new SerializedPaletteEncoder()).encode(original, cached));
        // The cached form starts with a 0 byte; aMarkedStreamWithoutAPaletteFails feeds in a
        // stream with that same first byte and expects IOException.
        assertEquals(0, cached.toByteArray()[0]);

        Palette palette = original.get();
        Palette readBack = decode(new ByteArrayInputStream(cached.toByteArray())).get();
        // Swatch equality compares colour and population, so the read-back palette must hold the
        // same swatches and pick the same one for each target.
        assertEquals(palette.getSwatches(), readBack.getSwatches());
        for (Target target : APP_TARGETS) {
            assertEquals(palette.getSwatchForTarget(target), readBack.getSwatchForTarget(target));
        }
    }

    @Test(expected = IOException.class)
    public void aMarkedStreamWithoutAPaletteFails() throws Exception {
        decode(new ByteArrayInputStream(new byte[]{0, 1, 2, 3}));
    }

    @Test
    public void aWhiteImageStillGivesSwatches() throws Exception {
        // Palette's default filter drops near-white colours, so this passes only if the decoder
        // does not apply that filter.
        assertFalse(decode(stripes(Color.WHITE)).get().getSwatches().isEmpty());
    }

    @Test
    public void paletteTargetHandsThePaletteToItsListener() throws Exception {
        Palette palette = decode(stripes(0xFF1A237E)).get();
        Palette[] heard = new Palette[1];

        // The listener must get the very instance passed in; null is passed for the animation
        // argument.
        new PaletteTarget(ready -> heard[0] = ready).onResourceReady(palette, null);

        assertSame(palette, heard[0]);
    }

    @Test
    public void colorMatrixTargetFiltersThePlaceholderAndTheLoadedPicture() {
        ImageView view = new ImageView(context);
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 turns every colour grey, so any pixel drawn through this matrix has equal
        // channels.
        grey.setSaturation(0);
        ColorMatrixTarget target = new ColorMatrixTarget(view, grey);

        target.onLoadStarted(new ColorDrawable(Color.RED));
        assertGrey(pixel(view.getDrawable()));

        Bitmap red = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        target.onResourceReady(new GlideBitmapDrawable(context.getResources(), red), null);
        assertGrey(pixel(view.getDrawable()));
        // Also not red, so a drawable left unfiltered cannot pass.
        assertNotEquals(Color.RED, pixel(view.getDrawable()));

        // Glide hands in null when no placeholder is set.
        target.onLoadStarted(null);
        assertNull(view.getDrawable());
    }

    @Test
    public void glideBuildsWithTheManifestsModule() {
        // ManifestParser reads the GlideModule entries from the manifest's meta-data: there must
        // be exactly one, GlideConfiguration, and Glide.get must build with it.
        List<GlideModule> modules = new ManifestParser(context).parse();

        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideConfiguration);
        assertTrue(Glide.get(context) != null);
    }
}
