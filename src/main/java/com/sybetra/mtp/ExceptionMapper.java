/*
 * Generic contract turning any Exception into a result of type T.
 */
package com.sybetra.mtp;

interface ExceptionMapper<T> {
    T mapException(Exception exception);
}
