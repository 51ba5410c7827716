package com.google.protobuf;

import parsing.ExtensionRegistry;
import parsing.MessageParser;

/** Stand-in for protobuf's AbstractParser under the short name the code uses. */
public abstract class c_2<T> implements MessageParser<T> {
    @Override
    public T a(byte[] data) throws InvalidProtocolBufferException {
        return b(e_2.newInstance(data), ExtensionRegistry.getEmptyRegistry());
    }
}
