package com.google.protobuf;

/** Stand-in for protobuf's AbstractMessage under the short name the code uses; b is the memoized size. */
public abstract class a_2 extends b_2 {
    protected int b = -1;

    /** AbstractMessage.Builder */
    public abstract static class a_3 extends b_2.a_2 {
        /** newUninitializedMessageException */
        public static UninitializedMessageException O(s_2 message) {
            return new UninitializedMessageException(message);
        }
    }
}
