package r5;

/**
 * Stand-in for Google Pay's TokenStatus (play-services-tapandpay, not served) under the short
 * name the code uses: X() is the token state.
 */
public final class b_2 {
    private final int tokenState;

    public b_2(int tokenState) {
        this.tokenState = tokenState;
    }

    /** getTokenState */
    public int X() {
        return tokenState;
    }
}
