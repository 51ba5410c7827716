package com.sybetra.mtp;

/**
 * The provider's decision on digitizing a card.
 */
public enum MeaDigitizationDecision {
    APPROVED, REQUIRE_ADDITIONAL_AUTHENTICATION, DECLINED;
}
