/*
 * Marker interface that adds no members of its own to BaseView.
 */
package app.session

import app.router.BaseView

interface Dismissable: BaseView
