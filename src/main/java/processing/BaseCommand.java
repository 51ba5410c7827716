/*
 * Base for MChip command handlers. Subclasses first configure their expectations through the final
 * setters: CLA, P1, P2, the Lc range, a required Le and fixed data. handle parses the raw APDU
 * through the subclass's createCommandApdu, then rejects it with a GenericEngineException at the
 * first failed check, in the order class, parameters, Lc, total length, data. getResponse only
 * delegates to buildResponse, which sees the commandApdu and transactionContext that handle last
 * stored.
 */
package processing;

import com.sylatix.mchipengine.exceptions.EngineErrorException;
import com.sylatix.mchipengine.exceptions.ErrorCode;
import com.sylatix.mchipengine.exceptions.GenericEngineException;
import com.sylatix.mchipengine.utils.MChipByteArray;

import apdu.CommandApdu;
import apdu.CommandHandler;
import apdu.ProcessingContext;
import apdu.Response;
import context.TransactionContext;
import logging.Logger;

/**
 * The base of the MChip command handlers: checks a command APDU against what the handler expects
 * (class byte, P1, P2, the range of Lc, a required Le, fixed data) before the handler builds its
 * response.
 */
public abstract class BaseCommand implements CommandHandler {

    /**
     * These three are null until handle runs, and each handle call overwrites them for the next
     * command.
     */
    protected TransactionContext transactionContext;
    protected CommandApdu commandApdu;
    protected Logger logger;

    /**
     * Unset expectations keep Java defaults: CLA, P1, P2 and the Lc bounds expect 0, Le is
     * optional and the data check is skipped.
     */
    private byte expectedCla;
    private byte expectedP1;
    private byte expectedP2;
    private byte minLc;
    private byte maxLc;
    private boolean leRequired;
    private MChipByteArray expectedData;

    public abstract Response buildResponse() throws EngineErrorException;

    public abstract CommandApdu createCommandApdu(byte[] cApdu) throws EngineErrorException, GenericEngineException;

    public final void setExpectedCla(byte cla) {
        expectedCla = cla;
    }

    public final void setExpectedP1(byte p1) {
        expectedP1 = p1;
    }

    public final void setExpectedP2(byte p2) {
        expectedP2 = p2;
    }

    public final void setLcRange(byte min, byte max) {
        minLc = min;
        maxLc = max;
    }

    public final void setLeRequired() {
        leRequired = true;
    }

    public final void setExpectedData(MChipByteArray data) {
        expectedData = data;
    }

    @Override
    public void handle(byte[] cApdu, ProcessingContext processingContext) throws GenericEngineException {
        logger = ProcessingContext.getLogger();
        transactionContext = processingContext.getCardProfile();
        // A parse failure keeps its error code but is rethrown as a GenericEngineException, the
        // only exception handle declares.
        try {
            commandApdu = createCommandApdu(cApdu);
        } catch (EngineErrorException e) {
            throw new GenericEngineException(e.getErrorCode());
        }
        if (commandApdu.getCla() != expectedCla) {
            throw new GenericEngineException(ErrorCode.CLASS_NOT_SUPPORTED);
        }
        if (commandApdu.getP1() != expectedP1 || commandApdu.getP2() != expectedP2) {
            throw new GenericEngineException(ErrorCode.WRONG_P1P2_PARAMETERS);
        }
        // Data is counted only if the handler allows some (maxLc above 0) and bytes follow the
        // header. Without data, a fifth byte is read as Le. With leRequired, one Le byte is always
        // expected.
        boolean hasLc = (maxLc & 0xff) > 0 && commandApdu.getLength() > 4;
        // A command without data may end in Le (case 2) or not (case 1).
        boolean hasLe = leRequired || (!hasLc && commandApdu.getLength() > 4);
        // Bytes are masked to unsigned, so an Lc or bound of 0x80 counts as 128, not -128.
        int lc = hasLc ? commandApdu.getLc() & 0xff : 0;
        if (lc < (minLc & 0xff) || lc > (maxLc & 0xff)) {
            throw new GenericEngineException(ErrorCode.INVALID_LC_BYTE);
        }
        // CLA INS P1 P2 [Lc data] [Le]
        int expectedLength = (hasLc ? 5 + lc : 4) + (hasLe ? 1 : 0);
        // Example with maxLc 0x10 and leRequired: header, Lc 03, three data bytes and Le make 9 =
        // 5 + 3 + 1, which passes; dropping Le gives 8 and fails. With maxLc 0, a 4-byte command
        // expects 4 and a 5-byte one expects 5.
        if (commandApdu.getLength() != expectedLength) {
            throw new GenericEngineException(leRequired ? ErrorCode.INVALID_LE_BYTE : ErrorCode.WRONG_COMMAND_LENGTH);
        }
        // Compares the whole data field with the configured bytes, but only when fixed data was
        // set.
        if (expectedData != null && !expectedData.isEqual(MChipByteArray.of(commandApdu.getDataC()))) {
            throw new GenericEngineException(ErrorCode.COMMAND_INCOMPATIBLE);
        }
    }

    @Override
    public Response getResponse() throws EngineErrorException, GenericEngineException {
        return buildResponse();
    }
}
