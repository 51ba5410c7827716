/*
 * After a successful remote config fetch, copies short config values into editor properties in
 * numbered chunks, then records the fetch status and fetch time.
 */
package app.storage.di

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import functional.util.EmptyHolder

internal class RemoteConfigFetchListener<TResult> (
    private val editor: FirebaseRepository,
    private val fetchResult: FirebaseRemoteConfig
) : OnSuccessListener<TResult> {

    /**
     * Casts the task result to Boolean, so a result of any other type throws ClassCastException.
     */
    override fun onSuccess(result: TResult) {
        (result as Boolean).onFetchResult()
    }

    fun Boolean.onFetchResult() {
        if (this) {
            EmptyHolder
        }

        // Stores short remote config values in chunks of 20 entries
        fun applyConfig() {
            // Kept entries are grouped 20 at a time. EntriesToJsonMapper turns each group into a
            // string, and group n is written under remote_config_part_n starting from 1, so 45
            // kept entries give parts 1 to 3.
            fetchResult.all.mapNotNull { (key: String, value: FirebaseRemoteConfigValue) ->
                val v = value.asString()
                // Values of 10 or more characters become null and are dropped by mapNotNull.
                // Shorter boolean values shrink to one letter, so feature_dark=true is stored as
                // the pair dark to t.
                val valueString = v
                    .takeIf { it.length < 10 }
                    ?.let {
                        when (it) {
                            "true" -> "t"
                            "false" -> "f"
                            else -> it
                        }
                    }
                valueString?.let {
                    key.removePrefix("feature_") to it
                }
            }.asSequence()
                .chunked(20)
                .map { part: List<Pair<String, String>> -> EntriesToJsonMapper(editor)(part) }
                .forEachIndexed { index: Int, part: String ->
                    editor.putProperty("remote_config_part_" + (index + 1), part)
                }
        }

        applyConfig()

        fetchResult.info.let {
            editor.putProperty("lastFetchStatus", it.lastFetchStatus)
            editor.putProperty("fetchTimeMillis", it.fetchTimeMillis)
        }
    }
}
