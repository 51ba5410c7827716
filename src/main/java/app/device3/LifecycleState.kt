/*
 * Declaration order matters, because comparisons such as state < PAUSE use it.
 */
package app.device3

enum class LifecycleState {

    CREATE, START, RESUME, PAUSE, STOP, DESTROY, NIL
}
