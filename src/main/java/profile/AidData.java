package profile;

import com.sylatix.mchipengine.utils.MChipByteArray;

/**
 * One application of the card profile: its AID and its payment FCI.
 */
public class AidData {

    private final MChipByteArray aid;
    private final PaymentFci paymentFci;

    public AidData(MChipByteArray aid, PaymentFci paymentFci) {
        this.aid = aid;
        this.paymentFci = paymentFci;
    }

    public MChipByteArray getAid() {
        return aid;
    }

    public PaymentFci getPaymentFci() {
        return paymentFci;
    }
}
