/*
 * Read-only view of a record: its number, its value bytes and its SFI bytes.
 */
package com.sybetra.mtp;

interface ApduRecord {

    byte getRecordNumber();


    byte[] getRecordValue();


    byte[] getSfi();
}
