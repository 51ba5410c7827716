/*
 * A null selectedLanguage, the default, makes the view skip redrawing its toolbar item.
 */
package app.accounts.factory

import app.locale.Language

data class ChangeLanguageViewState(
  val selectedLanguage: Language? = null,
  val fatalError: Throwable? = null
)
