package elvovik;

import a40.d_2;

import app.factories.contact.ElvoVikBuilder;

import f50.a_2;

/**
 * Each get() returns a new ElvoVikProcessor built from whatever the ElvoVikBuilder
 * provider supplies then.
 */
public final class SetupFactory implements d_2<ElvoVikProcessor> {
  public final a_2<ElvoVikBuilder> dataProvider;

  public SetupFactory(a_2<ElvoVikBuilder> data) {
    this.dataProvider = data;
  }

  public static SetupFactory create(a_2<ElvoVikBuilder> data) {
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
