/*
 * Contract between the configuration screen and its presenter: input arrives as observable
 * streams, and state goes back through accept from ValueConsumer.
 */
package app.widget.configuration

import app.common.ValueConsumer
import app.core.factory.WidgetPreferenceType
import io.reactivex.Observable

interface WidgetConfigurationView : ValueConsumer<WidgetConfigurationViewState> {

    fun backClicks(): Observable<Unit>

    fun retryClicks(): Observable<Unit>

    fun accountSelections(): Observable<WidgetPreferenceType>

    fun selectedAccounts(): Observable<Set<String>>

    fun completeClicks(): Observable<Unit>

}
