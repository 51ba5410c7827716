/*
 * One close callback, onClose, with no arguments or result.
 */
package screens

interface ClosableView {
    fun onClose()
}
