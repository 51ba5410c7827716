/*
 * Dagger factory for ShortcutInteractorImpl, built from a ShortcutPublisher, a PluginHost and a
 * Set of Function0 suppliers. Each supplier returns an o_2 of a Pair of a String and a List of
 * ShortcutInfo. get() resolves the three providers and hands them to newInstance, which calls the
 * constructor.
 */
package app.shortcut;

import dagger.internal.Factory;

import android.content.pm.ShortcutInfo;

import b40.o_2;

import com.belleto.mobile.business.shortcut.ShortcutInteractorImpl;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.List;
import java.util.Set;

import prilaren.PluginHost;

import kotlin.jvm.functions.Function0;

public final class ShortcutInteractorFactory implements Factory<ShortcutInteractorImpl> {
  public final Provider<ShortcutPublisher> shortcutProvider;

  public final Provider<PluginHost> presenterProvider;

  /**
   * The set holds functions rather than shortcut lists, and none of them is invoked here; the
   * interactor receives them as dynamicShortcuts.
   */
  public final Provider<Set<Function0<o_2<Pair<String, List<ShortcutInfo>>>>>> shortcutsProvider;

  public ShortcutInteractorFactory(Provider<ShortcutPublisher> shortcutProvider,
      Provider<PluginHost> presenterProvider,
      Provider<Set<Function0<o_2<Pair<String, List<ShortcutInfo>>>>>> shortcutsProvider) {
    this.shortcutProvider = shortcutProvider;
    this.presenterProvider = presenterProvider;
    this.shortcutsProvider = shortcutsProvider;
  }

  @Override
  public ShortcutInteractorImpl get() {
    // A new interactor is built on each call.
    return newInstance(shortcutProvider.get(), presenterProvider.get(), shortcutsProvider.get());
  }

  public static ShortcutInteractorFactory create(Provider<ShortcutPublisher> shortcutProvider,
      Provider<PluginHost> presenterProvider,
      Provider<Set<Function0<o_2<Pair<String, List<ShortcutInfo>>>>>> shortcutsProvider) {
    return new ShortcutInteractorFactory(shortcutProvider, presenterProvider, shortcutsProvider);
  }

  public static ShortcutInteractorImpl newInstance(ShortcutPublisher publisher, PluginHost presenter,
      Set<Function0<o_2<Pair<String, List<ShortcutInfo>>>>> dynamicShortcuts) {
    return new ShortcutInteractorImpl(publisher, presenter, dynamicShortcuts);
  }
}
