/*
 * Marker interface that adds no members to BaseView.
 */
package app.factories.alias

import app.router.BaseView

interface ScreenView : BaseView
