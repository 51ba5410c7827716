/*
 * Contract for turning a caught exception into a value of type T.
 */
package com.sybetra.mpp;

interface ExceptionMapper<T> {

    T mapException(final Exception e);
}
