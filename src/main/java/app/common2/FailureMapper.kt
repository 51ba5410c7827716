package app.common2

import com.belleto.mobile.data.network.NoConnectivityException
import retrofit2.HttpException
import java.net.SocketTimeoutException

fun Throwable.toFailure(): Failure {
    return when {
        // NoConnectivityException is matched by equality as a value, while the other cases are
        // matched by type.
        this == NoConnectivityException -> Failure.NoConnectivityFailure(this)
        this is SocketTimeoutException -> Failure.TimeoutFailure(this)
        this is HttpException -> Failure.HttpFailure(this, code())
        else -> Failure.UnknownFailure(this)
    }
}

object FailureMapper {
    fun toFailure(throwable: Throwable): Failure = throwable.toFailure()

    /** The failure a screen shows for the throwable, as the Google Pay onboarding asks for it. */
    fun toFatalError(throwable: Throwable): Failure = throwable.toFatalError()
}
