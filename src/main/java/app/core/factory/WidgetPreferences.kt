/*
 * Declares a source of widget preferences, setting keys, session result and account list, plus an
 * update for one preference type.
 */
package app.core.factory

import account.selection.AccountSummary
import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface WidgetPreferences {

    fun updatePreference(preferenceType: WidgetPreferenceType)

    fun observePreferences() : o_2<List<WidgetUserPreference>>

    fun observeSettingKeys() : w_2<Set<String>>

    fun observeSession() : w_2<QueryResult>

    fun observeNodes() : o_2<List<AccountSummary>>

}
