package parsing;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.e_2;

/**
 * Stand-in for protobuf's Parser under the further name the code uses: a(bytes) parses a whole
 * message, b(input, registry) parses one from a CodedInputStream (e_2).
 */
public interface MessageParser<T> {
    /** parseFrom(bytes) */
    T a(byte[] data) throws InvalidProtocolBufferException;

    /** parsePartialFrom(input, registry) */
    T b(e_2 input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;
}
