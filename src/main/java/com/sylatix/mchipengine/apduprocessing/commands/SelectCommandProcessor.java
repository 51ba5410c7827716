/*
 * Answers the SELECT command: the registry maps instruction 0xA4 to this class, createCommandApdu
 * wraps the raw bytes, and buildResponse compares the requested name with the PPSE value and with
 * the profile's primary and alternate AIDs. A PPSE match returns the profile's PPSE FCI and leaves
 * selection NOT_SELECTED; a primary or alternate match returns that AID's payment FCI and sets
 * SELECTED; any other name throws FILE_NOT_FOUND. Selection state and the alternate-AID flag are
 * written to the transaction context.
 */
package com.sylatix.mchipengine.apduprocessing.commands;

import transaction.CardTransactionInfo;

import com.sylatix.mchipengine.exceptions.EngineErrorException;
import com.sylatix.mchipengine.exceptions.ErrorCode;
import com.sylatix.mchipengine.utils.MChipByteArray;

import state.TransactionState;

import apdu.CommandApdu;
import apdu.CommandRegistry;
import apdu.Response;

import responses.ProfileResponse;

import processing.BaseCommand;

import profile.AidData;
import profile.CardProfile;
import profile.ProfileCapabilities;
import profile.ProfileData;

public class SelectCommandProcessor extends BaseCommand {

    static {
        // Runs once at class load, so the mapping exists only after this class has been loaded.
        CommandRegistry.register((byte) 0xA4, SelectCommandProcessor.class);
    }

    /**
     * Compared first in getAidType, so it wins even if a profile AID holds the same bytes.
     */
    public static final MChipByteArray ppseAid = MChipByteArray.of("325041592E5359532E4444463031");

    public enum AidType {
        PRIMARY_AID, ALTERNATE_AID, PPSE_AID, UNKNOWN
    }

    public SelectCommandProcessor() {
        setExpectedCla((byte) 0x00);
        setExpectedP1((byte) 0x04);
        setExpectedP2((byte) 0x00);
        // Lc bounds 0x05 to 0x10, that is 5 to 16 bytes of name data.
        setLcRange((byte) 0x05, (byte) 0x10);
        setLeRequired();
        setExpectedData(null);
    }

    @Override
    public final Response buildResponse() throws EngineErrorException {

        Response response;
        CardProfile profile = transactionContext.getEngineContext().getCardProfile();
        ProfileData profileData = profile.getProfileData();

        AidData primaryAidData = profileData.getPrimaryAidData();
        AidData alternateAidData = profileData.getAlternateAidData();
        TransactionState transactionState = transactionContext.getTransactionState();
        // Reset up front, so a throw anywhere below leaves the state NOT_SELECTED rather than a
        // value from an earlier select.
        transactionState.setSelectionState(TransactionState.SelectionState.NOT_SELECTED);

        //get the requested aid
        MChipByteArray commandAid = ((SelectCommandApdu) commandApdu).getFileName();
        MChipByteArray primaryAid = primaryAidData.getAid();
        // Alternate AID data may be null; then getAidType can never return ALTERNATE_AID.
        MChipByteArray alternateAid = (alternateAidData != null) ? alternateAidData.getAid() : null;

        //determine AIDType on the basis of stored AID and currently requested AID
        AidType responseRequested = getAidType(commandAid, profile, primaryAid, alternateAid);
        logger.d("AidType=%s", responseRequested.toString());
        ((CardTransactionInfo) transactionContext.getEngineContext().getTransactionInfo()).setAlternateAidUsed(responseRequested == AidType.ALTERNATE_AID);
        switch (responseRequested) {
            case PRIMARY_AID:
                response = buildAidResponse(profileData.getPrimaryAidData());
                transactionState.setSelectionState(TransactionState.SelectionState.SELECTED);
                break;
            case ALTERNATE_AID:
                response = buildAidResponse(profileData.getAlternateAidData());
                transactionState.setSelectionState(TransactionState.SelectionState.SELECTED);
                break;
            case PPSE_AID:
                transactionState.setSelectionState(TransactionState.SelectionState.NOT_SELECTED);
                response = new ProfileResponse();
                logger.d("profile PPSE FCI=%s", profileData.getPpseFci());
                ((ProfileResponse) response).setPpseFci(profileData.getPpseFci());
                break;
            default:
                transactionState.setSelectionState(TransactionState.SelectionState.NOT_SELECTED);
                // UNKNOWN covers an empty name, an unmatched name, or a matching AID whose
                // capability is off, e.g. the primary AID when neither contactless nor DSRP is
                // supported.
                throw new EngineErrorException(ErrorCode.FILE_NOT_FOUND);
        }

        return response;
    }

    private AidType getAidType(MChipByteArray commandAid, CardProfile profile, MChipByteArray primaryAid, MChipByteArray alternateAid) {
        //determine AIDType on the basis of stored AID and currently requested AID
        AidType selectedAidType = AidType.UNKNOWN;

        if (commandAid.isEmpty()) {
            return selectedAidType;
        }

        if (commandAid.isEqual(ppseAid)) {
            selectedAidType = AidType.PPSE_AID;
        } else {
            ProfileCapabilities capabilities = profile.getCapabilities();
            // Primary is tested before alternate, so if both stored AIDs are equal the primary
            // wins when contactless or DSRP is supported, and otherwise the alternate can still
            // match.
            if (primaryAid != null && !primaryAid.isEmpty() && commandAid.isEqual(primaryAid) && (capabilities.isContactlessSupported() || capabilities.isDsrpSupported())) {
                selectedAidType = AidType.PRIMARY_AID;
            } else if (alternateAid != null && !alternateAid.isEmpty() && commandAid.isEqual(alternateAid) && capabilities.isAlternateAidSupported()) {
                selectedAidType = AidType.ALTERNATE_AID;
            }
        }

        return selectedAidType;
    }

    @Override
    public final CommandApdu createCommandApdu(byte[] pApdu) throws EngineErrorException, com.sylatix.mchipengine.exceptions.GenericEngineException {
        return new SelectCommandApdu(pApdu);
    }

    public final Response buildAidResponse(AidData aidData) {
        ProfileResponse response = new ProfileResponse();
        logger.d("profile AID Payment FCI=%s", aidData.getPaymentFci());
        // Only the DF name and proprietary template of the payment FCI are passed on.
        response.setPaymentFci(aidData.getPaymentFci().getDfName(), aidData.getPaymentFci().getProprietaryTemplate());

        return response;
    }
}
