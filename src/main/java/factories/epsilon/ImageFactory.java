package factories.epsilon;

import a40.d_2;
import app.lifecycle.Refreshable;
import f50.a_2;

public final class ImageFactory implements d_2<NotAuthOverviewPresenter> {
  public final a_2<Refreshable> source;

  public ImageFactory(a_2<Refreshable> source) {
    this.source = source;
  }

  public static ImageFactory create(a_2<Refreshable> source) {
    return new ImageFactory(source);
  }

  public static NotAuthOverviewPresenter newInstance(Refreshable source) {
    return new NotAuthOverviewPresenter(source);
  }

  /**
   * Reads the Refreshable on each call and wraps it in a new presenter. No instance is reused.
   */
  @Override
  public NotAuthOverviewPresenter get() {
    return newInstance(source.get());
  }
}
