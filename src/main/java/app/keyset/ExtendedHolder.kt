/*
 * Open, empty level of the holder chain above IntermediateHolder.
 */
package app.keyset

open class ExtendedHolder : IntermediateHolder()
