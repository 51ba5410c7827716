package app.architect

/**
 * A node builder that gives its router as a property (RouterProvider's getRouter in the form the
 * polling login's node builder, app.di.providers.RouterProvider, is written for).
 */
interface RouterSource {
    val router: Router
}
