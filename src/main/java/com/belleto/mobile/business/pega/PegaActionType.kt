/*
 * Feedback kinds for an offer; only POSITIVE also triggers routing when an action runs.
 */
package com.belleto.mobile.business.pega

import androidx.annotation.Keep

@Keep
enum class PegaActionType { POSITIVE, NEGATIVE, NEUTRAL, UNKNOWN }
