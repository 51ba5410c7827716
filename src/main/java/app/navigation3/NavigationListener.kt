/*
 * Back and home navigation callbacks, both without arguments or results.
 */
package app.navigation3

interface NavigationListener {
    fun onNavigateBack()

    fun onNavigateHome()
}
