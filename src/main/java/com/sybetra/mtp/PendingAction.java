/*
 * Lists two pending action kinds; @Keep preserves them through code shrinking.
 */
package com.sybetra.mtp;

import androidx.annotation.Keep;

@Keep
enum PendingAction {

    PROVISION,
    RESET_MOBILE_PIN
}
