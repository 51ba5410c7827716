package app.biometric9

import app.device3.RootDetection
import app.router.BaseView
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Either
import functional.util.QueryResult

interface AuthenticationView : BaseView {

    fun reset()

    /**
     * authResult carries a root detection or a biometric error. errorResult is optional extra
     * failure detail.
     */
    fun toErrorHandling(
        authResult: Either<RootDetection, BiometricResult.BiometricError>,
        errorResult: Either<QueryResult.ErrorResult, Throwable>? = null
    )

    fun hidePrompt()

    fun dismissAuthentication()
}
