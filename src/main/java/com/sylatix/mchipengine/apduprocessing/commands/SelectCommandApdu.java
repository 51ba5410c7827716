/*
 * Wraps a SELECT command APDU: parse turns the command data field into the file name that the
 * select processor reads, and wipe clears that name along with the base APDU state.
 */
package com.sylatix.mchipengine.apduprocessing.commands;

import com.sylatix.mchipengine.exceptions.EngineErrorException;
import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.utils.SecureUtils;

import apdu.CommandApdu;

public class SelectCommandApdu extends CommandApdu {

    /**
     * Null until parse runs; getFileName returns whatever parse last stored.
     */
    private MChipByteArray mFileName;

    public SelectCommandApdu(byte[] pApdu) throws EngineErrorException, com.sylatix.mchipengine.exceptions.GenericEngineException {
        super(pApdu);
    }

    public MChipByteArray getFileName() {
        return mFileName;
    }

    @Override
    public void parse() {
        mFileName = MChipByteArray.of(getDataC());
    }

    @Override
    public void wipe() {
        super.wipe();
        //wipe mfilename
        SecureUtils.wipe(mFileName);
    }
}
