/*
 * Dagger factory for TransferPredictionSearchInteractorImpl, which needs no dependencies, so one
 * stateless factory instance is shared.
 */
package app.di.transfers;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.search.prediction.TransferPredictionSearchInteractorImpl;

public final class TransferPredictionSearchInteractorFactory implements Factory<TransferPredictionSearchInteractorImpl> {

    // Holds the single shared factory instance.
    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is initialized, which the JVM does once, on first access to
         * the holder class.
         */
        public static final TransferPredictionSearchInteractorFactory INSTANCE = new TransferPredictionSearchInteractorFactory();

        public static TransferPredictionSearchInteractorFactory getInstance() {
            return INSTANCE;
        }
    }

    public static TransferPredictionSearchInteractorFactory create() {
        return SingletonHolder.getInstance();
    }

    public static TransferPredictionSearchInteractorImpl newInstance() {
        return new TransferPredictionSearchInteractorImpl();
    }

    @Override
    public TransferPredictionSearchInteractorImpl get() {
        // The factory is shared, but each get still builds a new interactor.
        return newInstance();
    }
}
