package com.bumptech.glide.load.f.a;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Wraps a transformation for {@link Bitmap Bitmaps} as one for {@link Drawable Drawables}. */
public class c implements com.bumptech.glide.load.d<Drawable> {
  private final com.bumptech.glide.load.d<Bitmap> b;

  public c(com.bumptech.glide.load.d<Bitmap> bitmapTransformation,
      boolean isRequired) {
    this.b = bitmapTransformation;

  }

  public com.bumptech.glide.load.d<BitmapDrawable> a() {
    // Returns this same object under a cast; no new wrapper is made.
    return (com.bumptech.glide.load.d<BitmapDrawable>) (com.bumptech.glide.load.d) this;
  }


  @Override
  public boolean equals(Object o) {
    // Wrappers are equal when their wrapped bitmap transformations are equal, and hashCode follows
    // the same wrapped value.
    if (o instanceof c) {
      c other = (c) o;
      return b.equals(other.b);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return b.hashCode();
  }
}
