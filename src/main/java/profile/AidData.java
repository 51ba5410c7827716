package profile;

import com.sylatix.mchipengine.utils.MChipByteArray;

/**
 * One application of the card profile: its AID, its payment FCI and the answer to GET PROCESSING
 * OPTIONS once the terminal has selected it.
 */
public class AidData {

    private final MChipByteArray aid;
    private final PaymentFci paymentFci;
    private final MChipByteArray gpoResponse;

    public AidData(MChipByteArray aid, PaymentFci paymentFci, MChipByteArray gpoResponse) {
        this.aid = aid;
        this.paymentFci = paymentFci;
        this.gpoResponse = gpoResponse;
    }

    public MChipByteArray getAid() {
        return aid;
    }

    public PaymentFci getPaymentFci() {
        return paymentFci;
    }

    public MChipByteArray getGpoResponse() {
        return gpoResponse;
    }
}
