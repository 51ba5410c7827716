/*
 * Single-method contract for anything that can be dismissed.
 */
package app.pin

interface Dismissible {
    fun dismiss()
}
