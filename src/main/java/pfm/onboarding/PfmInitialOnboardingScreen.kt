/*
 * Inflates the status layout into the plugin container and turns clicks on its on/off switch into
 * enabled-status values. observeStatus exposes these values to the presenter. View states are
 * accepted but not rendered.
 */
package pfm.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.BaseView
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.pubsub.BehaviorRelay
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import io.reactivex.Observable
import overview.R

internal class PfmInitialOnboardingScreen : BaseView(), PfmInitialOnboardingView {

  private val pluginContainer by bindView<ViewGroup>(R.id.onboarding_plugin_container)
  /**
   * Starts as true, which matches the switch turned on in onViewCreated.
   */
  private val enabledStatusSubject = BehaviorRelay.createDefault(true)
  
  override fun onViewCreated() {
    // If the container is not bound, nothing is inflated and no click listener is set.
    pluginContainer?.run {
      val view = this
      (R.layout.pfm_initial_onboarding_status).run {
        LayoutInflater.from(view.context).inflate(this, view, true) as View
        view.findViewById<View>(R.id.pfm_status_switch)?.run {
          val switch = this as OnOffSettingView
          switch.updateSwitch(true)
          switch.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
              // The new value is the inverse of the switch's current state; for example, a checked
              // switch turns off and false is emitted.
              val render = !switch.isChecked
              switch.updateSwitch(render)
              enabledStatusSubject.accept(render)
            }
          })
        }
      }
    }
  }

  override fun accept(viewState: PfmInitialOnboardingViewState) {
  }

  override fun observeStatus(): Observable<Boolean> {
    return enabledStatusSubject
  }
}
