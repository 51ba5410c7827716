package app.scoping;

import javax.inject.Provider;

/**
 * Declares no members, so any implementation is usable wherever a Provider is expected.
 */
public interface ProviderAlias<T> extends Provider<T> {
}
