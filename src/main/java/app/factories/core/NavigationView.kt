/*
 * Exposes the view's item-key and back click streams and accepts the navigation states to render.
 */
package app.factories.core

import app.common.ValueConsumer
import io.reactivex.Observable

interface NavigationView : ValueConsumer<NavigationViewState> {
    fun observeNavigationItemClicks(): Observable<String>
    fun observeBackClicks(): Observable<Unit>
}
