package app.smartid.login

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * The Smart-ID login form: renders SmartIdViewState and reports what the user types and clicks.
 */
interface SmartIdLoginUi : ValueConsumer<SmartIdViewState> {
    fun userIdChanges(): Observable<String>

    fun personalCodeChanges(): Observable<String>

    /** The user id and personal code as they stand when the user submits. */
    fun loginClicks(): Observable<Pair<String, String>>

    fun cancelClicks(): Observable<Unit>
}
