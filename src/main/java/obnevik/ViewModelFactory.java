/*
 * Produces AliasInvitationNodeBuilder objects by wrapping an AliasInvitationComponent.Builder.
 * Each get obtains one builder from the stored provider and constructs a new node builder around
 * it.
 */
package obnevik;

import dagger.internal.Factory;

import javax.inject.Provider;

import invitation.AliasInvitationComponent;

public final class ViewModelFactory implements Factory<AliasInvitationNodeBuilder> {
	public final Provider<AliasInvitationComponent.Builder> builderProvider;

	public ViewModelFactory(Provider<AliasInvitationComponent.Builder> builderProvider) {
		this.builderProvider = builderProvider;
	}

	public static ViewModelFactory create(Provider<AliasInvitationComponent.Builder> builderProvider) {
		return new ViewModelFactory(builderProvider);
	}

	/**
	 * The parameter is named builderProvider but receives the builder itself, already resolved.
	 */
	public static AliasInvitationNodeBuilder newInstance(
			AliasInvitationComponent.Builder builderProvider) {
		return new AliasInvitationNodeBuilder(builderProvider);
	}

	@Override
	public AliasInvitationNodeBuilder get() {
		return newInstance(builderProvider.get());
	}
}
