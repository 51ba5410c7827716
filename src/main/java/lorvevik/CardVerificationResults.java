/*
 * Builds a six-byte card verification result and changes it by OR-ing single bits into fixed byte
 * positions, logging the binary form after most changes. Callers pass a numeric outcome code to
 * applyCvmIndicator, applyGenerateAcIndicator or applyCdCvmTryLimit, which may set an extra bit
 * for code 5 and then route through applyIndicator to one of the CD CVM setters. Bits are only
 * added, except by applyMaskAnd and setFlagsForApproval, which clear them.
 */
package lorvevik;

import com.sylatix.mchipengine.utils.MChipByteArray;

public final class CardVerificationResults extends ValueHolder<MChipByteArray> {

    public CardVerificationResults(MChipByteArray cvr) {

        this.value = MChipByteArray.get(6);

        // Byte 1 is seeded from byte 3 of the incoming value and then masked to its low two bits,
        // e.g. 0xB7 & 0x03 = 0x03, so the input needs at least four bytes.
        this.value.setByte(1, cvr.getByte(3));

        this.value.setByte(1, (byte) (this.value.getByte(1) & 3));

        logger.d("CVR initialize %s", "[CardVerificationResultsModel=" + this.value + " bits=" + this.value.toBinaryString() + "]");
    }

    public final void indicateCvmRequiredNotSatisfied() {
        this.value.setByte(5, (byte) (this.value.getByte(5) | 8));
        this.logger.d("CVR indicateCvmRequiredNotSatisfied, new cvr=%s", this.value.toBinaryString());
    }

    public final void indicateCdCvmNotPerformed() {
        this.value.setByte(3, (byte) (this.value.getByte(3) | 32));
        this.logger.d("CVR indicateCdCvmNotPerformed, new cvr=%s", this.value.toBinaryString());
    }

    public final boolean isCombinedDdaAcSet() {
        return (this.value.getByte(1) & 64) != 0;
    }

    public final MChipByteArray getValue() {
        return this.value;
    }

    /**
     * Codes 1 and 2 both mark CD CVM not performed, 3 performed, 4 performed and failed, and 6
     * forced successful; 5 and all other codes change nothing here.
     */
    public final void applyIndicator(int indicator) {
        // indicator is a 1-based outcome code
        switch (indicator) {
            case 1:
            case 2:
                this.indicateCdCvmNotPerformed();
                break;
            default:
                break;
            case 3:
                this.indicateCdCvmPerformed();
                break;
            case 4:
                this.indicateCdCvmPerformedAndFailed();
                break;
            case 6:
                this.indicateCdCvmForcedSuccessful();
                break;
        }

    }


    /**
     * ANDs mask byte i into value byte i for each of the six bytes, e.g. 0x25 with mask 0x0F gives
     * 0x05; mask must have at least six bytes.
     */
    public final void applyMaskAnd(MChipByteArray mask) {
        for (int i = 0; i < this.value.getLength(); ++i) {
            this.value.setByte(i, (byte) (mask.getByte(i) & this.value.getByte(i)));
        }

        this.logger.d("CVR applyMaskAnd, new cvr=%s", this.value.toBinaryString());
    }


    public final void indicateCdCvmPerformedAndFailed() {
        // Sets 0x04 in byte 0, the bit shared with the performed and forced-success setters, plus
        // 0x10 in byte 3 to mark the failure.
        this.value.setByte(0, (byte) (this.value.getByte(0) | 4));
        this.value.setByte(3, (byte) (this.value.getByte(3) | 16));
        this.logger.d("CVR indicateCdCvmPerformedAndFailed, new cvr=%s", this.value.toBinaryString());
    }

    public final void indicateAacReturnedInFirstAndAcNotRequestedInSecond() {
        this.value.setByte(0, (byte) (this.value.getByte(0) | 128));
        this.logger.d("CVR indicateAacReturnedInFirstAndAcNotRequestedInSecondGenerateAc, new cvr=%s", this.value.toBinaryString());
    }


    public final void applyGenerateAcIndicator(int indicator) {
        this.applyCvmIndicator(indicator);
    }

