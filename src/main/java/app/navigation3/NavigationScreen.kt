/*
 * Marker type for the navigation view; adds nothing to BaseView.
 */
package app.navigation3

import app.router.BaseView

interface NavigationScreen : BaseView
