/*
 * Converts the standing order amount type and frequency enums to and from their stored string
 * form, which is the enum constant name.
 */
package app.standingorder

import com.belleto.mobile.business.overview.saving.topup.StandingOrderFrequency
import com.belleto.mobile.data.overview.saving.topup.StandingOrderAmountType

/**
 * Matching is exact and case sensitive, and an unrecognised string maps to UNKNOWN instead of
 * throwing, so toStandingOrder rejects it later.
 */
fun parseAmountType(dbValue: String) =
    StandingOrderAmountType.values().firstOrNull { it.name == dbValue }
        ?: StandingOrderAmountType.UNKNOWN

fun parseFrequency(dbValue: String) =
    StandingOrderFrequency.values().firstOrNull { it.name == dbValue }
        ?: StandingOrderFrequency.UNKNOWN

fun amountTypeToDbValue(type: StandingOrderAmountType) = type.name
fun frequencyToDbValue(frequency: StandingOrderFrequency) = frequency.name
