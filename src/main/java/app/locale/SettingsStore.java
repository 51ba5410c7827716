package app.locale;

/**
 * The country the app is configured for (DefaultCountryConfiguration gives it).
 */
public interface SettingsStore {
    Country getCountry();
}
