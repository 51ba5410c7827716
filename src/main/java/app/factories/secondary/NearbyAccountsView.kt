/*
 * Consumes NearbyAccountsViewState values and exposes the screen's retry, back, selection and
 * shared-account click streams.
 */
package app.factories.secondary

import app.common.ValueConsumer
import b40.o_2

interface NearbyAccountsView : ValueConsumer<NearbyAccountsViewState> {

    fun retryClicks(): o_2<Unit>

    fun backClicks(): o_2<Unit>

    fun accountSelections(): o_2<NearbyAccountItem>

    fun sharedAccountClicks(): o_2<Unit>

}
