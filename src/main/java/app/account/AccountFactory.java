package app.account;

import pushmessage.PushMessageNodeComponent;

public final class AccountFactory implements a40.d_2<PushMessageNodeBuilder> {
    public final f50.a_2<PushMessageNodeComponent.Builder> builderProvider;

    public AccountFactory(f50.a_2<PushMessageNodeComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static AccountFactory create(f50.a_2<PushMessageNodeComponent.Builder> builderProvider) {
        return new AccountFactory(builderProvider);
    }

    public static PushMessageNodeBuilder newInstance(PushMessageNodeComponent.Builder builder) {
        return new PushMessageNodeBuilder(builder);
    }

    @Override
    public PushMessageNodeBuilder get() {
        // Each call fetches a PushMessageNodeComponent.Builder anew and wraps it in a new
        // PushMessageNodeBuilder. Nothing is kept between calls.
        return newInstance(this.builderProvider.get());
    }
}
