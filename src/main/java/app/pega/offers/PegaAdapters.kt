/*
 * Supplies Moshi enum adapters for four Pega enum types, each paired with its Kotlin class so a
 * caller can register them. A JSON string that matches none of an enum's names decodes to that
 * enum's UNKNOWN instead of failing.
 */
package app.pega.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belleto.mobile.business.pega.PegaActionType
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint
import com.belleto.mobile.data.pega.PegaActionOutcome
import functional.util.setOf
import kotlin.reflect.KClass

object PegaAdapters {

    /**
     * The fallback covers only unrecognised names; adapters are built anew each time this runs.
     */
    @JvmStatic fun jsonAdapters(): Set<Pair<KClass<*>, JsonAdapter<*>>> = setOf(
        PegaTouchpoint::class to EnumJsonAdapter.create(PegaTouchpoint::class.java).withUnknownFallback(PegaTouchpoint.UNKNOWN),
        PegaContainerType::class to EnumJsonAdapter.create(PegaContainerType::class.java).withUnknownFallback(PegaContainerType.UNKNOWN),
        PegaActionType::class to EnumJsonAdapter.create(PegaActionType::class.java).withUnknownFallback(PegaActionType.UNKNOWN),
        PegaActionOutcome::class to EnumJsonAdapter.create(PegaActionOutcome::class.java).withUnknownFallback(PegaActionOutcome.UNKNOWN)
    )
}
