/*
 * Interface that exposes a LanguageRepository under the name builder.
 */
package preferences

import app.locale.LanguageRepository

interface PreferenceProvider {
    val builder: LanguageRepository
}
