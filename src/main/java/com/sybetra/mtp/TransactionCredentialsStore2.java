/*
 * Synchronized, Gson-serialized list of KeyDescriptor credentials, searched and edited by
 * application id, key id, key index or status, plus a stored lvtRecordsModified value. Every
 * method that touches the list synchronizes on the instance, serializeRequest included, so
 * serialization cannot interleave with another list operation. Lookups return the first match in
 * insertion order and skip null entries. As a RequestBodyProvider it reports the
 * TRANSACTION_CREDENTIALS store type.
 */
package com.sybetra.mtp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import com.google.gson.annotations.SerializedName;


class TransactionCredentialsStore2 implements RequestBodyProvider, TypedCallback<KeyDescriptor> {

    /**
     * A LinkedList keeps insertion order and gives cheap removal through the iterator; set(index)
     * in the replace methods walks the list, costing O(n).
     */
    @SerializedName(value = "transactionCredentialsList")
    private final List<KeyDescriptor> transactionCredentialsList;

    /**
     * Read and written without synchronization, unlike the list.
     */
    @SerializedName(value = "lvtRecordsModified")
    private long lvtRecordsModified;

    public TransactionCredentialsStore2() {
        transactionCredentialsList = new LinkedList<>();
    }

    /**
     * Removes every matching entry, not just the first. Status ints are converted with
     * SingleUseKeyStatus.fromValue before the contains check, whereas getCredentialsByStatus
     * compares raw int values.
     */
    public synchronized void removeCredentialsByStatus(String applicationId, List<SingleUseKeyStatus> statuses) {
        ListIterator<KeyDescriptor> itr = transactionCredentialsList.listIterator();
        while (itr.hasNext()) {
            KeyDescriptor element = itr.next();
            // A stored element with a null application id throws here, since equals is called on
            // the element's value; a null applicationId argument simply matches nothing.
            if (element != null && element.getApplicationId().equals(applicationId) && statuses.contains(SingleUseKeyStatus.fromValue(element.getStatus()))) {
                itr.remove();
            }
        }
    }

    public synchronized KeyDescriptor findCredential(String applicationId, int keyIndex) {
        for (KeyDescriptor element : transactionCredentialsList) {
            if (element != null && element.getApplicationId().equals(applicationId) && element.getCredential().getKeyIndex() == keyIndex) {
                return element;
            }
        }

        return null;
    }

    /**
     * Returns -1 for a null credential so the replace methods can pass a failed lookup straight
     * in.
     */
    public synchronized int indexOfCredential(KeyDescriptor credential) {
        if (credential == null) {
            return -1;
        }

        // List.indexOf matches by equals and returns the first equal element's position.
        return transactionCredentialsList.indexOf(credential);
    }

    public synchronized List<KeyDescriptor> getCredentials(String applicationId) {
        // The returned list is a new ArrayList, so callers may change it without affecting the
        // store, but it holds the same KeyDescriptor objects.
        List<KeyDescriptor> result = new ArrayList<>();

        for (KeyDescriptor element : transactionCredentialsList) {
            if (element != null && element.getApplicationId().equals(applicationId)) {
                result.add(element);
            }
        }

        return result;
    }

    public synchronized void removeCredentials(String applicationId) {
        ListIterator<KeyDescriptor> itr = transactionCredentialsList.listIterator();
        while (itr.hasNext()) {
            KeyDescriptor element = itr.next();
            if (element != null && element.getApplicationId().equals(applicationId)) {
                itr.remove();
            }
        }
    }

    /**
     * First entry for the application in insertion order, or null.
     */
    public synchronized KeyDescriptor findFirstCredential(String applicationId) {
        for (KeyDescriptor element : transactionCredentialsList) {
            if (element != null && element.getApplicationId().equals(applicationId)) {
                return element;
            }
        }

        return null;
    }

    public synchronized KeyDescriptor findCredentialByIdAndKey(String applicationId, String key) {
        for (KeyDescriptor element : transactionCredentialsList) {
            if (element != null && element.getApplicationId().equals(applicationId) && element.getKeyId().equals(key)) {
                return element;
            }
        }

        return null;
    }

    /**
     * Searches across all applications; if two applications share a key id, the earlier-added one
     * wins.
     */
    public synchronized KeyDescriptor findCredentialByKey(String key) {
        for (KeyDescriptor element : transactionCredentialsList) {
            if (element != null && element.getKeyId().equals(key)) {
                return element;
            }
        }

        return null;
    }

    public synchronized List<KeyDescriptor> getCredentialsByStatus(String applicationId, SingleUseKeyStatus status) {
        List<KeyDescriptor> result = new ArrayList<>();

        for (KeyDescriptor credential : transactionCredentialsList) {
            if (credential != null && credential.getApplicationId().equals(applicationId) && credential.getStatus() == status.getValue()) {
                result.add(credential);
            }
        }

        return result;
    }

    /**
     * Replaces the first credential with this key id in any application; an unknown key is ignored
     * without error. Calling other synchronized methods from here works because Java monitors are
     * reentrant.
     */
    public synchronized void replaceCredential(String key, KeyDescriptor newCredential) {
        int index = indexOfCredential(findCredentialByKey(key));

        if (index == -1) {
            return;
        }

        transactionCredentialsList.set(index, newCredential);
    }

    /**
     * Parameter order differs: key comes before applicationId here, but findCredentialByIdAndKey
     * takes applicationId first.
     */
    public synchronized void replaceCredentialByIdAndKey(String key, String applicationId, KeyDescriptor newCredential) {
        int index = indexOfCredential(findCredentialByIdAndKey(applicationId, key));

        if (index == -1) {
            return;
        }

        transactionCredentialsList.set(index, newCredential);
    }

    public synchronized void addCredential(KeyDescriptor credential) {
        // No duplicate or null check: a null entry is stored and then skipped by every search and
        // removal.
        transactionCredentialsList.add(credential);
    }

    public long getLvtRecordsModified() {
        return lvtRecordsModified;
    }

    public void setLvtRecordsModified(long lvtRecordsModified) {
        this.lvtRecordsModified = lvtRecordsModified;
    }

    @Override
    public CardStoreType getRequestBody() {
        return CardStoreType.TRANSACTION_CREDENTIALS;
    }

    @Override
    public synchronized String serializeRequest(CipherKey gson) {
        // Runs under the store's lock so the list cannot change mid-serialization;
        // lvtRecordsModified is written out as a field too.
        return gson.toJson(this);
    }
}
