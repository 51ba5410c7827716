package app.callbacks

/**
 * Implementers must handle both actions; there is no default for either.
 */
interface ActionListener {
    fun onPrimaryAction()
    fun onSecondaryAction()

    /** onPrimaryAction and onSecondaryAction under the names the result screen's presenter calls. */
    fun performAction() = onPrimaryAction()
    fun finish() = onSecondaryAction()
}
