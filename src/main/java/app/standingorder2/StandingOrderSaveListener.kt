/*
 * One-method callback, onDone, for listeners of the standing order save.
 */
package app.standingorder2

interface StandingOrderSaveListener {

    fun onDone()
}
