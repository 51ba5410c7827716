package functional

/**
 * Whether two nodes are of the same kind: a flow's step of the kind already shown is not attached
 * again (CancelConfirmationStep.navigateToStep).
 */
fun areSame(first: Any, second: Any): Boolean = first::class == second::class
