/*
 * Generic callback type with one type parameter and no methods to implement.
 */
package com.sybetra.mtp;

interface TypedCallback<T>
{

}
