package app.factories.runtime;

import a40.d_2;

import f50.a_2;

import kotlin.Pair;

import java.util.List;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;

import app.factory.transfer.TransferFlowCompletionListener;

/**
 * The mapping supplier yields a list of Pair pairs that is passed through untouched. This factory
 * neither copies nor inspects it.
 */
public final class ReaderFactory implements d_2<TransferDetailedPresenter> {
  public final a_2<TransferFlowCompletionListener> streamProvider;

  public final a_2<ListPluginViewStateStore> contextProvider;

  public final a_2<List<Pair<PluginPresenter, Integer>>> mappingProvider;

  public ReaderFactory(a_2<TransferFlowCompletionListener> stream,
      a_2<ListPluginViewStateStore> context,
      a_2<List<Pair<PluginPresenter, Integer>>> mapping) {
    this.streamProvider = stream;
    this.contextProvider = context;
    this.mappingProvider = mapping;
  }

  public static ReaderFactory create(a_2<TransferFlowCompletionListener> stream,
      a_2<ListPluginViewStateStore> context,
      a_2<List<Pair<PluginPresenter, Integer>>> mapping) {
    return new ReaderFactory(stream, context, mapping);
  }

  /**
   * The list reaches the presenter exactly as the caller passed it, so later changes to it are
   * visible there.
   */
  public static TransferDetailedPresenter newInstance(TransferFlowCompletionListener stream,
      ListPluginViewStateStore context, List<Pair<PluginPresenter, Integer>> mapping) {
    return new TransferDetailedPresenter(stream, context, mapping);
  }

  @Override
  public TransferDetailedPresenter get() {
    // Suppliers are read in constructor order on each call, and the presenter is never cached.
    return newInstance(streamProvider.get(), contextProvider.get(), mappingProvider.get());
  }
}
