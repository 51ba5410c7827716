/*
 * Single-method callback contract; onEvent takes no arguments and returns nothing.
 */
package app.contract

interface Listener {

    fun onEvent()
}
