package app.callbacks

/**
 * Implementers must handle both actions; there is no default for either.
 */
interface ActionListener {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
