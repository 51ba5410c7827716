/*
 * Builds the shortcut interactor with a real shortcut repository, a host callback that records
 * what it receives, and two providers each returning a PublishSubject, then attaches it under a
 * plain Router. Keyed lists are pushed through the subjects, and the platform's dynamic shortcuts
 * are read back. This shows how the interactor merges the lists: the key of each pair decides
 * which earlier list a new one replaces.
 */
package com.belleto.mobile.business.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import app.architect.Router;
import app.common.ViewManager;
import app.shortcut.ShortcutRepository;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * App shortcuts: once the shortcut node is active, each provider's latest list replaces its own
 * earlier one and all lists are published together as the phone's dynamic shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortcutPublishingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ShortcutInfo shortcut(String id) {
        // A short label and an intent are what the platform requires of a shortcut it publishes.
        return new ShortcutInfo.Builder(context, id).setShortLabel(id)
                .setIntent(new Intent(Intent.ACTION_VIEW)).build();
    }

    /**
     * Ids only, as a set, so the checks ignore the order the platform returns them in.
     */
    private Set<String> published() {
        Set<String> ids = new HashSet<>();
        for (ShortcutInfo info : context.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ids.add(info.getId());
        }
        return ids;
    }

    @Test
    public void eachProvidersLatestListIsPublishedWithTheOthers() {
        PublishSubject<Pair<String, List<ShortcutInfo>>> payments = PublishSubject.create();
        PublishSubject<Pair<String, List<ShortcutInfo>>> cards = PublishSubject.create();
        Set<Function0<Observable<Pair<String, List<ShortcutInfo>>>>> providers = Set.of(() -> payments, () -> cards);
        List<Object> handedToHost = new ArrayList<>();
        ShortcutInteractorImpl interactor = new ShortcutInteractorImpl(
                new ShortcutRepository(context), handedToHost::add, providers);

        // Attached before any emission: a PublishSubject drops values sent before something
        // subscribes.
        new Router(interactor, new ViewManager(), null).attach(m9.c_2.E1(), "root", "root", "root", "root");

        payments.onNext(new Pair<>("payments", List.of(shortcut("transfer"))));
        cards.onNext(new Pair<>("cards", List.of(shortcut("card-1"), shortcut("card-2"))));
        assertEquals(Set.of("transfer", "card-1", "card-2"), published());

        payments.onNext(new Pair<>("payments", List.of(shortcut("request"))));
        // The new "payments" list replaces "transfer" with "request", while the "cards" list from
        // the earlier emission stays.
        assertEquals(Set.of("request", "card-1", "card-2"), published());
        // No list reached the host callback during the whole exchange.
        assertTrue(handedToHost.isEmpty());
    }
}
