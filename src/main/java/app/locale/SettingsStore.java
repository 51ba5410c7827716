package app.locale;

/**
 * The country the app is configured for (DefaultCountryConfiguration gives it).
 */
public interface SettingsStore {
    Country getCountry();

    /** The same, as the login's input filter asks for it. */
    default Country country() {
        return getCountry();
    }
}
