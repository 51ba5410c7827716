/*
 * Builds an AppLanguageManager through ApplicationComponentFactory from the Robolectric
 * application, the default country configuration, and preferences stored under "settings". Every
 * create() call reads the same preferences, so a second manager shows whether the first one
 * persisted the choice. One test saves a language and checks persistence, the last emitted change
 * and the application's first locale. The other test derives the expected language, with nothing
 * saved, from the JVM's default locale.
 */
package app.factory.application;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import app.locale.Country;
import app.locale.CountryEndpointDelegate;
import app.locale.Language;
import app.preferences3.AppPreferences;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Language change through the manager that ApplicationComponentFactory builds: the chosen
 * language is kept, announced, and put on the application's resources in the country's locale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageChangeTest {

    /**
     * Each call makes a new manager over the same named preferences.
     */
    private AppLanguageManager create() {
        Application app = RuntimeEnvironment.getApplication();
        CountryEndpointDelegate configuration = new CountryEndpointDelegate(
                DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
        return ApplicationComponentFactory.newInstance(configuration, app,
                AppPreferences.Companion.create(app.getSharedPreferences("settings", Context.MODE_PRIVATE)));
    }

    @Test
    public void aSavedLanguageIsKeptAnnouncedAndApplied() {
        AppLanguageManager manager = create();
        Country country = manager.getCountry();
        TestObserver<Language> changes = manager.languageChanges().test();

        manager.saveLanguage(Language.RU);

        // A second manager reading RU shows the choice was written to the preferences and not only
        // held by the first manager.
        assertEquals(Language.RU, create().getCurrentLanguage());
        assertEquals(Language.RU, changes.values().get(changes.values().size() - 1));
        // The first locale of the application's resources must equal the country's locale for RU,
        // so the language is checked together with the country.
        assertEquals(country.localeFor(Language.RU),
                RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void withNothingSavedTheCountrysLanguageForTheSystemLocaleIsUsed() {
        AppLanguageManager manager = create();
        Country country = manager.getCountry();
        Language system = Language.Companion.parse(java.util.Locale.getDefault().getLanguage());
        // For example, a system language the country does not support gives the country's default
        // language instead.
        Language expected = country.isSupported(system) ? system : country.getDefaultLanguage();

        assertEquals(expected, manager.getCurrentLanguage());
    }
}
