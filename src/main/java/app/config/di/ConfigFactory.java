/*
 * Dagger factory that hands out a newly constructed FeaturePromotionStore on every get call; the
 * factory keeps no state, so create shares one instance.
 */
package app.config.di;

public final class ConfigFactory implements dagger.internal.Factory<FeaturePromotionStore> {
  public static ConfigFactory create() {
    return InstanceHolder.getInstance();
  }

  public static FeaturePromotionStore newInstance() {
    return new FeaturePromotionStore();
  }

  @Override
  public FeaturePromotionStore get() {
    return newInstance();
  }

  /**
   * The nested holder creates INSTANCE only when the class is first used.
   */
  public static final class InstanceHolder {
    public static final ConfigFactory INSTANCE = new ConfigFactory();

    public static ConfigFactory getInstance() {
      return INSTANCE;
    }
  }
}
