/*
 * Produces TransferDetailedPresenter objects from three suppliers: a
 * TransferFlowCompletionListener, a ListPluginViewStateStore and a list pairing each
 * PluginPresenter with an Integer. get() reads them in that order and passes the values to
 * newInstance. newInstance calls the presenter constructor with the same argument order.
 */
package app.factories.runtime;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.List;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;

import app.factory.transfer.TransferFlowCompletionListener;

/**
 * The mapping supplier yields a list of Pair pairs that is passed through untouched. This factory
 * neither copies nor inspects it.
 */
public final class ReaderFactory implements Factory<TransferDetailedPresenter> {
  public final Provider<TransferFlowCompletionListener> streamProvider;

  public final Provider<ListPluginViewStateStore> contextProvider;

  /**
   * Each get() reads this supplier anew. If the supplier returns one shared list, every presenter
   * receives that same list object.
   */
  public final Provider<List<Pair<PluginPresenter, Integer>>> mappingProvider;

  public ReaderFactory(Provider<TransferFlowCompletionListener> stream,
      Provider<ListPluginViewStateStore> context,
      Provider<List<Pair<PluginPresenter, Integer>>> mapping) {
    this.streamProvider = stream;
    this.contextProvider = context;
    this.mappingProvider = mapping;
  }

  public static ReaderFactory create(Provider<TransferFlowCompletionListener> stream,
      Provider<ListPluginViewStateStore> context,
      Provider<List<Pair<PluginPresenter, Integer>>> mapping) {
    return new ReaderFactory(stream, context, mapping);
  }

  public static TransferDetailedPresenter newInstance(TransferFlowCompletionListener stream,
      ListPluginViewStateStore context, List<Pair<PluginPresenter, Integer>> mapping) {
    return new TransferDetailedPresenter(stream, context, mapping);
  }

  @Override
  public TransferDetailedPresenter get() {
    // A new presenter results from every call.
    return newInstance(streamProvider.get(), contextProvider.get(), mappingProvider.get());
  }
}
