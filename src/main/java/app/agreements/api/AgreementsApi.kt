/*
 * Contract for requesting a set of agreements and clearing a cache.
 */
package app.agreements.api

import app.core.factory.WidgetPreferences
import b40.b_2

interface AgreementsApi : WidgetPreferences {
    fun requestAgreement(agreement: Set<String>): b_2
    fun clearCache()
}
