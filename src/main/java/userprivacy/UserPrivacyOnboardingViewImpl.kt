/*
 * Onboarding view that inflates the user privacy layout into the plugin container and lets a
 * switch toggle user data saving. A click flips the switch, adds or removes the disabled
 * explanation layout and pushes the new Boolean into userDataSavingSubject. observeUserDataSaving
 * returns that subject to the presenter. View states carry nothing this view binds.
 */
package userprivacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.BaseView
import app.loading.DebouncedClickListener
import app.loading.bindView
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import io.reactivex.Observable
import lv.belleto.mobile.R
import app.pubsub.b_2

internal class UserPrivacyOnboardingViewImpl : BaseView(), UserPrivacyOnboardingView {

  private val pluginContainer by bindView<ViewGroup>(R.id.onboarding_plugin_container)

  private val userDataSavingSubject = b_2.F1(true)

  override fun setupViews() {
    val pluginContainer = pluginContainer

    with(pluginContainer) {
      // attachToRoot is true, so the layout is added directly into pluginContainer.
      LayoutInflater.from(context).inflate(R.layout.view_user_privacy_onboarding, pluginContainer, true)

      val existingUserDataSavingSwitch = findViewById<OnOffSettingView>(R.id.onboarding_user_data_saving_switch)

      // Without the switch no click listener is installed; when the switch is present it starts
      // checked.
      if (existingUserDataSavingSwitch != null) {
        existingUserDataSavingSwitch.updateSwitch(true)
        existingUserDataSavingSwitch.setOnClickListener(UserDataSavingClickListener(existingUserDataSavingSwitch, this@UserPrivacyOnboardingViewImpl))
      }
    }
  }

  private fun updateUserDataSavingExplanation(isDataSaved: Boolean) {
    val pluginContainer = pluginContainer

    // Example: clicking a checked switch gives newState false, which adds the explanation;
    // clicking again gives true and removes it by its root id.
    if (!isDataSaved) {
      with(pluginContainer) {
        LayoutInflater.from(context).inflate(R.layout.view_user_privacy_onboarding_disabled_explanation, pluginContainer, true)
      }
    } else {
      pluginContainer.findViewById<View?>(R.id.onboarding_user_data_saving_explanation_root_view)?.let(pluginContainer::removeView)
    }
  }

  override fun observeUserDataSaving(): Observable<Boolean> = userDataSavingSubject

  override fun accept(viewState: UserPrivacyOnboardingViewState) {
    // nothing to bind
  }

  private class UserDataSavingClickListener(
      private val switchView: OnOffSettingView,
      private val onboardingView: UserPrivacyOnboardingViewImpl
  ) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
      // The new value is the negation of the switch's current state, and the switch, explanation
      // and stream are then updated in that order.
      val newState = !switchView.isChecked
      switchView.updateSwitch(newState)
      onboardingView.updateUserDataSavingExplanation(newState)
      onboardingView.userDataSavingSubject.c(newState)
    }

  }

}
