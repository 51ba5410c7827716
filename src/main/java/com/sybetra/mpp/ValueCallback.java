/*
 * Producer and consumer pair: AsyncCallTask calls getValue in the background and then passes the
 * result to setValue.
 */
package com.sybetra.mpp;

interface ValueCallback<T> {

    T getValue();

    void setValue(T value);
}
