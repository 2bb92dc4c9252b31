/*
 * Unit tests of the app's helpers, each called directly: colour maths, a flag bit, menu icon tint,
 * the caption gradient, animation helpers, the tintable image view, the sliding panel, sampled
 * decoding against canvas limits, and the image loader with its two view callbacks. Native
 * graphics mode gives real pixels to read, and SampledBitmaps' limits are static, so they are
 * reset after each test.
 */
package com.mivorio.dev690668.app716380;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublicCallsTest {

    /**
     * A bundled asset that decodes 480 pixels wide when no canvas limit applies.
     */
    private static final String PHOTO = "Gallery117616/gallery_716380_690668_117616/photo_1.jpg";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void defaultCanvasLimits() {
        // Back to 0, the value a software canvas leaves them at, so limits set by one test do not
        // reach the next.
        SampledBitmaps.maxWidth = 0;
        SampledBitmaps.maxHeight = 0;
    }

    private static Bitmap draw(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void ciede2000Distance() {
        double[] lab = {50, 2.6772, -79.7751};

        // Identical colours give exactly 0, with no tolerance.
        assertEquals(0, ColorUtils.ciede2000Distance(lab, lab.clone()), 0);
        // The first pair of Sharma, Wu and Dalal's CIEDE2000 test data.
        assertEquals(2.0425, ColorUtils.ciede2000Distance(lab, new double[]{50, 0, -82.7485}), 1e-4);
    }

    @Test
    public void darkenAndDarkColors() {
        // Each channel goes to about 0.8 of its value: 200, 100 and 50 become 160, 80 and 40,
        // within 1 for rounding.
        int darker = ColorUtils.darkenColor(Color.rgb(200, 100, 50));
        assertEquals(160, Color.red(darker), 1);
        assertEquals(80, Color.green(darker), 1);
        assertEquals(40, Color.blue(darker), 1);

        // The dark threshold falls between greys of 129 and 131.
        assertTrue(ColorUtils.isDarkColor(Color.rgb(129, 129, 129)));
        assertFalse(ColorUtils.isDarkColor(Color.rgb(131, 131, 131)));
    }

    @Test
    public void isFlagSetReadsOnlyTheEightBit() {
        // 9 is binary 1001 and holds the 8 bit; 7 is 0111 and does not.
        assertTrue(FlagUtils.isFlagSet(9));
        assertFalse(FlagUtils.isFlagSet(7));
    }

    @Test
    public void tintMenuIcon() {
        RoboMenuItem item = new RoboMenuItem(1);
        item.setIcon(new ColorDrawable(Color.WHITE));
        MenuIconTinter.tintMenuIcon(item, Color.BLUE);
        // A white icon drawn after tinting comes out pure blue.
        assertEquals(Color.BLUE, draw(item.getIcon(), 1, 1).getPixel(0, 0));

        RoboMenuItem noIcon = new RoboMenuItem(2);
        // An item with no icon, and a null item, pass without throwing and leave no icon behind.
        MenuIconTinter.tintMenuIcon(noIcon, Color.BLUE);
        MenuIconTinter.tintMenuIcon(null, Color.BLUE);
        assertNull(noIcon.getIcon());
    }

    @Test
    public void transparencyGradientDarkensDownwardsOnEachViewsOwnBounds() {
        Drawable tall = TransparencyGradientCache.getTransparencyGradient();
        Bitmap drawn = Bitmap.createBitmap(1, 100, Bitmap.Config.ARGB_8888);
        tall.setBounds(0, 0, 1, 100);
        // Another caption panel, of another height, takes the gradient too.
        TransparencyGradientCache.getTransparencyGradient().setBounds(0, 0, 1, 10);
        // Drawn after the second call set its bounds: had both calls shared bounds, tall would now
        // span 10 rows, not 100.
        tall.draw(new Canvas(drawn));

        assertEquals(0, Color.alpha(drawn.getPixel(0, 0)));
        // Alpha is 0 at the top and above 200 at the bottom; under 60 halfway means it rises
        // slower than a straight ramp, which would give about 128 there.
        assertTrue(Color.alpha(drawn.getPixel(0, 50)) < 60);
        assertTrue(Color.alpha(drawn.getPixel(0, 99)) > 200);
    }

    @Test
    public void animationStartsOnlyOnAShownViewAndTheEndHidesIt() {
        Animation animation = new AlphaAnimation(1, 0);
        View gone = new View(context);
        gone.setVisibility(View.GONE);
        new AnimationStarter(gone, animation).run();
        assertNull(gone.getAnimation());

        View shown = new View(context);
        new AnimationStarter(shown, animation).run();
        assertSame(animation, shown.getAnimation());

        new HideOnAnimationEnd(shown).onAnimationEnd(animation);
        assertEquals(View.GONE, shown.getVisibility());
    }

    @Test
    public void tintFollowsTheDrawableState() {
        ColorStateList tints = AppCompatResources.getColorStateList(context, R.color.abc_secondary_text_material_light);
        TintableImageView view = new TintableImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tintColor, "@color/abc_secondary_text_material_light").build());
        // The filter is SRC_IN with the colour list's colour for the view's state, at first its
        // default colour.
        assertEquals(new PorterDuffColorFilter(tints.getDefaultColor(), PorterDuff.Mode.SRC_IN), view.getColorFilter());

        view.setEnabled(false);
        int disabled = tints.getColorForState(view.getDrawableState(), 0);
        // The disabled colour differs from the default, so a filter left unchanged would fail the
        // next check.
        assertNotEquals(tints.getDefaultColor(), disabled);
        assertEquals(new PorterDuffColorFilter(disabled, PorterDuff.Mode.SRC_IN), view.getColorFilter());
    }

    @Test
    public void slidingPanelShowsAndHides() {
        SlidingPanel panel = new SlidingPanel(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.animationDuration, "120").build());

        panel.setShown(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A new panel is already visible, yet the first animated show still slides in, taking its
        // 120 from the animationDuration attribute.
        assertEquals(120, panel.getAnimation().getDuration());

        panel.clearAnimation();
        panel.setShown(true, true);
        // A second show of a panel already shown starts no animation.
        assertNull(panel.getAnimation());

        panel.setShown(false, false);
        // Unanimated hiding takes effect at once.
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void largeImagesAreSampledWithinTheCanvasLimits() throws Exception {
        MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(context, null);
        layout.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // A software canvas tells no limits; the layout draws once all the same.
        assertEquals(0, SampledBitmaps.maxWidth);
        // After its one draw the layout turns its own drawing off.
        assertTrue(layout.willNotDraw());
        // With both limits at 0, the photo keeps its full 480-pixel width.
        assertEquals(480, SampledBitmaps.decodeSampledBitmap(context.getAssets().open(PHOTO)).getWidth());

        SampledBitmaps.maxWidth = 100;
        SampledBitmaps.maxHeight = 100;
        Bitmap sampled = SampledBitmaps.decodeSampledBitmap(context.getAssets().open(PHOTO));
        // Limits of 100 by 100 make the decoder sample the photo down until both sides fit.
        assertTrue(sampled.getWidth() <= 100 && sampled.getHeight() <= 100);
    }

    @Test
    public void imageLoaderLoadsOnceThenServesFromItsCache() throws Exception {
        ImageLoader loader = ImageLoader.create(context);
        ImageView view = new ImageView(context);
        view.setTag(PHOTO);

        // The first load finds nothing cached and returns null; the bitmap reaches the view later
        // through the callback, which also clears the tag.
        assertNull(loader.load(PHOTO, new TagCheckingImageCallback(view, PHOTO)));
        assertTrue(Waits.until(() -> view.getDrawable() != null));
        assertNull(view.getTag());
        // The second load is served from the cache at once, so a null callback does no harm here.
        assertNotNull(loader.load(PHOTO, null));
    }

    @Test
    public void aMissingAssetCallsNothingBack() throws Exception {
        ImageLoader loader = ImageLoader.create(context);
        BitmapDrawable[] heard = new BitmapDrawable[2];

        loader.load("missing.jpg", drawable -> heard[0] = drawable);
        loader.load(PHOTO, drawable -> heard[1] = drawable);

        // Requests are served in order, so the missing one was done first.
        assertTrue(Waits.until(() -> heard[1] != null));
        assertNull(heard[0]);
    }

    @Test
    public void aReusedViewKeepsItsPicture() {
        BitmapDrawable stale = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        Drawable current = new ColorDrawable(Color.RED);
        ImageView tile = new ImageView(context);
        tile.setImageDrawable(current);
        // Both views now wait on other.jpg, so a bitmap that arrives for PHOTO is stale.
        tile.setTag("other.jpg");
        PhotoView photo = new PhotoView(context, null);
        photo.setImageDrawable(current);
        photo.setTag("other.jpg");

        new TagCheckingImageCallback(tile, PHOTO).onBitmapLoaded(stale);
        new PhotoViewLoadCallback(photo, PHOTO).onBitmapLoaded(stale);

        // Each callback compares the view's tag with its own path and leaves the view alone on a
        // mismatch.
        assertSame(current, tile.getDrawable());
        assertSame(current, photo.getDrawable());
    }
}
