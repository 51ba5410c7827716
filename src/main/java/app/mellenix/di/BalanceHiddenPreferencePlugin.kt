/*
 * Declares a marker type that adds nothing to BaseView except its own type.
 */
package app.mellenix.di

import app.router.BaseView

interface BalanceHiddenPreferencePlugin : BaseView
