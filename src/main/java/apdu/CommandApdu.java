package apdu;

import com.sylatix.mchipengine.apduprocessing.Iso7816;
import com.sylatix.mchipengine.exceptions.ErrorCode;
import com.sylatix.mchipengine.exceptions.GenericEngineException;
import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.utils.SecureUtils;
import logging.Logger;
import wallet.support.Wipeable;

/**
 * Class for working with MChip Command APDUs.
 *
 * This class does not conform to the ISO_7816-4 specifications in that it does not understand extended lengths.
 *
 * It also assumes the Le byte is present in all APDUs and functions accordingly.
 */
public abstract class CommandApdu implements Wipeable {

    private final byte[] mValue;

    public Logger mLogger;

    /**
     * Only the four header bytes are checked here. Any ArrayIndexOutOfBoundsException raised while
     * a handler runs, such as from getLc() on a 4-byte input, is reported by CommandRegistry as
     * INVALID_LC_BYTE.
     */
    public CommandApdu(final byte[] commandApduBytes) throws GenericEngineException {
        // CLA, INS, P1 and P2 must at least be present
        if (commandApduBytes == null || commandApduBytes.length < 4) {
            throw new GenericEngineException(ErrorCode.WRONG_COMMAND_LENGTH);
        }

        // The caller's array is kept as the same reference, not copied, so wipe() acts on that
        // caller's array.
        mValue = commandApduBytes;
        mLogger = ProcessingContext.getLogger();
        // parse() runs before subclass field initializers, so subclass fields assigned in their
        // declarations are not yet set inside parse(). mLogger is assigned first so that parse()
        // can log.
        parse();
    }

    abstract public void parse();

    /**
     * Get the CLA byte of the C-APDU.
     *
     * @return CLA byte of the C-APDU
     */
    public final byte getCla() {
        return mValue[Iso7816.CLA_OFFSET];
    }

    /**
     * Get the "Data C" block of a C-APDU.
     *
     * @return Data C block of a C-APDU
     * @see Iso7816 ISO/IEC 7816 documentation for a definition of "Data C"
     */
    public byte[] getDataC() {
        // Lc is treated as unsigned, so 0x80 gives 128 rather than -128. For Lc=3 in a 9-byte
        // APDU, indexes 5 to 7 are copied and the Le byte at index 8 is left out.
        final int len = getLc() & 0xff;
        byte[] result = new byte[len];
        // Data C starts right after the Lc byte
        System.arraycopy(mValue, 5, result, 0, len);
        return result;
    }

    /**
     * Get the INS byte of the C-APDU.
     *
     * @return INS byte of the C-APDU
     */
    public final byte getIns() {
        return mValue[Iso7816.INS_OFFSET];
    }

    /**
     * Get the LC byte of the C-APDU.
     *
     * @return LC byte of the C-APDU
     */
    public final byte getLc() {
        return mValue[4];
    }

    /**
     * Get the Le byte of the C-APDU.
     *
     * @return Le byte of the C-APDU
     */
    public final byte getLe() {
        // The last byte is always taken as Le. With a 5-byte input, getLe() and getLc() return the
        // same byte.
        return mValue[mValue.length - 1];
    }

    /**
     * Get the raw length of the data contained in the C-APDU.  Note that this includes CLA, INS, P1, P2, Lc, all parts
     * of Data C, and Le.
     *
     * @return length of the raw C-APDU input (mValue)
     */
    public final int getLength() {
        return mValue.length;
    }

    /**
     * Get the P1 byte of the C-APDU.
     *
     * @return P1 byte of the C-APDU
     */
    public final byte getP1() {
        return mValue[Iso7816.P1_OFFSET];
    }

    /**
     * Get the P2 byte of the C-APDU.
     *
     * @return P2 byte of the C-APDU
     */
    public final byte getP2() {
        return mValue[Iso7816.P2_OFFSET];
    }

    /**
     * Logs the raw bytes as a side effect and returns a fixed name. It needs at least five bytes
     * because it calls getLc().
     */
    @Override
    public String toString() {
        // print the input first in hex form
        mLogger.d("C-APDU: %s", "[Raw=" + MChipByteArray.of(mValue).toHexString() + "\n"
                + String.format("P1=%02X, P2=%02X, Lc=%02X", getP1(), getP2(), getLc()) +
                "]");

        return "CommandApdu";
    }

    /**
     * Wipes the raw C-APDU bytes.
     */
    @Override
    public void wipe() {
        SecureUtils.wipe(mValue);
    }
}
