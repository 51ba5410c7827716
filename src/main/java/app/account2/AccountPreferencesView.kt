/*
 * Declares a view contract that supplies the list of IbankPreference values and accepts one
 * preference to set.
 */
package app.account2

import com.belleto.mobile.business.overview.account.preferences.ibank.IbankPreference

interface AccountPreferencesView {

    /**
     * Emits the preferences
     */
    fun getPreferences(): b40.o_2<List<IbankPreference>>

    /**
     * Sets the preference
     */
    fun setPreference(preference: IbankPreference)
}
