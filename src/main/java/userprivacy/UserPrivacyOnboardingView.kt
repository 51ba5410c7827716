/*
 * Consumer of onboarding view states that also streams the user data saving choice.
 */
package userprivacy

import app.common.ValueConsumer
import io.reactivex.Observable

interface UserPrivacyOnboardingView : ValueConsumer<UserPrivacyOnboardingViewState> {

  fun observeUserDataSaving(): Observable<Boolean>

}
