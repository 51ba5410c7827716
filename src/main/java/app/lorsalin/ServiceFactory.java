/*
 * Hands out one shared factory through a nested holder class. Even so, each get or newInstance
 * call builds a fresh PinCalculatorViewImpl, which takes no dependencies.
 */
package app.lorsalin;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<PinCalculatorViewImpl> {
	@Override
	public PinCalculatorViewImpl get() {
		return newInstance();
	}

	public static ServiceFactory getInstance() {
		return SingletonHolder.getInstance();
	}

	public static PinCalculatorViewImpl newInstance() {
		return new PinCalculatorViewImpl();
	}

	/**
	 * The JVM initializes this holder, and so INSTANCE, only on first access.
	 */
	public static final class SingletonHolder {
		public static final ServiceFactory INSTANCE = new ServiceFactory();

		public static ServiceFactory getInstance() {
			return INSTANCE;
		}
	}
}
