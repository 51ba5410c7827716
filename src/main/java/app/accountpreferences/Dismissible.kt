/*
 * Single-method contract for anything that can be dismissed.
 */
package app.accountpreferences

interface Dismissible {
    fun dismiss()
}
