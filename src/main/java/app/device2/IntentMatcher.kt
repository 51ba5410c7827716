package app.device2

import android.content.Intent

/**
 * Decides whether a given [Intent] is accepted.
 */
interface IntentMatcher {

    /**
     * Detects whether this [intent] is accepted.
     *
     * @param intent the source intent.
     * @return value of `true` if intent is accepted.
     */
    fun matches(intent: Intent): Boolean
}
