package com.google.android.gms.tapandpay.issuer;

/**
 * Stand-in for Google Pay's UserAddress (play-services-tapandpay, not served): the card holder's
 * address handed on when pushing a card to Google Pay. The code only passes it on.
 */
public final class UserAddress {
}
