/*
 * Supplies a new OverviewSearchKeywordRepository on each get() through its no-argument
 * constructor. The factory has no dependencies, so create() returns the one shared instance held
 * by SingletonHolder.
 */
package app.search;

import dagger.internal.Factory;

public final class KeywordStoreFactory implements Factory<OverviewSearchKeywordRepository>{
  @Override
  public OverviewSearchKeywordRepository get() {
    return newInstance();
  }

  public static KeywordStoreFactory create() {
    return SingletonHolder.getInstance();
  }

  /**
   * Proxies {@link OverviewSearchKeywordRepository#OverviewSearchKeywordRepository}.
   */
  public static OverviewSearchKeywordRepository newInstance() {
    return new OverviewSearchKeywordRepository();
  }

  public static final class SingletonHolder {
    public static final KeywordStoreFactory INSTANCE = new KeywordStoreFactory();

    public static KeywordStoreFactory getInstance() {
      return INSTANCE;
    }
  }
}
