/*
 * Keeps the transaction log entries for all cards in one list, stored as the TRANSACTION_LOGS file
 * under the JSON key transactionLogsList. Entries get a fresh random UUID as log id when added or
 * when they replace another entry, and are looked up by log id or card id. Every method that
 * touches the list locks the repository.
 */
package com.sybetra.mtp;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

class TransactionLogRepository implements RequestBodyProvider, TypedCallback<TransactionLogEntry> {

    private static final String TAG = "c5";

    @SerializedName("transactionLogsList")
    private final List<TransactionLogEntry> transactionLogs;

    public TransactionLogRepository() {
        this.transactionLogs = new ArrayList<>();
    }

    private synchronized TransactionLogEntry findById(String logId) {
        for (TransactionLogEntry log : transactionLogs) {
            if (log != null && log.getLogId().equals(logId)) {
                return log;
            }
        }

        return null;
    }

    public synchronized List<TransactionLogEntry> findByTokenReference(String cardId) {
        List<TransactionLogEntry> results = new ArrayList<>();

        for (TransactionLogEntry log : transactionLogs) {
            if (log != null && log.getCardId().equals(cardId)) {
                results.add(log);
            }
        }

        return results;
    }

    public synchronized int indexOf(TransactionLogEntry needle) {
        if (needle == null) {
            return -1;
        }

        return transactionLogs.indexOf(needle);
    }

    /**
     * An entry is replaced in place only if one with the same log id exists; otherwise the list is
     * left unchanged and the entry is not added.
     */
    public synchronized void update(TransactionLogEntry log) {
        int index = indexOf(findById(log.getLogId()));

        if (index == -1) {
            log.getLogId();
        } else {
            transactionLogs.set(index, log);
        }
    }

    public synchronized List<TransactionLogEntry> getAllLogs() {
        // Returns a new list so callers can iterate without holding the lock; the entries
        // themselves are shared.
        return new ArrayList<>(transactionLogs);
    }

    public synchronized TransactionLogEntry findEarliestByToken(String cardId) {
        List<TransactionLogEntry> logs = findByTokenReference(cardId);

        TransactionLogEntry updateLog = null;

        // The first entry seeds the minimum and only a strictly smaller date replaces it, so ties
        // keep the earlier list position. Example: dates 30, 10, 10 select the second entry. An
        // entry whose date throws NumberFormatException is logged and not compared; no matching
        // entry gives null.
        for (TransactionLogEntry log : logs) {
            if (updateLog == null) {
                updateLog = log;
            }

            try {
                if (log.getTransactionData().getDate() < updateLog.getTransactionData().getDate()) {
                    updateLog = log;
                }
            } catch (NumberFormatException e) {
                MtpLogger.log(TAG, e);
            }
        }

        return updateLog;
    }

    public synchronized void replaceById(String existingLogId, TransactionLogEntry log) {
        int index = indexOf(findById(existingLogId));

        if (index == -1) {
            return;
        }

        // The replacement gets a new id rather than existingLogId, so later lookups must use the
        // id it now carries.
        transactionLogs.set(index, log.setLogId(generateId()));
    }

    public synchronized void removeByToken(String cardId) {
        ListIterator<TransactionLogEntry> iter = transactionLogs.listIterator();

        while (iter.hasNext()) {
            TransactionLogEntry curr = iter.next();

            if (curr != null && curr.getCardId().equals(cardId)) {
                iter.remove();
            }
        }
    }

    public synchronized void removeById(String logId) {
        transactionLogs.remove(findById(logId));
    }

    public synchronized void add(TransactionLogEntry log) {
        transactionLogs.add(log.setLogId(generateId()));
    }

    @Override
    public CardStoreType getRequestBody() {
        return CardStoreType.TRANSACTION_LOGS;
    }

    private static String generateId() {
        return UUID.randomUUID().toString();
    }

    @Override
    public synchronized String serializeRequest(CipherKey gson) {
        return gson.toJson(this);
    }
}
