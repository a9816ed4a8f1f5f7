/*
 * Callback pair reporting either a typed result or the Throwable that stopped the work.
 */
package com.jalrevo.cloudsalebos.print;

public interface SOrFBack<T> {
    void success(T t);

    void failure(Throwable e);
}
