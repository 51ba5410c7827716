package app.scoping;

import f50.a_2;

/**
 * Declares no members, so any implementation is usable wherever an a_2 is expected.
 */
public interface ProviderAlias<T> extends a_2<T> {
}
