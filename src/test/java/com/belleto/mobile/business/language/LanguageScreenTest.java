/*
 * Builds the real language manager over the app's "settings" preferences, hands it to the screen's
 * interactor and attaches a router whose CardsActions callbacks write into a list. The test then
 * drives the interactor twice, once to list the languages and once to pick RU. It checks both the
 * recorded callbacks and the language the manager now holds.
 */
package com.belleto.mobile.business.language;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import app.architect.Router;
import app.common.ViewManager;
import app.factories.language.CardsActions;
import app.factories.language.ChangeLanguageInteractorFactory;
import app.factory.application.AppLanguageManager;
import app.factory.application.ApplicationComponentFactory;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.locale.CountryEndpointDelegate;
import app.locale.Language;
import app.preferences3.AppPreferences;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The language setting screen: it lists the country's languages with the current one, and a chosen
 * language closes the list and becomes the app's language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageScreenTest {

    /**
     * Callbacks in the order the screen made them; the router's methods format each entry.
     */
    private final List<String> shown = new ArrayList<>();

    /**
     * An inner class, not static, so its callbacks can reach the test's list.
     */
    private class LanguageRouter extends Router implements CardsActions {
        LanguageRouter(ChangeLanguageInteractorImpl interactor) {
            super(interactor, new ViewManager(), null);
        }

        @Override public void showCardsError() { shown.add("closed"); }

        @Override public void showCardDetails(Language requestedLanguage, List<? extends Language> supportedLanguages) {
            shown.add(requestedLanguage + " of " + supportedLanguages);
        }
    }

    @Test
    public void theListShowsTheCurrentLanguageAndAChoiceIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        AppLanguageManager languages = ApplicationComponentFactory.newInstance(
                new CountryEndpointDelegate(DefaultCountryConfiguration.INSTANCE,
                        new CountryEndpoints(DefaultCountryConfiguration.INSTANCE)),
                app, AppPreferences.Companion.create(app.getSharedPreferences("settings", Context.MODE_PRIVATE)));
        ChangeLanguageInteractorImpl screen = ChangeLanguageInteractorFactory.newInstance(languages);
        new LanguageRouter(screen).attach(m9.c_2.E1(), "root", "root", "root", "root");

        screen.showEmptyState();
        // Exactly one entry, built with the same concatenation as showCardDetails, so the
        // manager's current language and its list must match what the screen passed on.
        assertEquals(List.of(languages.getCurrentLanguage() + " of " + languages.getLanguages()), shown);

        screen.onRestoreFinished(Language.RU);
        // Index 1: the pick adds the second entry, after the listing at index 0.
        assertEquals("closed", shown.get(1));
        // The pick is stored in the manager itself, not only reported to the router.
        assertEquals(Language.RU, languages.getCurrentLanguage());
    }
}
