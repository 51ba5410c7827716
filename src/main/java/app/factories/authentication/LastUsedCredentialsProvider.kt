/*
 * Rebuilds credentials for the last used login method from saved login data. On each execute it
 * reads that method once and observes the saved userId and extra value for it. Each pair is mapped
 * to the credentials class for that method, and methods without such a class give an empty
 * Optional.
 */
package app.factories.authentication

import app.login.domain.LoginCredentialsRepository
import app.router.NoInputUseCase
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.authentication.login.LoginMethod
import functional.util.Optional
import functional.util.toOptional

class LastUsedCredentialsProvider(
    private val loginCredentialsRepository: LoginCredentialsRepository
) : NoInputUseCase<w_2<Optional<AuthenticationCredentials>>>
{
    override fun execute(): w_2<Optional<AuthenticationCredentials>> {
        // This is read once per execute call and captured, so a later change of method does not
        // affect a stream that was already returned.
        val loginMethod = loginCredentialsRepository.lastUsedLoginMethod()

        return b40.o_2.from(loginCredentialsRepository
            .observeSavedLoginCredentials(loginMethod = loginMethod))
            .Y("" to "")
            .A { (userId, extra) ->
                when (loginMethod) {
                    // The second value of the pair means a phone number, personal code or
                    // password, depending on the method.
                    LoginMethod.MOBILE_ID -> MobileIdCredentials2(userId = userId, phoneNumber = extra)
                    LoginMethod.SMART_ID -> SmartIdCredentials2(userId = userId, personalCode = extra)
                    LoginMethod.PIN_CALCULATOR -> PinCalculatorCredentials2(userId = userId, password = extra)

                    // These methods get no credentials from a saved pair here, so toOptional turns
                    // the null into an empty Optional.
                    LoginMethod.PIN,
                    LoginMethod.BIOMETRICS,
                    LoginMethod.UNKNOWN -> null
                }
                    .toOptional()
            }
    }

}
