/*
 * Contract for anything that can be dismissed on request.
 */
package app.screens

interface Dismissable {
    fun dismiss()
}
