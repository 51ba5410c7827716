/*
 * Marker interface joining BaseView and Router and adding no members.
 */
package app.onboarding3

import app.router.BaseView
import prilaren.Router

interface WalletScreen : BaseView, Router
