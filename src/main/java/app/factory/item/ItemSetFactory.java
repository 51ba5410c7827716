/*
 * Turns a BooleanStream into a set of PreferenceItemBase entries by delegating to
 * ItemModule.provideItems. get() resolves the stream first, and newInstance rejects a null set
 * with a NullPointerException through checkNotNullFromProvides.
 */
package app.factory.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import preferences.PreferenceItemBase;

import java.util.Set;

public final class ItemSetFactory implements Factory<Set<PreferenceItemBase>> {
  public final Provider<BooleanStream> itemProvider;

  public ItemSetFactory(Provider<BooleanStream> itemProvider) {
    this.itemProvider = itemProvider;
  }

  @Override
  public Set<PreferenceItemBase> get() {
    return newInstance(itemProvider.get());
  }

  public static ItemSetFactory create(Provider<BooleanStream> itemProvider) {
    return new ItemSetFactory(itemProvider);
  }

  public static Set<PreferenceItemBase> newInstance(BooleanStream item) {
    return Preconditions.checkNotNullFromProvides(ItemModule.provideItems(item));
  }
}
