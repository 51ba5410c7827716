package feature.config

/**
 * The module of the wallet payment screen's component (ConfigComponent): its bindings are written
 * in the component's implementation, which calls the screen's factories.
 */
object ConfigProviders
