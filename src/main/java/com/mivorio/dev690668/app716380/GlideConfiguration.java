package com.mivorio.dev690668.app716380;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

    @Override
    public final void a(f_2 builder) {
        // Apply options to the builder here.
        
        // Always use ARGB_8888
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
