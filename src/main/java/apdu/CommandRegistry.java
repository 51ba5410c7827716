/*
 * Dispatches a raw C-APDU to a handler class chosen by its INS byte, which must first be added
 * with register. createHandler builds a new handler through its no-argument constructor, runs
 * handle on it, and returns it for the caller to collect the response. Lookup, instantiation and
 * index failures become engine exceptions carrying ISO error codes.
 */
package apdu;

import com.sylatix.mchipengine.apduprocessing.Iso7816;
import com.sylatix.mchipengine.exceptions.EngineErrorException;
import com.sylatix.mchipengine.exceptions.ErrorCode;
import com.sylatix.mchipengine.exceptions.GenericEngineException;

import java.util.HashMap;
import java.util.Map;

public enum CommandRegistry {
    ;

    // mapping from INS byte to Command Handler class
    public static Map<Byte, Class<? extends CommandHandler>> handlers = new HashMap<>();

    public static CommandHandler createHandler(final byte[] cApdu, final ProcessingContext processingContext)
            throws EngineErrorException, GenericEngineException {
        CommandHandler handler;
        try {
            // An INS byte with no registered class makes get return null, so the
            // NullPointerException here means "not supported"; a null or too short cApdu lands in
            // the same catch.
            handler = handlers.get(cApdu[Iso7816.INS_OFFSET]).newInstance();
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            throw new GenericEngineException(ErrorCode.INSTRUCTION_CODE_NOT_SUPPORTED);
        } catch (InstantiationException | IllegalAccessException e) {
            ProcessingContext.getLogger().e(e, "Unable to assign the Command Handler for C-APDU");
            throw new EngineErrorException(ErrorCode.UNEXPECTED_ERROR);
        }

        // This catch covers only the call below, so an index error inside handle is reported as a
        // bad Lc.
        try {   // reading past the C-APDU bytes means the Lc byte was wrong
            handler.handle(cApdu, processingContext);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new GenericEngineException(ErrorCode.INVALID_LC_BYTE);
        }

        return handler;
    }

    public static void register(final byte instructionCode,
                                final Class<? extends CommandHandler> commandHandler) {
        // Register Command Handler in the Supported Commands Hashmap.
        if (!handlers.containsKey(instructionCode)) {
            // Keys are boxed bytes, so INS 0xB2 registered here matches cApdu[INS_OFFSET] ==
            // (byte) 0xB2; a second registration fails and prints "INS B2" because %02X formats a
            // negative Byte unsigned.
            handlers.put(instructionCode, commandHandler);
        } else {
            throw new IllegalStateException(String.format(
                    "INS %02X already registered in sSupportedCommands", instructionCode));
        }
    }

}
