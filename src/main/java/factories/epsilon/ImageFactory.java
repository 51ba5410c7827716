/*
 * Builds a NotAuthOverviewPresenter around a Refreshable taken from the stored provider.
 */
package factories.epsilon;

import dagger.internal.Factory;
import app.lifecycle.Refreshable;
import javax.inject.Provider;

public final class ImageFactory implements Factory<NotAuthOverviewPresenter> {
  public final Provider<Refreshable> source;

  public ImageFactory(Provider<Refreshable> source) {
    this.source = source;
  }

  public static ImageFactory create(Provider<Refreshable> source) {
    return new ImageFactory(source);
  }

  public static NotAuthOverviewPresenter newInstance(Refreshable source) {
    return new NotAuthOverviewPresenter(source);
  }

  @Override
  public NotAuthOverviewPresenter get() {
    // The Refreshable is obtained anew on each call, so each presenter receives whatever the
    // provider returns at that moment.
    return newInstance(source.get());
  }
}
