package app.di.transfers

import app.router.BaseView

/**
 * Marker type that adds no members to BaseView.
 */
interface SearchView : BaseView
