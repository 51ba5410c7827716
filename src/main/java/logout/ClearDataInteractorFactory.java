/*
 * Builds a new ClearDataInteractorImpl on each get call from a NodeView provider and a
 * StreamProvider provider. Both are resolved at that moment and passed in constructor order,
 * clearDataStore first. create wraps the two providers, and newInstance takes values that are
 * already resolved.
 */
package logout;

import app.overview.nodes.NodeView;

import app.router.StreamProvider;

import b40.b_2;

import com.belleto.mobile.business.preferences.cleardata.ClearDataInteractorImpl;

public final class ClearDataInteractorFactory implements dagger.internal.Factory<ClearDataInteractorImpl> {
  public final javax.inject.Provider<NodeView> clearDataStore;

  public final javax.inject.Provider<StreamProvider<b_2>> preferenceCleaner;

  public ClearDataInteractorFactory(javax.inject.Provider<NodeView> clearDataStore,
      javax.inject.Provider<StreamProvider<b_2>> preferenceCleaner) {
    this.clearDataStore = clearDataStore;
    this.preferenceCleaner = preferenceCleaner;
  }

  public static ClearDataInteractorFactory create(javax.inject.Provider<NodeView> clearDataStore,
      javax.inject.Provider<StreamProvider<b_2>> preferenceCleaner) {
    return new ClearDataInteractorFactory(clearDataStore, preferenceCleaner);
  }

  public static ClearDataInteractorImpl newInstance(NodeView clearDataStore,
      StreamProvider<b_2> preferenceCleaner) {
    return new ClearDataInteractorImpl(clearDataStore, preferenceCleaner);
  }

  @Override
  public ClearDataInteractorImpl get() {
    return newInstance(clearDataStore.get(), preferenceCleaner.get());
  }
}
