package com.bumptech.glide.load.f.a;

import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy {

  private static class c extends DownsampleStrategy {

  }

  private static class f extends DownsampleStrategy {

  }

  private static class b_2 extends DownsampleStrategy {

  }

  private static class a extends DownsampleStrategy {

  }

  private static class d extends DownsampleStrategy {

  }

  private static class e extends DownsampleStrategy {

  }

  public static final DownsampleStrategy a = new e();

  public static final DownsampleStrategy b_3 = new d();

  public static final DownsampleStrategy c;

  public static final Option<DownsampleStrategy> d;

  static {
    // These four instances are created and immediately dropped.
    new a();
    new b_2();
    new c();
    new f();
    // c is an alias: it holds the very same d instance as b_3, not a new object.
    c = b_3;
    // The option's value is the default strategy c.
    d = Option.a("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", c);
  }
}
