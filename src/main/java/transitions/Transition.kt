package transitions

/**
 * The animated view change under the name that the fade transition extends.
 */
typealias Transition = changehandler.AnimatedViewChangeHandler
