package modules

/** The detailed transfer component's builder under the name that its generated factory gives it. */
interface ConfigModule {
    interface Builder : app.modules.TransferDetailedComponent.Builder
}
