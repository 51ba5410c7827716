/*
 * Pairs a navigation item key with a builder that creates its Router on demand; nothing here
 * invokes the builder.
 */
package app.flow

import app.architect.Router

public class NavigationNodeRequest public constructor(navigationItemKey: String, navigationNodeBuilder: () -> Router) {
    /**
     * The JvmName keeps each property getter from clashing on the JVM with the explicit get
     * function of the same name.
     */
    @get:JvmName("navigationItemKey") val navigationItemKey: String
    public fun getNavigationItemKey(): String {
        return this.navigationItemKey
    }
    public fun getNavigationNodeBuilder(): Function0<Router> {
        return this.navigationNodeBuilder
    }
    @get:JvmName("navigationNodeBuilder") val navigationNodeBuilder: Function0<Router>
    init {
        this.navigationItemKey = navigationItemKey
        this.navigationNodeBuilder = navigationNodeBuilder
    }
}
