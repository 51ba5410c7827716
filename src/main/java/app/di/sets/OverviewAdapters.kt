/*
 * Supplies two sets used when configuring Moshi for overview data: one holds an
 * OverviewResponseJsonAdapter instance, the other pairs each of four enum classes with an
 * EnumJsonAdapter built for that class and given its UNKNOWN constant as the fallback.
 */
package app.di.sets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belleto.mobile.business.overview.Transaction
import com.belleto.mobile.business.overview.saving.topup.StandingOrderFrequency
import com.belleto.mobile.data.overview.OverviewResponseJsonAdapter
import com.belleto.mobile.data.overview.saving.topup.StandingOrderAmountType
import functional.util.setOf
import kotlin.reflect.KClass

internal object OverviewAdapters {
    /**
     * JvmStatic lets Java callers invoke both functions directly on the class, without going
     * through the object's INSTANCE field.
     */
    @JvmStatic
    fun overviewAdapters(): Set<Any> = setOf(
        OverviewResponseJsonAdapter()
    )

    // Unknown enum values fall back to UNKNOWN instead of failing the parse
    @JvmStatic
    fun enumAdapters(): Set<Pair<KClass<*>, JsonAdapter<*>>> = setOf(
        Transaction.Direction::class to EnumJsonAdapter
            .create(Transaction.Direction::class.java)
            .withUnknownFallback(Transaction.Direction.UNKNOWN),
        Transaction.Type::class to EnumJsonAdapter
            .create(Transaction.Type::class.java)
            .withUnknownFallback(Transaction.Type.UNKNOWN),
        StandingOrderFrequency::class to EnumJsonAdapter
            .create(StandingOrderFrequency::class.java)
            .withUnknownFallback(StandingOrderFrequency.UNKNOWN),
        StandingOrderAmountType::class to EnumJsonAdapter
            .create(StandingOrderAmountType::class.java)
            .withUnknownFallback(StandingOrderAmountType.UNKNOWN)
    )
}
