/*
 * Marker view interface for split amount actions, adding nothing to BaseView.
 */
package app.pfm.split2

import app.router.BaseView

interface SplitAmountAction : BaseView
