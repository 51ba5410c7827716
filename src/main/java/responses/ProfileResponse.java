package responses;

import com.sylatix.mchipengine.utils.MChipByteArray;

import apdu.Response;

/**
 * The response to a SELECT: the PPSE's FCI as the profile stores it, or an application's FCI
 * (tag 6F) built from its DF name and proprietary template; then status word 9000.
 */
public class ProfileResponse extends Response {

    public void setPpseFci(MChipByteArray ppseFci) {
        data = MChipByteArray.of(ppseFci.getBytes()).appendChar((char) 0x9000);
    }

    public void setPaymentFci(MChipByteArray dfName, MChipByteArray proprietaryTemplate) {
        byte[] name = tlv((byte) 0x84, dfName.getBytes());
        byte[] template = tlv((byte) 0xA5, proprietaryTemplate.getBytes());
        byte[] body = new byte[name.length + template.length];
        System.arraycopy(name, 0, body, 0, name.length);
        System.arraycopy(template, 0, body, name.length, template.length);
        data = MChipByteArray.of(tlv((byte) 0x6F, body)).appendChar((char) 0x9000);
    }

    private static byte[] tlv(byte tag, byte[] value) {
        byte[] out = new byte[value.length + 2];
        out[0] = tag;
        out[1] = (byte) value.length;
        System.arraycopy(value, 0, out, 2, value.length);
        return out;
    }
}
