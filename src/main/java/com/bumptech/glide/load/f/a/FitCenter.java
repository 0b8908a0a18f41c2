package com.bumptech.glide.load.f.a;

public class FitCenter extends a {
  static {
    "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(a_4);
  }

  /**
   * Any FitCenter equals any other, so instances are interchangeable.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof FitCenter;
  }

  // All instances are equal, so they share one fixed hash.
  @Override
  public int hashCode() {
    return 1572326941;
  }
}
