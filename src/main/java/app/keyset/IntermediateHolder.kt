/*
 * Open, empty middle level of the chain, directly extending BaseHolder.
 */
package app.keyset

open class IntermediateHolder : BaseHolder()
