/*
 * Keeps CardStatusInfo records in the LVT_RECORDS storage slot. Every update reads the whole set,
 * changes it and writes it all back. Missing stored data is treated as a new, empty
 * CardStatusInfo.
 */
package com.sybetra.mtp;

class LvtRecordsStore extends StorageBackedRepository
{
    public LvtRecordsStore(KeyManagerHolder keyManagerHolder)
    {
        super(keyManagerHolder, CardStoreType.LVT_RECORDS);
    }

    private CardStatusInfo getRecords()
    {
        CardStatusInfo result = (CardStatusInfo) super.readData();

        if (result == null)
        {
            result = new CardStatusInfo();
        }

        return result;
    }

    public void addRecord(String cardId, int atc, long autoloadBalance, long resetThreshold)
            throws ProcessingException
    {
        CardStatusInfo records = getRecords();
        records.addRecord(cardId, atc, autoloadBalance, resetThreshold);
        saveRecords(records);
    }

    public long getCounter() throws ProcessingException
    {
        CardStatusInfo records = getRecords();
        // The records are written back after the counter is read, so whatever getCounter changes
        // in them is kept.
        long counter = records.getCounter();
        saveRecords(records);
        return counter;
    }

    public CardStatusInfo getRecordsCopy()
    {
        // Changes a caller makes to this object are not stored by this class, because its save
        // path is private.
        return getRecords();
    }

    private void saveRecords(CardStatusInfo recordsData) throws ProcessingException
    {
        super.writeData(recordsData);
    }
}
