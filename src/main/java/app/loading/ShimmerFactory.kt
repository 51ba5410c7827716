/*
 * Creates loading controllers from a replaceable factory, falling back to a new
 * LoadingStateMachine when the factory is null.
 */
package app.loading

val DEFAULT_FACTORY: () -> LoadingStateMachine = { LoadingStateMachine() }

@Volatile
var factory: (() -> LoadingController)? = DEFAULT_FACTORY

fun resolveRenderer(): LoadingController {
    return factory?.invoke() ?: DEFAULT_FACTORY()
}

fun wrapRenderer(controller: LoadingController): LoadingController {
    return CountingLoadingStream(controller)
}
