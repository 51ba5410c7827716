package com.sybetra.mtp;

/**
 * @param <E> type of the elements returned by {@link #getFirst()} and {@link #getSecond()}
 */
/*package*/ abstract class VisitableNode<E> {

    public VisitableNode() {
    }

    /**
     * Passes this node to the given visitor and returns its result.
     *
     * @param visitor the visitor
     * @return the visitor's result
     */
    public String accept(final CipherKey visitor) {
        // The result is always a String, whatever E is.
        return visitor.visit(this);
    }

    public abstract E getFirst();

    public abstract E getSecond();
}
