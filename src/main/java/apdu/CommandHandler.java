package apdu;

import com.sylatix.mchipengine.exceptions.EngineErrorException;
import com.sylatix.mchipengine.exceptions.GenericEngineException;

/**
 * CommandRegistry creates implementations with Class.newInstance(), so they need an accessible
 * no-argument constructor. It always calls handle() before returning the handler.
 */
public interface CommandHandler {

    /**
     * Handles the given C-APDU.
     *
     * @param cApdu             C-APDU to be handled represented by a byte array
     * @param processingContext object containing card profile and transaction manager data
     * @throws GenericEngineException for a General Engine error with specific error code embedded
     * @see #getResponse()
     */
    void handle(final byte[] cApdu, final ProcessingContext processingContext) throws GenericEngineException;

    /**
     * Returns the response for the handled C-APDU.
     *
     * @return R-APDU object containing the response data and SW
     * @throws EngineErrorException   for a generic engine error with specific error code embedded
     * @throws GenericEngineException for a General Engine error with specific error code embedded
     */
    Response getResponse() throws EngineErrorException, GenericEngineException;

}
