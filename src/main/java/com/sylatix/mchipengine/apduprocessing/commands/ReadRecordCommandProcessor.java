package com.sylatix.mchipengine.apduprocessing.commands;

import com.sylatix.mchipengine.exceptions.EngineErrorException;
import com.sylatix.mchipengine.exceptions.ErrorCode;
import com.sylatix.mchipengine.exceptions.GenericEngineException;
import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.walletinterface.walletprofile.Record;

import java.util.List;

import apdu.CommandApdu;
import apdu.CommandRegistry;
import apdu.Response;
import processing.BaseCommand;
import state.TransactionState;

/**
 * READ RECORD (INS 0xB2): answers with the profile's record P1 of the file whose SFI is in P2's
 * upper five bits (P2's lower three bits 100: P1 is a record number).
 */
public class ReadRecordCommandProcessor extends BaseCommand {

    static {
        CommandRegistry.register((byte) 0xB2, ReadRecordCommandProcessor.class);
    }

    public ReadRecordCommandProcessor() {
        setExpectedCla((byte) 0x00);
        // No data: CLA INS P1 P2 Le.
        setLcRange((byte) 0x00, (byte) 0x00);
        setExpectedData(null);
    }

    @Override
    public final Response buildResponse() throws EngineErrorException {
        if (transactionContext.getTransactionState().getSelectionState() != TransactionState.SelectionState.SELECTED) {
            throw new EngineErrorException(ErrorCode.CONDITIONS_OF_USE_NOT_SATISFIED);
        }
        int sfi = (commandApdu.getP2() & 0xff) >> 3;
        List<Record> records = transactionContext.getEngineContext().getCardProfile().getProfileData().getRecords();
        if (records != null) {
            for (Record record : records) {
                if (record.getSfi() == sfi && record.getRecordNumber() == commandApdu.getP1()) {
                    if (record.getRecordValue() == null || record.getRecordValue().length == 0) {
                        throw new EngineErrorException(ErrorCode.ERROR_MISSING_RECORD_DATA);
                    }
                    Response response = new Response();
                    response.data = MChipByteArray.of(record.getRecordValue()).appendChar((char) 0x9000);
                    return response;
                }
            }
        }
        throw new EngineErrorException(ErrorCode.INVALID_RECORD_NO);
    }

    @Override
    public final CommandApdu createCommandApdu(byte[] pApdu) throws EngineErrorException, GenericEngineException {
        CommandApdu apdu = new CommandApdu(pApdu) {
            @Override
            public void parse() {
            }
        };
        // P1 and P2 name the record; only a record number (P2 ends in 100) from 1 up is read.
        if (apdu.getP1() == 0 || (apdu.getP2() & 0x07) != 0x04) {
            throw new GenericEngineException(ErrorCode.WRONG_P1P2_PARAMETERS);
        }
        setExpectedP1(apdu.getP1());
        setExpectedP2(apdu.getP2());
        return apdu;
    }
}
