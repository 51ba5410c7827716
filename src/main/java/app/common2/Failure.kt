/*
 * Sealed set of failure kinds, each holding the throwable that caused it and a string resource for
 * the user, with defaults taken from FailureMessages. Equality compares the concrete class and
 * cause, and HttpFailure also compares its status code.
 */
package app.common2

import androidx.annotation.StringRes
import resources.FailureMessages

sealed class Failure {

    abstract val cause: Throwable

    @get:StringRes
    abstract val userDisplayedMessage: Int

    /**
     * Alias that returns the same resource id as userDisplayedMessage.
     */
    val messageResId: Int
        get() = userDisplayedMessage

    class UnknownFailure(
        override val cause: Throwable,
        @StringRes override val userDisplayedMessage: Int = FailureMessages.unknown
    ) : Failure()

    class NoConnectivityFailure(
        override val cause: Throwable,
        @StringRes override val userDisplayedMessage: Int = FailureMessages.noConnectivity
    ) : Failure()

    class TimeoutFailure(
        override val cause: Throwable,
        @StringRes override val userDisplayedMessage: Int = FailureMessages.timeout
    ) : Failure()

    class HttpFailure(
        override val cause: Throwable,
        val statusCode: Int,
        @StringRes override val userDisplayedMessage: Int = FailureMessages.http
    ) : Failure() {

        /**
         * super.equals already checks the class and cause, so two HttpFailures with the same cause
         * but codes 404 and 500 are unequal.
         */
        override fun equals(other: Any?): Boolean {
            return (other is HttpFailure && super.equals(other)) &&
                statusCode == other.statusCode
        }

        override fun hashCode(): Int {
            return 31 * super.hashCode() + statusCode
        }
    }

    /**
     * userDisplayedMessage is not compared, so two UnknownFailures with the same cause but
     * different messages are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other is Failure &&
            cause == other.cause &&
            javaClass == other.javaClass
    }

    /**
     * Hashing the cause alone stays consistent with equals, because equal failures always share a
     * cause.
     */
    override fun hashCode(): Int {
        return cause.hashCode()
    }
}
