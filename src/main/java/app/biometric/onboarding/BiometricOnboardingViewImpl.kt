/*
 * Renders the onboarding switch and publishes its toggles. inflateSwitchView adds the switch
 * layout to the plugin container and wires a debounced click listener. Each click flips the switch
 * and pushes the new value into enabledRelay, which observeBiometricAuthStatus exposes. accept
 * applies incoming view state to the bound switch.
 */
package app.biometric.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.BaseView
import app.loading.DebouncedClickListener
import app.loading.ViewBindings
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import io.reactivex.Observable
import app.pubsub.b_2
import security.biometric.BiometricAuthLayout
import security.biometric.BiometricAuthViewIds

internal class BiometricOnboardingViewImpl : BaseView(), BiometricOnboardingView {

	private val pluginContainer: ViewGroup? by ViewBindings.bindOptionalView(this, BiometricAuthViewIds.biometric_onboarding_plugin_container)
	private val switchView: OnOffSettingView? by ViewBindings.bindOptionalView(this, BiometricAuthViewIds.biometric_onboarding_switch)

	// Biometric authentication starts out enabled
	private val enabledRelay: b_2<Boolean> = b_2.F1(true)

	override fun observeBiometricAuthStatus(): Observable<Boolean> {
		return enabledRelay
	}

	override fun inflateSwitchView() {
		pluginContainer?.let { pluginContainerView ->
			val context = pluginContainerView.context
			LayoutInflater.from(context).inflate(BiometricAuthLayout.view_biometric_onboarding_switch, pluginContainerView, true)
			val switchView = pluginContainerView.findViewById<OnOffSettingView>(BiometricAuthViewIds.biometric_onboarding_switch)
			switchView?.let { view ->
				view.updateSwitch(true)
				view.setOnClickListener(OnSwitchClickListener(view))
			}
		}
	}

	/**
	 * A disabled state forces the switch off and makes it unclickable. A state that is not
	 * disabled re-enables the switch without changing its checked value.
	 */
	override fun accept(value: BiometricOnboardingViewState) {
		switchView?.let {
			if (value.disabled) {
				it.updateSwitch(false)
			}
			it.isEnabled = !value.disabled
		}
	}

	private inner class OnSwitchClickListener(private val view: OnOffSettingView) : DebouncedClickListener() {
		override fun onDebouncedClick(v: View) {
			val newState = !view.isChecked // toggle the switch state
			// The switch is updated before the relay emits, so the view already shows newState
			// when subscribers receive it.
			view.updateSwitch(newState)
			enabledRelay.c(newState)
		}
	}
}
