package app.device;

/** Stand-in for a Nearby internal (play-services-nearby, not served): an API client's settings; no members. */
public final class ClientSettings {
}
