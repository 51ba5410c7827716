/*
 * Profile toolbar view exposing a single stream of profile selection clicks.
 */
package app.providers.session

import app.common.ValueConsumer
import io.reactivex.Observable

interface ProfileView : ValueConsumer<ProfileViewState> {
    fun observeProfileSelectionClicks(): Observable<Unit>
}
