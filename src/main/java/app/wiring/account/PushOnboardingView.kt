/*
 * Inflates the push onboarding layout into its plugin container and sets a debounced toggle on the
 * switch. Each new choice is published through a relay. Incoming view states can force the switch
 * off and lock it.
 */
package app.wiring.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.BaseView
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.pubsub.BehaviorRelay
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import io.reactivex.Observable
import lv.belleto.mobile.R

class PushOnboardingView : BaseView(), PushOnboardingInteractor {

    private val pluginContainer by bindView<ViewGroup>(R.id.onboarding_plugin_container)
    private val switchView by bindView<OnOffSettingView>(R.id.onboarding_push_switch)

    /**
     * Starts at true, so a new subscriber receives an enabled status before any click.
     */
    private val serviceStatusRelay = BehaviorRelay.createDefault(true)

    override fun onCreateView() {
        pluginContainer?.let { viewGroup ->
            val context = viewGroup.context
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.view_push_onboarding, viewGroup, true)

            viewGroup.findViewById<OnOffSettingView>(R.id.onboarding_push_switch)?.apply {
                updateSwitch(true)
                setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        // The new value is the inverse of the switch's current state; for example,
                        // an off switch yields true.
                        val isChecked = !this@apply.isChecked

                        updateSwitch(isChecked)

                        serviceStatusRelay.accept(isChecked)
                    }
                })
            }
        }
    }

    override fun accept(viewState: PushOnboardingViewState) {
        switchView?.run {
            // A disabled state also turns the switch off. A later enabled state unlocks the switch
            // but does not restore its earlier position.
            if (viewState.disabled) {
                updateSwitch(false)
            }
            isEnabled = !viewState.disabled
        }
    }

    override fun observePushServiceStatus(): Observable<Boolean> = serviceStatusRelay
}
