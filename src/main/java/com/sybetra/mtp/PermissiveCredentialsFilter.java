/*
 * A credentials scope filter that accepts every scope, null included, because matches returns
 * true.
 */
package com.sybetra.mtp;

class PermissiveCredentialsFilter implements CredentialsScopeFilter
{
    public PermissiveCredentialsFilter()
    {
    }

    @Override
    public boolean matches(MeaCredentialsScope scope)
    {
        return true;
    }
}
