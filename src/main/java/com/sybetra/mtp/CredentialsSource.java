package com.sybetra.mtp;

/**
 * Supplies credentials, either for a given scope or without one.
 */
interface CredentialsSource {
    Credentials getCredentialsForScope(MeaCredentialsScope credentialsScope);

    Credentials getCredentials();
}
