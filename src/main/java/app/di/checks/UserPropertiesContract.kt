/*
 * Defines the events a user-properties screen emits, and through ValueConsumer it accepts
 * UserPropertiesViewState. Delete clicks carry the tapped WalletPlatform item.
 */
package app.di.checks

import app.common.ValueConsumer
import io.reactivex.Observable

interface UserPropertiesContract : ValueConsumer<UserPropertiesViewState> {
    fun observeUserPropertyInputs(): Observable<String>

    fun observeDisableClicks(): Observable<Unit>

    fun observeBackClicks(): Observable<Unit>

    fun observeDeletePropertyClicks(): Observable<WalletPlatform>
}
