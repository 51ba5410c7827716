/*
 * Implements WalletPlatform with no members of its own, and the constructor ignores its settings.
 */
package app.device;

public final class EmptyCallbacks implements WalletPlatform {

    public EmptyCallbacks(ClientSettings clientSettings) {}
}
