/*
 * Produces ForceUpdateNodeBuilder objects. get() takes a ForceUpdateComponent.ComponentBuilder
 * from the provider and passes it through newInstance() to the builder's constructor, yielding a
 * new builder per call.
 */
package app.di.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import forceupdate.ForceUpdateComponent;

public final class SessionPolicyFactory implements Factory<ForceUpdateNodeBuilder> {
  public final Provider<ForceUpdateComponent.ComponentBuilder> provider;

  public SessionPolicyFactory(Provider<ForceUpdateComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  public static SessionPolicyFactory create(Provider<ForceUpdateComponent.ComponentBuilder> provider) {
    return new SessionPolicyFactory(provider);
  }

  public static ForceUpdateNodeBuilder newInstance(ForceUpdateComponent.ComponentBuilder componentBuilder) {
    return new ForceUpdateNodeBuilder(componentBuilder);
  }

  @Override
  public ForceUpdateNodeBuilder get() {
    // The component builder is fetched on each call, so the provider is not consulted until a
    // builder is needed.
    return newInstance(provider.get());
  }
}
