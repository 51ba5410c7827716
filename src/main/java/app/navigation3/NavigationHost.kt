/*
 * Navigation host contract; identical to NavigationListener, adding no members.
 */
package app.navigation3

interface NavigationHost: NavigationListener
