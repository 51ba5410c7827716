/*
 * Open, empty base class at the root of the holder inheritance chain.
 */
package app.keyset

open class BaseHolder
