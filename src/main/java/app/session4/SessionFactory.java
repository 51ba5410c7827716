package app.session4;

import a40.d_2;

import app.screen.bindings.ScreenComponent;

import f50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionFactory implements d_2<SessionNodeBuilder> {
  public final a_2<ScreenComponent.Builder> provider;

  public SessionFactory(a_2<ScreenComponent.Builder> provider) {
    this.provider = provider;
  }

  @Override
  public SessionNodeBuilder get() {
    return newInstance(provider.get());
  }

  public static SessionFactory create(a_2<ScreenComponent.Builder> provider) {
    return new SessionFactory(provider);
  }

  public static SessionNodeBuilder newInstance(ScreenComponent.Builder builder) {
    return new SessionNodeBuilder(builder);
  }
}
