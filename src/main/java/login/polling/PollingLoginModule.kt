/*
 * Supplies the polling login screen's graph with the login method to use and one view description
 * added to the ViewDetails set.
 */
package login.polling

import app.architect.PresenterFactory
import com.belleto.mobile.business.authentication.login.LoginMethod
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider
import app.login.domain.LoginCredentialsRepository
import lv.belleto.mobile.R
import app.common.ViewDetails
import app.common.ViewListener

@Module
internal object PollingLoginModule {

    /**
     * There is no fallback here: whatever the repository reports as last used becomes the
     * LoginMethod injected into this graph.
     */
    @Provides
    @JvmStatic
    fun provideLoginAuthentication(
        loginCredentialsRepository: LoginCredentialsRepository
    ): LoginMethod = loginCredentialsRepository.lastUsedLoginMethod()

    /**
     * views is passed as a Provider, so the ViewListener set is not requested while this runs.
     */
    @Provides
    @IntoSet
    @JvmStatic
    fun providePollingLoginView(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails {
        return ViewDetails.ViewDetailsBuilder(
            layoutId = R.layout.view_polling_login_method,
            presenters = presenters,
            views = views,
        )
    }
}
