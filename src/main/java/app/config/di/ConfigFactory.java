package app.config.di;

/**
 * Takes no inputs, so one shared instance serves all callers; get() still returns a new
 * DraleZoStore each time.
 */
public final class ConfigFactory implements dagger.internal.Factory<DraleZoStore> {
  public static ConfigFactory create() {
    return InstanceHolder.getInstance();
  }

  public static DraleZoStore newInstance() {
    return new DraleZoStore();
  }

  @Override
  public DraleZoStore get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    public static final ConfigFactory INSTANCE = new ConfigFactory();

    public static ConfigFactory getInstance() {
      return INSTANCE;
    }
  }
}
