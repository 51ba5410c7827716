/*
 * Presents the inherited AuthenticationStatus to the PayWave kernel as its CDCVM provider. It
 * translates the verified CdCvmType into PayWave's enum, names the mobile OS as the verifying
 * entity, and leaves timing and enabled flags to the superclass.
 */
package com.sybetra.mtp;

import com.sybetra.paywave.api.dto.PayWaveCvmVerifiedType;
import com.sybetra.paywave.api.dto.PayWaveCvmVerifyingEntity;
import com.sybetra.paywave.api.providers.PayWaveCdCvmProvider;

class PayWaveCdCvmAdapter extends AuthenticationStatus implements PayWaveCdCvmProvider {

    public PayWaveCdCvmAdapter(AbstractTransactionHandler authenticatorDelegateHandler,
                               PaymentSession contactlessTransaction) {
        super(authenticatorDelegateHandler, contactlessTransaction);
    }

    @Override
    public PayWaveCvmVerifiedType getCvmVerifiedType() {
        // Only FINGERPRINT_FRAGMENT becomes BIOMETRIC_FINGERPRINT. A null type and every other
        // type fall back to PASSCODE, so DEVICE_UNLOCK, for example, is reported as PASSCODE.
        CdCvmType cdCvmType = authState.getCvmVerifiedType();
        if (cdCvmType == null) {
            return PayWaveCvmVerifiedType.PASSCODE;
        }

        switch (cdCvmType) {
            case FINGERPRINT_FRAGMENT:
                return PayWaveCvmVerifiedType.BIOMETRIC_FINGERPRINT;
            default:
                return PayWaveCvmVerifiedType.PASSCODE;
        }
    }

    @Override
    public PayWaveCvmVerifyingEntity getCvmVerifyingEntity() {
        return PayWaveCvmVerifyingEntity.MOBILE_DEVICE_OS;
    }

    @Override
    public long getTimeOfLastAuthentication() {
        return super.getTimeOfLastAuthentication();
    }

    @Override
    public boolean isAuthenticated() {
        return super.isAuthenticated();
    }

    @Override
    public boolean isCdCvmEnabled() {
        return super.isCdCvmEnabled();
    }
}
