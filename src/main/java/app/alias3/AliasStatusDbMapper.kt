/*
 * Converts onboarding status types to and from their stored text form, the enum constant name, so
 * renaming a constant makes existing rows read back as UNKNOWN.
 */
@file:JvmName("AliasStatusDbMapper")

package app.alias3

import com.belleto.mobile.data.services.payment.AliasOnboardingStatusType

fun toDbValue(type: AliasOnboardingStatusType) = type.name

// Values matching no known type map to UNKNOWN
fun fromDbValue(dbValue: String): AliasOnboardingStatusType {
    for (value in AliasOnboardingStatusType.values()) {
        if (value.name == dbValue) return value
    }
    return AliasOnboardingStatusType.UNKNOWN
}
