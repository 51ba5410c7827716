/*
 * Tells whether a mobile keyset is supported and exposes a keyset bundle and a card id.
 */
package com.sybetra.mtp;

interface CardSupportChecker {

    boolean isSupported(final MobileKeyset keyset);

    KeysetBundle getPolicy();

    String getCardId();
}
