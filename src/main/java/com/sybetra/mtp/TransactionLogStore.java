/*
 * Reads the whole log repository from storage on every call, changes it in memory and writes all
 * of it back. Each method is therefore one read and, when it changes something, one write. A store
 * with nothing written yet reads as an empty repository. addLog keeps each card's logs within the
 * limit by replacing that card's earliest log. The other changing methods add, update or remove
 * logs without looking at the limit.
 */
package com.sybetra.mtp;

import java.util.List;

/**
 * The stored transaction logs (file TRANSACTION_LOGS): at most {@code limit} logs a card, the
 * earliest replaced when a card has that many.
 */
class TransactionLogStore extends StorageBackedRepository {

    private final int limit;

    public TransactionLogStore(KeyManagerHolder keyManagerHolder, int limit) {
        super(keyManagerHolder, CardStoreType.TRANSACTION_LOGS);
        this.limit = limit;
    }

    private TransactionLogRepository getLogs() {
        TransactionLogRepository logs = (TransactionLogRepository) super.readData();
        // Callers never see null: a store never written reads as an empty repository.
        return logs == null ? new TransactionLogRepository() : logs;
    }

    public List<TransactionLogEntry> getLogsForCard(String cardId) {
        return getLogs().findByTokenReference(cardId);
    }

    public List<TransactionLogEntry> getAllLogs() {
        return getLogs().getAllLogs();
    }

    public void addLog(String cardId, String transactionId, String version, TransactionRecord record)
            throws ProcessingException {
        TransactionLogRepository logs = getLogs();
        TransactionLogEntry entry = new TransactionLogEntry(cardId, transactionId, record, version);
        // With a limit of 3 and three logs stored for the card, the earliest is replaced by the
        // new one and the count stays 3. With two stored, the new log is simply added.
        if (logs.findByTokenReference(cardId).size() >= limit) {
            logs.replaceById(logs.findEarliestByToken(cardId).getLogId(), entry);
        } else {
            logs.add(entry);
        }
        // Changes exist only in memory until the whole repository is written back here.
        super.writeData(logs);
    }

    /** Stores the given logs: a log already stored (same id) is updated, another is added. */
    public void addLogs(List<TransactionLogEntry> entries) throws ProcessingException {
        TransactionLogRepository logs = getLogs();
        for (TransactionLogEntry entry : entries) {
            if (entry.getLogId() != null) {
                logs.update(entry);
            } else {
                logs.add(entry);
            }
        }
        super.writeData(logs);
    }

    public void removeLogs(List<TransactionLogEntry> entries) throws ProcessingException {
        TransactionLogRepository logs = getLogs();
        for (TransactionLogEntry entry : entries) {
            // Each given log is removed by its id alone; any other fields of the entry play no
            // part.
            logs.removeById(entry.getLogId());
        }
        super.writeData(logs);
    }

    public void removeLog(String cardId) throws ProcessingException {
        TransactionLogRepository logs = getLogs();
        logs.removeByToken(cardId);
        super.writeData(logs);
    }
}
