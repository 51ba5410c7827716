package com.sylatix.mchipengine.apduprocessing.commands;

import com.sylatix.mchipengine.exceptions.EngineErrorException;
import com.sylatix.mchipengine.exceptions.ErrorCode;
import com.sylatix.mchipengine.exceptions.GenericEngineException;
import com.sylatix.mchipengine.utils.MChipByteArray;

import apdu.CommandApdu;
import apdu.CommandRegistry;
import apdu.Response;
import processing.BaseCommand;
import profile.AidData;
import profile.ProfileData;
import state.TransactionState;
import transaction.CardTransactionInfo;

/**
 * GET PROCESSING OPTIONS (INS 0xA8): once the terminal has selected one of the card's applications,
 * answers with that application's GPO response as the profile stores it (AIP and AFL).
 */
public class GetProcessingOptionsCommandProcessor extends BaseCommand {

    static {
        CommandRegistry.register((byte) 0xA8, GetProcessingOptionsCommandProcessor.class);
    }

    public GetProcessingOptionsCommandProcessor() {
        setExpectedCla((byte) 0x80);
        setExpectedP1((byte) 0x00);
        setExpectedP2((byte) 0x00);
        // The command template (83) with the PDOL related data.
        setLcRange((byte) 0x02, (byte) 0xFF);
        setLeRequired();
        setExpectedData(null);
    }

    @Override
    public final Response buildResponse() throws EngineErrorException {
        if (transactionContext.getTransactionState().getSelectionState() != TransactionState.SelectionState.SELECTED) {
            throw new EngineErrorException(ErrorCode.CONDITIONS_OF_USE_NOT_SATISFIED);
        }
        ProfileData profileData = transactionContext.getEngineContext().getCardProfile().getProfileData();
        AidData selected = ((CardTransactionInfo) transactionContext.getEngineContext().getTransactionInfo()).isAlternateAidUsed()
            ? profileData.getAlternateAidData() : profileData.getPrimaryAidData();
        MChipByteArray gpoResponse = selected.getGpoResponse();
        if (gpoResponse == null || gpoResponse.isEmpty()) {
            throw new EngineErrorException(ErrorCode.ERROR_MISSING_GPO_RESPONSE_IN_PROFILE);
        }
        Response response = new Response();
        response.data = MChipByteArray.of(gpoResponse).appendChar((char) 0x9000);
        return response;
    }

    @Override
    public final CommandApdu createCommandApdu(byte[] pApdu) throws EngineErrorException, GenericEngineException {
        return new CommandApdu(pApdu) {
            @Override
            public void parse() {
            }
        };
    }
}
