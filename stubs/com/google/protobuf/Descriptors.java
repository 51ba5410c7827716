package com.google.protobuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for protobuf's Descriptors, under the short names the code uses: g_2 is a file
 * descriptor built from the serialized FileDescriptorProto that generated code carries (its
 * message types, l()), b_2 a message type, f_2 a field.
 */
public final class Descriptors {
    private Descriptors() {
    }

    /** FieldDescriptor: a field's name and number. */
    public static final class f_2 {
        private final String name;
        private final int number;

        f_2(String name, int number) {
            this.name = name;
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }

    /** Descriptor: a message type's name and fields. */
    public static final class b_2 {
        private final String fullName;
        private final List<f_2> fields;

        b_2(String fullName, List<f_2> fields) {
            this.fullName = fullName;
            this.fields = Collections.unmodifiableList(fields);
        }

        public String getFullName() {
            return fullName;
        }

        public List<f_2> getFields() {
            return fields;
        }
    }

    /** FileDescriptor */
    public static final class g_2 {
        private final List<b_2> messageTypes;

        private g_2(List<b_2> messageTypes) {
            this.messageTypes = Collections.unmodifiableList(messageTypes);
        }

        /** getMessageTypes */
        public List<b_2> l() {
            return messageTypes;
        }

        /** InternalDescriptorAssigner: given the built file descriptor. */
        public interface a_2 {
            j_2 a(g_2 root);
        }

        /**
         * internalBuildGeneratedFileFrom: the serialized FileDescriptorProto is the given strings
         * joined, one char a byte.
         */
        public static void q(String[] descriptorDataParts, g_2[] dependencies, a_2 descriptorAssigner) {
            // The dependencies argument is ignored and the registry the assigner returns is
            // dropped, whereas protobuf links the file to its dependencies and updates it with a
            // returned registry.
            StringBuilder joined = new StringBuilder();
            for (String part : descriptorDataParts) {
                joined.append(part);
            }
            g_2 file;
            try {
                file = parseFile(joined.toString().getBytes(StandardCharsets.ISO_8859_1));
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalArgumentException("Failed to parse protocol buffer descriptor for generated code.", e);
            }
            descriptorAssigner.a(file);
        }

        private static g_2 parseFile(byte[] data) throws InvalidProtocolBufferException {
            String packageName = "";
            List<byte[]> messages = new ArrayList<>();
            e_2 input = e_2.newInstance(data);
            // Only the package (field 2) and top-level message types (field 4) are read; protobuf
            // also keeps enums, services, options and dependencies.
            for (int tag; (tag = input.D()) != 0; ) {
                if (tag == 18) {
                    packageName = input.readString();
                } else if (tag == 34) {
                    messages.add(input.l().toByteArray());
                } else {
                    input.I(tag);
                }
            }
            List<b_2> types = new ArrayList<>();
            for (byte[] message : messages) {
                types.add(parseMessage(packageName, message));
            }
            return new g_2(types);
        }

        private static b_2 parseMessage(String packageName, byte[] data) throws InvalidProtocolBufferException {
            String name = "";
            List<f_2> fields = new ArrayList<>();
            e_2 input = e_2.newInstance(data);
            // Nested message types are skipped, and parseField reads no field type or label, all
            // of which protobuf's descriptors expose.
            for (int tag; (tag = input.D()) != 0; ) {
                if (tag == 10) {
                    name = input.readString();
                } else if (tag == 18) {
                    fields.add(parseField(input.l().toByteArray()));
                } else {
                    input.I(tag);
                }
            }
            return new b_2(packageName.isEmpty() ? name : packageName + "." + name, fields);
        }

        private static f_2 parseField(byte[] data) throws InvalidProtocolBufferException {
            String name = "";
            int number = 0;
            e_2 input = e_2.newInstance(data);
            for (int tag; (tag = input.D()) != 0; ) {
                if (tag == 10) {
                    name = input.readString();
                } else if (tag == 24) {
                    number = input.readInt32();
                } else {
                    input.I(tag);
                }
            }
            return new f_2(name, number);
        }
    }
}
