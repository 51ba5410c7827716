package profile;

import com.sylatix.mchipengine.utils.MChipByteArray;

/**
 * When an application of the card declines: its decline conditions (masks over the card
 * verification results) and those of a mag-stripe transaction (byte 0: 0x04 abroad, 0x02 at home).
 */
public class UsageControls {

    private final MChipByteArray usageControl;
    private final MChipByteArray additionalUsageControl;

    public UsageControls(byte[] usageControl, byte[] additionalUsageControl) {
        this.usageControl = usageControl == null ? null : MChipByteArray.of(usageControl);
        this.additionalUsageControl = additionalUsageControl == null ? null : MChipByteArray.of(additionalUsageControl);
    }

    public MChipByteArray getUsageControl() {
        return usageControl;
    }

    public MChipByteArray getAdditionalUsageControl() {
        return additionalUsageControl;
    }
}
