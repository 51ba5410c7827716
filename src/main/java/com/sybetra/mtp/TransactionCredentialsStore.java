package com.sybetra.mtp;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * @hide
 */
class TransactionCredentialsStore extends StorageBackedRepository
{


    /**
     * Creates a new instance of {@link  TransactionCredentialsStore}
     * backed by the transaction credentials storage.
     *
     * @param keyManagerHolder key manager holder
     */
    public TransactionCredentialsStore(KeyManagerHolder keyManagerHolder)
    {
        // Each method reads the whole credential store, changes it in memory and writes it back
        // whole. Concurrent writers are not merged.
        super(keyManagerHolder, CardStoreType.TRANSACTION_CREDENTIALS);
    }

    /**
     * Method used to update status of a payment credential key along with it's timestamp
     *
     * @param cardId card identifier
     * @param atc application transaction counter
     * @param unusedActive status value
     * @param timestamp formatted timestamp value
     */
    public void updateKeyStatus(String cardId, int atc, int unusedActive, String timestamp)
        throws ProcessingException
    {
        TransactionCredentialsStore2 tapCredentialsStore = getCredentialStore();
        KeyDescriptor descriptor = tapCredentialsStore.findCredential(cardId, atc);

        // An unknown card or ATC returns without writing anything.
        if (descriptor == null)
        {
            return;
        }

        descriptor.setStatus(unusedActive);
        descriptor.setTimestamp(timestamp);
        tapCredentialsStore.replaceCredential(descriptor.getKey(), descriptor);

        saveCredentialStore(tapCredentialsStore);
    }

    /**
     * Method used to return corresponding key statuses of a card
     *
     * @param cardId card identifier
     *
     * @return a list of {@code SingleUseKeyEntry}
     */
    public SingleUseKeyEntry[] getKeyStatuses(String cardId)
    {
        List<KeyDescriptor> descriptors = getCredentialStore().getCredentials(cardId);

        // A card with no credentials gives an empty array.
        int descriptorsSize = descriptors.size();
        SingleUseKeyEntry[] statuses = new SingleUseKeyEntry[descriptorsSize];

        for (int i = 0; i < descriptorsSize; i++)
        {
            KeyDescriptor descriptor = descriptors.get(i);

            int status = descriptor.getStatus();

            // Unused keys and never-stamped keys report the current time. These stamps change only
            // the in-memory store; nothing is saved here.
            if (status == SingleUseKeyStatus.UNUSED_ACTIVE.getValue() || descriptor.getTimestamp() == null)
            {
                descriptor.setTimestamp(DateUtils2.formatDate(new Date(System.currentTimeMillis())));
            }

            PaymentKeysData credential = descriptor.getCredential();

            statuses[i] = new SingleUseKeyEntry(SingleUseKeyStatus.fromValue(status),
                credential.getAtc(), descriptor.getTimestamp(), descriptor.getHistory());
        }

        return statuses;
    }

    /**
     * Clears a card's keys.
     *
     * @param cardId card Id
     */
    public void clearCardKeys(String cardId) throws ProcessingException
    {
        TransactionCredentialsStore2 credentialStore = getCredentialStore();

        credentialStore.removeCredentials(cardId);

        saveCredentialStore(credentialStore);
    }

    /**
     * @return number of modified LVT records
     */
    public long getCredentialCount()
    {
        // Returns the counter stored by updateCounter, not the number of entries.
        TransactionCredentialsStore2 credentialStore = getCredentialStore();
        return credentialStore.getLvtRecordsModified();
    }

    /**
     * @return credential store object
     */
    public TransactionCredentialsStore2 getCredentialStore()
    {
        TransactionCredentialsStore2 dataObject = (TransactionCredentialsStore2)super.readData();
        // A missing store yields a new empty one, which is persisted only when a writer saves it.
        return dataObject == null ? new TransactionCredentialsStore2() : dataObject;
    }

    /**
     * Allows replacing one status of a key by another.
     *
     * @param cardId card Id.
     * @param oldStatus status value to be replaced.
     * @param newStatus status value to set.
     */
    public void replaceKeyStatus(String cardId, SingleUseKeyStatus oldStatus, SingleUseKeyStatus newStatus)
        throws ProcessingException
    {
        TransactionCredentialsStore2 tapCredentialsStore = getCredentialStore();
        List<KeyDescriptor> descriptors = tapCredentialsStore.getCredentials(cardId);

        applyStatusChange(tapCredentialsStore, descriptors, oldStatus, newStatus);
    }

    /**
     * Allows replacing one status of a key by another.
     *
     * @param tapCredentialsStore holder for the credentials
     * @param descriptors keys to check
     * @param oldStatus status value to be replaced.
     * @param newStatus status value to set.
     */
    private void applyStatusChange(TransactionCredentialsStore2 tapCredentialsStore, List<KeyDescriptor> descriptors, SingleUseKeyStatus oldStatus,
                                   SingleUseKeyStatus newStatus)
        throws ProcessingException
    {
        for (KeyDescriptor descriptor : descriptors)
        {
            if (descriptor.getStatus() == oldStatus.getValue())
            {
                String timestamp = DateUtils2.formatDate(new Date(System.currentTimeMillis()));
                descriptor.setStatus(newStatus.getValue());
                descriptor.setTimestamp(timestamp);
                tapCredentialsStore.replaceCredential(descriptor.getKey(), descriptor);
            }
        }
        // Saved even when no descriptor matched oldStatus.
        saveCredentialStore(tapCredentialsStore);
    }

