/*
 * Predicate that decides whether a given MeaCredentialsScope is accepted.
 */
package com.sybetra.mtp;

interface CredentialsScopeFilter {
    public boolean matches(MeaCredentialsScope scope);
}
