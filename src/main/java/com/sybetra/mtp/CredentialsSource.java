/*
 * Supplies transaction credentials, either for a given scope or without one.
 */
package com.sybetra.mtp;

interface CredentialsSource {
    TransactionCredentials getCredentialsForScope(MeaCredentialsScope credentialsScope);

    TransactionCredentials getCredentials();
}
