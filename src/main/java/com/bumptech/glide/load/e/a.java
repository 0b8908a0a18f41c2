package com.bumptech.glide.load.e;

public abstract class a {
  /**
   * This is the only instance kept; its anonymous subclass adds nothing.
   */
  public static final a a;

  static {
    // Four instances are created and dropped; only the fifth is kept.
    new a() {
    };
    new a() {
    };
    new a() {
    };
    new a() {
    };
    a = new a() {
    };
  }
}
