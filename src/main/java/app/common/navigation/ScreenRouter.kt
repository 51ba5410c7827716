/*
 * Marker interface that adds no members beyond those inherited from BaseView.
 */
package app.common.navigation

import app.router.BaseView

interface ScreenRouter : BaseView
