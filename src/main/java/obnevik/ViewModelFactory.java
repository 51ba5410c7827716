package obnevik;

import dagger.internal.Factory;

import javax.inject.Provider;

import invitation.AliasInvitationComponent;

/**
 * Creates an ObneVikNodeBuilder around an AliasInvitationComponent.Builder, requesting a
 * builder from the provider on each get call.
 */
public final class ViewModelFactory implements Factory<ObneVikNodeBuilder> {
	public final Provider<AliasInvitationComponent.Builder> builderProvider;

	public ViewModelFactory(Provider<AliasInvitationComponent.Builder> builderProvider) {
		this.builderProvider = builderProvider;
	}

	public static ViewModelFactory create(Provider<AliasInvitationComponent.Builder> builderProvider) {
		return new ViewModelFactory(builderProvider);
	}

	public static ObneVikNodeBuilder newInstance(
			AliasInvitationComponent.Builder builderProvider) {
		return new ObneVikNodeBuilder(builderProvider);
	}

	@Override
	public ObneVikNodeBuilder get() {
		return newInstance(builderProvider.get());
	}
}
