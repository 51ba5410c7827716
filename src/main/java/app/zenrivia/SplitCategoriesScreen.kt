/*
 * Marker screen type for split categories; it adds nothing to BaseView.
 */
package app.zenrivia

import app.router.BaseView

interface SplitCategoriesScreen : BaseView
