/*
 * Produces CardsFlowBuilder objects that need no dependencies. One factory instance is shared
 * through InstanceHolder, and each get() or createItem() call constructs a new CardsFlowBuilder.
 */
package cards;

import dagger.internal.Factory;

public final class CardsListFactory implements Factory<CardsFlowBuilder> {
    public static CardsListFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public CardsFlowBuilder get() {
        return createItem();
    }

    public static CardsFlowBuilder createItem() {
        return new CardsFlowBuilder();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, so the shared factory
     * exists only once it is first used.
     */
    public static final class InstanceHolder {
        public static final CardsListFactory INSTANCE = new CardsListFactory();

        public static CardsListFactory getInstance() {
            return INSTANCE;
        }
    }
}
