/*
 * Marker type for the offers' router view; adds nothing to BaseView.
 */
package app.pega2

import app.router.BaseView

interface PegaRouter : BaseView
