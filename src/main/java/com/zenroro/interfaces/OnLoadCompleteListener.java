/*
 * Callback that receives the result of an asynchronous load.
 */
package com.zenroro.interfaces;

public interface OnLoadCompleteListener<T> {
    void loadComplete(T result);
}
