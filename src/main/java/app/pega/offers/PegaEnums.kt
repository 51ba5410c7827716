/*
 * Converts the four Pega enums to and from the strings stored in the database, using each
 * constant's name in both directions. Parsing needs an exact, case-sensitive match, and any other
 * string yields UNKNOWN rather than throwing.
 */
package app.pega.offers

import com.belleto.mobile.business.pega.PegaActionType
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint
import com.belleto.mobile.data.pega.PegaActionOutcome

/**
 * Scans values() in order, so a lowercase spelling of a constant's name still parses as UNKNOWN.
 */
fun parseActionOutcome(dbValue: String): PegaActionOutcome = PegaActionOutcome.values().firstOrNull {
    it.name == dbValue
} ?: PegaActionOutcome.UNKNOWN

fun parseActionType(dbValue: String): PegaActionType = PegaActionType.values().firstOrNull {
    it.name == dbValue
} ?: PegaActionType.UNKNOWN

fun parseContainerType(dbValue: String): PegaContainerType = PegaContainerType.values().firstOrNull {
    it.name == dbValue
} ?: PegaContainerType.UNKNOWN

fun parseTouchpoint(dbValue: String): PegaTouchpoint = PegaTouchpoint.values().firstOrNull {
    it.name == dbValue
} ?: PegaTouchpoint.UNKNOWN

/**
 * Pairs with parseActionOutcome: renaming a constant makes rows stored under the old name parse as
 * UNKNOWN.
 */
fun actionOutcomeToDbValue(outcome: PegaActionOutcome): String = outcome.name

fun actionTypeToDbValue(actionType: PegaActionType): String = actionType.name

fun containerTypeToDbValue(containerType: PegaContainerType): String = containerType.name

fun touchpointToDbValue(touchpoint: PegaTouchpoint): String = touchpoint.name
