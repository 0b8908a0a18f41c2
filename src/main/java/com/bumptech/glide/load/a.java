package com.bumptech.glide.load;

import java.nio.charset.Charset;

public interface a {
  /**
   * UTF-8 is shared by implementors; FitCenter uses it to turn its id into bytes.
   */
  Charset a_4 = Charset.forName("UTF-8");
}
