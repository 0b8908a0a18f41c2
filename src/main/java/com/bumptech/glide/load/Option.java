package com.bumptech.glide.load;

/**
 * A keyed option holding a value; options are equal when their keys are.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {
  private final T a;
  private final String key;

  private Option(String key, T value, b_2<T> updater) {
    j.c.a.d.b.a(key);
    this.key = key;
    this.a = value;
    j.c.a.d.b.a(updater);
  }

  /**
   * b_2 declares no methods, so the one shared instance c can be cast to any T.
   */
  private static <T> b_2<T> a() {
    return (b_2<T>) c;
  }

  /**
   * Creates an option with the given key and value.
   *
   * @param id the key identifying the option.
   * @param value the value of this option.
   * @param <T> the type of the value.
   */
  public static <T> Option<T> a(String id, T value) {
    // Every option built here shares the single updater c.
    return new Option<>(id, value, Option.<T>a());
  }

  private static final b_2<Object> c = new b_2<Object>() {

  };

  /**
   * Equality and hash use only the key, so two options with one key but different values are
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{"
        + "key='" + key + '\''
        + '}';
  }

  public interface b_2<T> {
  }
}
