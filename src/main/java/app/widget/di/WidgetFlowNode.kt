/*
 * Widget flow view type that adds no members to BaseView.
 */
package app.widget.di

import app.router.BaseView

interface WidgetFlowNode : BaseView {
}
