/*
 * Exposes the widget's root presenter as a provider of WidgetState streams, together with its
 * WidgetUpdater and WidgetRepository.
 */
package app.widget6

import app.router.StreamProvider
import app.widget4.WidgetRepository
import app.widget.WidgetUpdater
import com.belleto.mobile.business.widget.root.WidgetState
import b40.Observable

interface WidgetComponent {

    fun getRootPresenter(): StreamProvider<Observable<WidgetState>>
    fun getWidgetViewModel(): WidgetUpdater
    fun getWidgetNavigator(): WidgetRepository

}
