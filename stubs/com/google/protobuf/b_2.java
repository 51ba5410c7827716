package com.google.protobuf;

import java.io.IOException;

import parsing.ExtensionRegistry;

/** Stand-in for protobuf's AbstractMessageLite under the short name the code uses; a is the memoized hash code. */
public abstract class b_2 implements s_2 {
    protected int a = 0;

    /** AbstractMessageLite.Builder: z merges a message read from the input. */
    public abstract static class a_2 implements Cloneable {
        /** mergeFrom(input, extensionRegistry) */
        public abstract a_2 z(e_2 input, ExtensionRegistry extensionRegistry) throws IOException;
    }
}
