package com.sybetra.mtp;

/**
 * Every getter returns -1, so all six values of this provider always read as unset.
 */
class UnsetValueProvider implements IntProvider {

    public UnsetValueProvider() {
    }

    @Override
    public int getFirstValue() {
        return -1;
    }

    @Override
    public int getSecondValue() {
        return -1;
    }

    @Override
    public int getThirdValue() {
        return -1;
    }

    @Override
    public int getFourthValue() {
        return -1;
    }

    @Override
    public int getFifthValue() {
        return -1;
    }

    @Override
    public int getSixthValue() {
        return -1;
    }
}
