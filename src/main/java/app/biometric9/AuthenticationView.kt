package app.biometric9

import app.device3.RootDetection
import app.router.BaseView
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Either
import functional.util.QueryResult

interface AuthenticationView : BaseView {

    fun reset()

    /**
     * reason carries a root detection or a biometric error. cause is optional extra
     * failure detail.
     */
    fun toErrorHandling(
        reason: Either<RootDetection, BiometricResult.BiometricError>,
        cause: Either<QueryResult.ErrorResult, Throwable>? = null
    )

    fun hidePrompt()

    fun dismissAuthentication()

    /** reset under the name the onboarding's interactor calls it by: the biometric prompt shows. */
    fun toBiometricAuthentication() = reset()

    /** hidePrompt under the name the onboarding's interactor calls it by: the error screen leaves. */
    fun dismissErrorHandling() = hidePrompt()

    /** dismissAuthentication under the name the onboarding's interactor calls it by. */
    fun dismissBiometricAuthentication() = dismissAuthentication()
}
