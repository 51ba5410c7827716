package app.wiring2

/**
 * A node's component as app.feature.ComponentProvider builds it: it needs nothing from its caller
 * and holds the node's router.
 */
interface Router {

    val router: app.architect.Router

    interface RouterBuilder {
        fun build(): Router
    }
}
