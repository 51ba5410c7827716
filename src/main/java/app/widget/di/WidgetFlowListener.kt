/*
 * Callback interface with one method, onClose, which takes no arguments.
 */
package app.widget.di

interface WidgetFlowListener {

  fun onClose()
}
