package com.bumptech.glide.load.f.a;

import android.graphics.Bitmap;

/**
 * Base for Bitmap transformations, inheriting the shared UTF-8 charset a_4.
 */
public abstract class a implements com.bumptech.glide.load.d<Bitmap> {

}
