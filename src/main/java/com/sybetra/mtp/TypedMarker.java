package com.sybetra.mtp;

/**
 * Generic marker interface.
 *
 * @hide
 */
interface TypedMarker<T>
{

}
