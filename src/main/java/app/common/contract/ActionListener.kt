/*
 * Single callback with no arguments and no result, for reacting to an action.
 */
package app.common.contract

interface ActionListener {

    fun onAction()

}
