/*
 * The contract the wallet preferences screen offers its presenter. It emits three click streams
 * and takes in view states through ValueConsumer.
 */
package app.di.modules

import app.common.ValueConsumer
import com.belleto.mobile.business.cards.token.WalletId
import io.reactivex.Observable

interface WalletPreferencesInteractor : ValueConsumer<WalletPreferencesViewState> {

    fun observeSystemPaymentSettingsClicks(): Observable<Unit>

    fun observeBackClicks(): Observable<Unit>

    fun observeWalletItemClicks(): Observable<WalletId>
}
