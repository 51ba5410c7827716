/*
 * Supplies NotAuthTransferViewImpl instances that need no dependencies. The single ImporterFactory
 * lives in the nested holder and is returned by getInstance, and get() builds a new view through
 * newInstance on each call.
 */
package feature.notauthtransfer;

import dagger.internal.Factory;

public final class ImporterFactory implements Factory<NotAuthTransferViewImpl> {
    public static final class ImporterHolder {
        public static final ImporterFactory INSTANCE = new ImporterFactory();

        public static ImporterFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ImporterFactory getInstance() {
        return ImporterHolder.getInstance();
    }

    public static NotAuthTransferViewImpl newInstance() {
        return new NotAuthTransferViewImpl();
    }

    @Override
    public NotAuthTransferViewImpl get() {
        return newInstance();
    }
}
