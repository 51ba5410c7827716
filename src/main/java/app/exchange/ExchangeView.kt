/*
 * Marker interface: an exchange view adds no members beyond BaseView.
 */
package app.exchange

import app.router.BaseView

interface ExchangeView : BaseView
