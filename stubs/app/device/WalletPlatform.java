package app.device;

/** Stand-in for a Nearby internal (play-services-nearby, not served): the options of an API client; no members. */
public interface WalletPlatform {
}
