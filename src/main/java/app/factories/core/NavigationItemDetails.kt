/*
 * Describes one navigation item: its key, its title and icon resources, and its sort position.
 */
package app.factories.core

interface NavigationItemDetails {
    val key: String

    val titleResId: Int

    val iconResId: Int

    val order: Int
}