    /**
     * Replaces credential for the first transaction credentials entry found for a card.
     *
     * @param cardId card Id.
     * @param keys payment keys data.
     */
    public void setCredential(String cardId, PaymentKeysData keys) throws ProcessingException
    {
        TransactionCredentialsStore2 tapCredentialsStore = getCredentialStore();
        // Only the card's first entry is changed; no entry means no write.
        KeyDescriptor descriptor = tapCredentialsStore.findFirstCredential(cardId);

        if (descriptor == null)
        {
            return;
        }

        descriptor.setCredential(keys);
        tapCredentialsStore.replaceCredential(descriptor.getKey(), descriptor);

        saveCredentialStore(tapCredentialsStore);
    }


    public Integer countKeysWithStatus(String cardId, SingleUseKeyStatus status)
    {
        List<KeyDescriptor> descriptors = getCredentialStore().getCredentials(cardId);

        // null means the card has no entries; 0 means entries exist but none has this status.
        if (descriptors.isEmpty()) return null;

        Integer count = 0;
        for (KeyDescriptor descriptor : descriptors)
        {
            if (descriptor.getStatus() == status.getValue()) count++;
        }

        return count;
    }

    /**
     * Returns the lowest expiry value among unused active credentials for given card.
     *
     * @param cardId card ID.
     * @return lowest expiry value, or null if none is set.
     */
    public Long getLowestCounter(String cardId)
    {
        List<KeyDescriptor> availableCredentials =
            getCredentialStore().getCredentialsByStatus(cardId,
            SingleUseKeyStatus.UNUSED_ACTIVE);

        // Despite the name, this tracks the smallest expiry among UNUSED_ACTIVE entries and skips
        // entries without one. Example: 300, null and 120 give 120.
        Long counter = null;
        for (KeyDescriptor credential : availableCredentials)
        {
            Long expiryDate = credential.getCredential().getExpiryDate();
            if (expiryDate != null && (counter == null || counter > expiryDate))
            {
                counter = expiryDate;
            }
        }

        return counter;
    }

    /**
     * Returns first available credential for a given card.
     *
     * @param cardId card Id.
     * @param status all credentials with this status are going to be taken into account.
     * @param checkExpiryDate flag for expiry date checking.
     * @return credential.
     */
    public PaymentKeysData getAvailableCredential(String cardId, SingleUseKeyStatus status, boolean checkExpiryDate)
    {
        List<KeyDescriptor> availableCredentials =
            getCredentialStore().getCredentialsByStatus(cardId, status);

        if (!availableCredentials.isEmpty())
        {
            if (checkExpiryDate)
            {
                for (KeyDescriptor credential : availableCredentials)
                {
                    Long expiryDate = credential.getCredential().getExpiryDate();
                    if (expiryDate != null && DateUtils.isInFuture(expiryDate))
                    {
                        return credential.getCredential();
                    }
                }
            }

            // Also reached when no expiry lies in the future: the first entry is then returned
            // regardless of expiry. An empty list returns null below.
            return availableCredentials.get(0).getCredential();
        }

        return null;
    }

    /**
     * Allows to log operation on a key.
     *
     * @param cardId card Id.
     * @param message log message.
     */
    public void addLogEntry(String cardId, String message) throws ProcessingException
    {
        TransactionCredentialsStore2 tapCredentialsStore = getCredentialStore();
        // Logs onto the card's first credential only; if none exists, code 1005 is thrown.
        KeyDescriptor descriptor = tapCredentialsStore.findFirstCredential(cardId);
        if (descriptor == null)
        {
            throw new ProcessingException("Transaction credential for card not found.", 1005);
        }

        LinkedList<String> history = descriptor.getHistory();
        if (history == null)
        {
            history = new LinkedList<>();
        }

        // Keeps at most 100 messages. At 100, the oldest is dropped before adding, so the size
        // stays 100.
        if (history.size() >= 100)
        {
            history.removeFirst();
        }

        history.add(message);

        descriptor.setHistory(history);
        saveCredentialStore(tapCredentialsStore);
    }

    public void saveCredentialStore(TransactionCredentialsStore2 dataObject) throws ProcessingException
    {
        super.writeData(dataObject);
    }

    /**
     * Allows to sync local and remote store.
     *
     * @param cardId card Id
     * @param statuses entries with this statuses will be removed
     * @param keysToSync entries which should be updated or added
     */
    public void syncCredentials(String cardId, List<SingleUseKeyStatus> statuses, List<KeyDescriptor> keysToSync)
        throws ProcessingException
    {
        TransactionCredentialsStore2 tapCredentialsStore = getCredentialStore();

        // Removal runs first, so an incoming key whose old entry had one of these statuses is
        // added fresh rather than replaced.
        tapCredentialsStore.removeCredentialsByStatus(cardId, statuses);

        if (keysToSync != null)
        {
            for (KeyDescriptor descriptor : keysToSync)
            {
                if (tapCredentialsStore.findCredentialByIdAndKey(cardId,
                    descriptor.getKey()) == null)
                {
                    tapCredentialsStore.addCredential(descriptor);
                }
                else
                {
                    tapCredentialsStore.replaceCredentialByIdAndKey(descriptor.getKey(), cardId,
                        descriptor);
                }
            }
        }

        saveCredentialStore(tapCredentialsStore);
    }

    /**
     * Allows to set credentials counter for lvt records.
     *
     * @param counter value to set
     */
    public void updateCounter(long counter) throws ProcessingException
    {
        TransactionCredentialsStore2 tapCredentialsStore = getCredentialStore();

        // Overwrites the stored value; it does not add to it.
        tapCredentialsStore.setLvtRecordsModified(counter);

        saveCredentialStore(tapCredentialsStore);
    }

}
