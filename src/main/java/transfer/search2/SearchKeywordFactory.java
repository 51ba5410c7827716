/*
 * Hands out a newly constructed TransferSearchKeywordRepository on every get(), while create()
 * always returns the single stateless factory held in InstanceHolder.
 */
package transfer.search2;

import dagger.internal.Factory;

public final class SearchKeywordFactory implements Factory<TransferSearchKeywordRepository> {
  @Override
  public TransferSearchKeywordRepository get() {
    return newSearchStore();
  }

  public static SearchKeywordFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * No null check is needed because the result is a fresh constructor call.
   */
  public static TransferSearchKeywordRepository newSearchStore() {
    return new TransferSearchKeywordRepository();
  }

  public static final class InstanceHolder {
    public static final SearchKeywordFactory INSTANCE = new SearchKeywordFactory();

    public static SearchKeywordFactory getInstance() {
      return INSTANCE;
    }
  }
}
