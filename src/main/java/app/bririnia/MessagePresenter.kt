/*
 * Marker type: a BaseView that adds no members of its own.
 */
package app.bririnia

import app.router.BaseView

interface MessagePresenter : BaseView
