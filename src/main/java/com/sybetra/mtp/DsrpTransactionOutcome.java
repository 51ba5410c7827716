/*
 * Describes a DSRP transaction outcome as a result code plus card details.
 */
package com.sybetra.mtp;

import androidx.annotation.Keep;

interface DsrpTransactionOutcome {

    Result getResult();

    CardData getDetails();

    @Keep enum Result {
        OK,
        INTERNAL_ERROR,
        ERROR_UNEXPECTED_DATA,
        ERROR_INVALID_INPUT,
        ERROR_WRONG_STATE,
        ERROR_INCOMPATIBLE_PROFILE,
        DECLINED
    }
}
