/*
 * Marker view for notifications; it declares nothing beyond BaseView.
 */
package app.notifications

import app.router.BaseView

interface NotificationView: BaseView
