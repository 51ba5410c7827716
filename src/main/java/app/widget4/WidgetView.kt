/*
 * Widget preferences extended with a refresh hook and a method that shows a set of account
 * strings.
 */
package app.widget4

import app.core.factory.WidgetPreferences

interface WidgetView : WidgetPreferences {

  fun refreshWidgets()

  fun showAccounts(accounts: Set<String>)
}
