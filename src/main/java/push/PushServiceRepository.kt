/*
 * Keeps the push service state and two boolean flags in app preferences and exposes them as
 * streams. It parses user push payloads with Moshi and fetches the Firebase messaging token. The
 * state is stored as an int and mapped back to a PushServiceState on every read. The token request
 * runs on the IO scheduler, and only IOException failures are retried.
 */
package push

import app.factories.search.PushRepository
import app.preferences3.AppPreferences
import app.preferences3.Preference
import app.retry2.retrySingle
import b40.b_2
import b40.o_2
import b40.w_2
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import com.belleto.mobile.business.push.PushNotificationStatus as PushServiceState
import com.belleto.mobile.business.push.UserPushMessage
import com.belleto.mobile.data.push.IncomingUserPushMessage
import io.reactivex.schedulers.Schedulers
import java.io.IOException

internal class PushServiceRepository(
    private val jsonMapper: Moshi,
    appPreferences: AppPreferences
) : PushRepository {

    override fun getPushServiceState(): w_2<PushServiceState> =
        observePushServiceState()
            .Y(PushServiceState.UNKNOWN)

    override fun observePushServiceState(): o_2<PushServiceState> =
        b40.o_2.from(serviceState.observe())
            .w0 { parsePushServiceState(it) }

    override fun observeAppServicesEnabled(): o_2<Boolean> =
        b40.o_2.from(hasPendingToken.observe())

    override fun setUserPushEnabled(enabled: Boolean) {
        hasPendingToken.set(enabled)
    }

    override fun observeHasPendingPushToken(): o_2<Boolean> = o_2.from(pendingToken.observe())

    override fun setHasPendingPushToken(pending: Boolean) {
        pendingToken.set(pending)
    }

    /**
     * Moshi throws on malformed JSON. A payload of JSON null makes fromJson return null, which
     * checkNotNull turns into an IllegalStateException with the message shown.
     */
    override fun createUserPushMessage(rawPayload: String, type: String): UserPushMessage =
        checkNotNull(
            jsonMapper.adapter(IncomingUserPushMessage::class.java)
                .fromJson(rawPayload)
        ) { "Invalid user push message" }.toUserPushMessage(type)

    /**
     * A successful task without a token and a failed task both signal an IOException. That is the
     * only error type IoErrorFilter accepts, so both cases are eligible for retry under maxRetries
     * 3, while other errors are refused by the filter.
     */
    override fun getDeviceToken(): w_2<String> =
        b40.w_2.from(w_2.j<String> { emitter ->
            FirebaseMessaging.h().j().c { task ->
                if (task.o()) {
                    val token = task.k()
                    if (token != null) {
                        emitter.c(token)
                    } else {
                        emitter.a(IOException("No FCM token yet"))
                    }
                } else {
                    emitter.a(IOException("Firebase token task was unsuccessful. Error: ${task.j()}"))
                }
            }
        }
            .L(Schedulers.io())
            .retrySingle(
                maxRetries = 3,
                retry = IoErrorFilter::isIoError
            ))

    /**
     * Stores state.value, the int that parsePushServiceState later maps back to an enum value.
     */
    override fun setPushServiceState(state: PushServiceState): b_2 =
        b_2.r { serviceState.set(state.value) }

    /**
     * An id that no enum value carries, or an unset preference, makes find return null, so the
     * result is UNKNOWN. values() creates a new array on every call.
     */
    private fun parsePushServiceState(id: Int): PushServiceState =
        PushServiceState.values()
            .find { it.value == id }
            ?: PushServiceState.UNKNOWN

    private object IoErrorFilter {

        fun isIoError(error: Throwable): Boolean = error is IOException
    }

    /**
     * Defaults to UNKNOWN.value, so a state that was never written reads back as UNKNOWN.
     */
    private val serviceState: Preference<Int> = appPreferences.getIntWithDefault(
        "pushServiceStatePreference",
        PushServiceState.UNKNOWN.value
    )
    /**
     * Backs both setUserPushEnabled and observeAppServicesEnabled, and is false until the first
     * write.
     */
    private val hasPendingToken: Preference<Boolean> = appPreferences.getBooleanWithDefault(
        "hasPendingPushTokenPreference",
        false
    )
    /** A new push token not yet sent to the bank (RemoteSyncInteractorImpl); false until set. */
    private val pendingToken: Preference<Boolean> = appPreferences.getBooleanWithDefault(
        "pendingPushTokenPreference",
        false
    )
}
