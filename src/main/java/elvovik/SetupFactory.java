package elvovik;

import dagger.internal.Factory;

import app.factories.contact.ElvoVikBuilder;

import javax.inject.Provider;

/**
 * Each get() returns a new ElvoVikProcessor built from whatever the ElvoVikBuilder
 * provider supplies then.
 */
public final class SetupFactory implements Factory<ElvoVikProcessor> {
  public final Provider<ElvoVikBuilder> dataProvider;

  public SetupFactory(Provider<ElvoVikBuilder> data) {
    this.dataProvider = data;
  }

  public static SetupFactory create(Provider<ElvoVikBuilder> data) {
    return new SetupFactory(data);
  }

  public static ElvoVikProcessor newInstance(ElvoVikBuilder data) {
    return new ElvoVikProcessor(data);
  }

  @Override
  public ElvoVikProcessor get() {
    return newInstance(dataProvider.get());
  }
}
