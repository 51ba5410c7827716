/*
 * Provides the login screen's pieces to the graph. One is an InputFilter chosen by the stored
 * country. The other is one ViewDetails entry in the multibound set, which uses the login layout,
 * a fade-slide transition and an overlay slide-out tied to the login root view. The priority is
 * injected rather than fixed here, so whatever binds ViewPriority decides it.
 */
package app.di.login

import android.text.InputFilter
import animation.ViewAnimationBinding
import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.common.Priority as ViewPriority
import app.locale.Country
import app.locale.SettingsStore
import app.smartid.login.DefaultInputFilter
import app.smartid.login.LatvianInputFilter
import app.transition.FadeSlideTransition
import app.transition.OverlaySlideOutFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider
import lv.belleto.mobile.R

@Module
internal object LoginFactory {

    @JvmStatic
    @Provides
    fun createInputFilter(countryConfiguration: SettingsStore): InputFilter {
        // Only Country.LV gets LatvianInputFilter; every other country falls through to
        // DefaultInputFilter.
        return if (countryConfiguration.country() == Country.LV) {
            LatvianInputFilter()
        } else {
            DefaultInputFilter()
        }
    }

    @JvmStatic
    @Provides
    @IntoSet
    fun createLoginComponent(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>,
        priority: ViewPriority
    ): ViewDetails {
        val animationBinding = ViewAnimationBinding(FadeSlideTransition(), OverlaySlideOutFactory(R.id.login_view_root))
        return ViewDetails.Default(
            layout = R.layout.view_login,
            animationBinding = animationBinding,
            priority = priority,
            presenters = presenters,
            views = views
        )
    }
}
