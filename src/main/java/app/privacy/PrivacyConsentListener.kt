/*
 * Listener told when the user's data saving choice changes.
 */
package app.privacy

interface PrivacyConsentListener {
    fun onDataSavingChanged(dataSavingEnabled: Boolean)
}
