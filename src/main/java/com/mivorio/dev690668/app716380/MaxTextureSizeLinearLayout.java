/*
 * Layout that, on its first draw, stores the canvas's maximum bitmap width and height in
 * SampledBitmaps' static fields, provided the canvas is hardware accelerated.
 */
package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout
{
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; enabling drawing lets onDraw read the canvas
        // limits.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // isHardwareAccelerated exists from ICE_CREAM_SANDWICH. Software canvases are skipped, so the
        // fields keep the hardware limits.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            SampledBitmaps.maxWidth = canvas.getMaximumBitmapWidth();
            SampledBitmaps.maxHeight = canvas.getMaximumBitmapHeight();
        }

        // One reading is enough, so drawing is switched off after the first pass.
        setWillNotDraw(true);
    }
}
