package com.bumptech.glide.load;

/** A collection of {@link Option Options} and their values. */
public final class Options implements a {
  /**
   * Keys are Options, and those compare by key alone. An option with an already stored key
   * therefore replaces the earlier value rather than adding a second entry.
   */
  private final androidx.collection.a<Option<?>, Object> values = new j.c.a.d.a<>();

  /**
   * Sets the value for the given option. If a previous value has already been set, it will be
   * replaced.
   *
   * @param option The option to set a value for.
   * @param value The value to set.
   * @param <T> The type of the data to set.
   */
  public <T> Options a(Option<T> option, T value) {
    // A later put for an equal key overwrites the earlier value.
    values.put(option, value);
    return this;
  }

  /**
   * Copies all of the values from the provided {@link com.bumptech.glide.load.Options} into the
   * current {@link com.bumptech.glide.load.Options}.
   *
   * @param options The options to copy values from.
   */
  public void a(Options options) {
    values.a(options.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Two Options are equal when their option-to-value maps are equal.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
