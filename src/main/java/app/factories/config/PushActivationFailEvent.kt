/*
 * Analytics event for failed push activation. It records the given Either, whichever side it
 * holds, as its string form under a single bundle key.
 */
package app.factories.config

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import androidx.core.os.bundleOf
import functional.util.Either

class PushActivationFailEvent(
    error: Either<Throwable, List<String>>
) : AnalyticsEvent {

    override val name: AnalyticsEventName = AnalyticsEventName.PUSH_ACTIVATION_FAIL

    override val bundle: Bundle = bundleOf("raw_reason" to error.toString())
}