    /**
     * Exactly one byte-3 bit is OR-ed in per call, 0x02 when domestic and 0x04 otherwise; calling
     * both ways leaves both bits set.
     */
    public final void indicateDomestic(boolean isDomestic) {
        if (isDomestic) {
            this.value.setByte(3, (byte) (this.value.getByte(3) | 2));
        } else {
            this.value.setByte(3, (byte) (this.value.getByte(3) | 4));
        }

        this.logger.d("CVR indicateIsDomestic, new cvr=%s", this.value.toBinaryString());
    }


    public final void indicateCombinedDdaAcGeneration() {
        this.value.setByte(1, (byte) (this.value.getByte(1) | 64));
        this.logger.d("CVR indicateCombinedDdaAcGenerationReturnedInFirstGenerateAc, new cvr=%s", this.value.toBinaryString());
    }




    public final void indicateOfflinePinOk() {
        this.value.setByte(3, (byte) (this.value.getByte(3) | 1));
        this.logger.d("CVR indicateTerminalErroneouslyConsiderOfflinePinOk, new cvr=%s", this.value.toBinaryString());
    }


    public final void applyCvmIndicator(int indicator) {
        switch (indicator) {
            case 5:
                this.indicateCdCvmNotPerformed();
                break;
            default:
                break;
        }

        // Runs after the code-5 case, so every code also passes through the shared applyIndicator
        // mapping.
        this.applyIndicator(indicator);
    }

    public final void indicateCdCvmPerformed() {
        // Two separate ORs, 0x04 then 0x01, so byte 0 gains 0x05 overall, e.g. 0x80 becomes 0x85.
        this.value.setByte(0, (byte) (this.value.getByte(0) | 4));
        this.logger.d("CVR indicateCdCvmPerformed, new cvr=%s", this.value.toBinaryString());
        this.value.setByte(0, (byte) (this.value.getByte(0) | 1));
        this.logger.d("CVR indicateCdCvmPerformedAndSuccess, new cvr=%s", this.value.toBinaryString());
    }

    public final void indicateArqcReturned() {
        // Sets 0x80 and 0x20 in byte 0; 0x80 is the same bit
        // indicateAacReturnedInFirstAndAcNotRequestedInSecond sets.
        this.value.setByte(0, (byte) (this.value.getByte(0) | 128));
        this.value.setByte(0, (byte) (this.value.getByte(0) | 32));
        this.logger.d("CVR indicateArqcReturnedInFirstAndAcNotRequestedInSecondGenerateAc, new cvr=%s", this.value.toBinaryString());
    }


    public final void applyCdCvmTryLimit(int indicator) {

        switch (indicator) {
            case 5:
                // Only code 5 reaches this 0x08 bit in byte 3; applyIndicator then does nothing
                // further for 5.
                this.value.setByte(3, (byte) (this.value.getByte(3) | 8));
                this.logger.d("CVR indicateCdCvmTryLimitExceeded, new cvr=%s", this.value.toBinaryString());
                break;

            default:
                break;
        }

        this.applyIndicator(indicator);
    }


    public final void indicateCdCvmForcedSuccessful() {
        this.value.setByte(0, (byte) (this.value.getByte(0) | 4));
        this.logger.d("CVR indicateCdCvmPerformedAndForcedToSuccessful, new cvr=%s", this.value.toBinaryString());
    }

    public final void setFlagsForApproval() {
        // -2 is mask 0xFE and -9 is 0xF7, so this clears 0x01 in byte 3 and 0x08 in byte 5,
        // undoing indicateOfflinePinOk and indicateCvmRequiredNotSatisfied; e.g. byte 5 of 0x0B
        // becomes 0x03.
        this.value.setByte(3, (byte) (this.value.getByte(3) & -2));
        this.value.setByte(5, (byte) (this.value.getByte(5) & -9));
        this.logger.d("CVR setFlagsForApproval, new cvr=%s", this.value.toBinaryString());
    }

    public final void indicateQrcTransaction() {
        this.value.setByte(5, (byte) (this.value.getByte(5) | 1));
        this.value.setByte(5, (byte) (this.value.getByte(5) | 2));
        this.logger.d("CVR indicateQrcTransaction, new cvr=%s", this.value.toBinaryString());
    }

    @Override
    public final String toString() {
        return "CardVerificationResultsModel";
    }

}
