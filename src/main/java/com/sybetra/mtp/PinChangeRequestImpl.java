/*
 * Pairs an old and a new PIN payload for PaymentProfiles consumers, returning the old one as the
 * primary profile and the new one as the secondary.
 */
package com.sybetra.mtp;

class PinChangeRequestImpl implements PaymentProfiles {
    private BinaryPayload2 oldPin;
    private BinaryPayload2 newPin;

    public PinChangeRequestImpl(BinaryPayload2 oldPin, BinaryPayload2 newPin) {
        this.oldPin = oldPin;
        this.newPin = newPin;
    }

    @Override
    public BinaryPayload2 getPrimaryProfile() {
        return oldPin;
    }

    @Override
    public BinaryPayload2 getSecondaryProfile() {
        return newPin;
    }
}
