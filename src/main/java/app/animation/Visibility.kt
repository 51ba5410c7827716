package app.animation

/**
 * The animated view change under the name that the scale-and-fade transition extends.
 */
typealias Visibility = changehandler.AnimatedViewChangeHandler
