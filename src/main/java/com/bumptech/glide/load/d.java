package com.bumptech.glide.load;

/**
 * @param <T> The type of the resource that will be transformed.
 */
public interface d<T> extends a {
}
