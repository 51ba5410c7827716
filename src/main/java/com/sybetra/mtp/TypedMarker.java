package com.sybetra.mtp;

/**
 * Generic marker interface.
 *
 * @hide
 */
interface TypedMarker<T>
{

    MeaError map(T data);
}
