package app.midara

import app.architect.PresenterFactory
import app.common.Priority
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.core3.CustomerProfileRepository
import javax.inject.Provider
import functional.util.Optional
import security.biometric.BiometricAuthLayout

object ExternalBiometricAuthenticationModule {

    /**
     * The logged-in customer's name, which the screen and the prompt greet by; it may be absent, so
     * it is passed on as an Optional.
     */
    fun provideCustomerIdStream(localCustomerRepository: CustomerProfileRepository): Optional<String> =
            localCustomerRepository.customerName

    /**
     * Shows the biometric layout at high priority. The presenters and views are passed through
     * unchanged.
     */
    fun providePresenterComponent(
            presenters: MutableMap<Class<*>, PresenterFactory>,
            views: Provider<MutableSet<ViewListener>>
    ): ViewDetails = ViewDetails.Default(
            layout = BiometricAuthLayout.externalAuthentication,
            priority = Priority.HIGH,
            presenters = presenters,
            views = views
    )

}
