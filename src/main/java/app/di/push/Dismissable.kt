/*
 * Single-method contract for anything that can be dismissed on request.
 */
package app.di.push

interface Dismissable {
    fun dismiss()
}
