/*
 * Marker interface that extends BaseView with no members of its own.
 */
package app.wallet2

import app.router.BaseView

interface WalletEvents : BaseView
