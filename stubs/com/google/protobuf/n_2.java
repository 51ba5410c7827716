package com.google.protobuf;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import parsing.ExtensionRegistry;
import parsing.MessageParser;

/**
 * Stand-in for protobuf's GeneratedMessageV3 (the code calls it and its builder under short
 * member names that the served protobuf-java doesn't have). A generated message writes and
 * sizes itself (r, m); c holds its unknown fields; f_2 is its field accessor table, which reaches
 * its fields through the generated getters and setters.
 */
public abstract class n_2 extends a_2 {
    /** alwaysUseFieldBuilders */
    protected static boolean d = false;

    protected a0_2 c;

    protected n_2() {
        c = a0_2.n();
    }

    /**
     * The builder's unknown fields are not taken over; protobuf's constructor copies them from the
     * builder.
     */
    protected n_2(b_2<?> builder) {
        c = a0_2.n();
    }

    /** getUnknownFields */
    public abstract a0_2 s();

    /** internalGetFieldAccessorTable */
    public abstract f_2 Q();

    /** isInitialized */
    public abstract boolean d();

    /** writeTo */
    public abstract void r(CodedOutputStream output) throws IOException;

    /** getSerializedSize */
    public abstract int m();

    /** getParserForType */
    public abstract MessageParser<? extends n_2> q();

    /** getDefaultInstanceForType */
    public abstract n_2 e();

    /** toBuilder */
    public abstract b_2<?> f();

    /** newBuilderForType */
    public abstract b_2<?> c();

    /** newBuilderForType(parent) */
    public abstract b_2<?> U(c_2 parent);

    /** getDescriptorForType */
    public Descriptors.b_2 l() {
        return Q().descriptor;
    }

    /** makeExtensionsImmutable */
    protected void T() {
    }

    /**
     * No check that the writer filled the array exactly; protobuf throws IllegalStateException
     * when space is left after writing.
     */
    public byte[] toByteArray() {
        byte[] out = new byte[m()];
        try {
            r(CodedOutputStream.newInstance(out));
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
        return out;
    }

    /** BuilderParent: told when a nested builder changed. */
    public interface c_2 {
        void markDirty();
    }

    /**
     * FieldAccessorTable: the message type and the camel-case names of its fields, reached through
     * the generated get and set methods once e(messageClass, builderClass) has named the classes.
     */
    public static final class f_2 {
        final Descriptors.b_2 descriptor;
        private final String[] camelCaseNames;
        private volatile Class<?> messageClass;
        private volatile Class<?> builderClass;

        public f_2(Descriptors.b_2 descriptor, String[] camelCaseNames) {
            this.descriptor = descriptor;
            this.camelCaseNames = camelCaseNames;
        }

        /** ensureFieldAccessorsInitialized */
        public f_2 e(Class<? extends n_2> messageClass, Class<? extends b_2<?>> builderClass) {
            this.messageClass = messageClass;
            this.builderClass = builderClass;
            return this;
        }

        private String name(Descriptors.f_2 field) {
            List<Descriptors.f_2> fields = descriptor.getFields();
            int index = fields.indexOf(field);
            if (index < 0) {
                throw new IllegalArgumentException("FieldDescriptor does not match message type.");
            }
            return camelCaseNames[index];
        }

        private static Object invoke(Class<?> type, String methodName, Object target, Object... args) {
            for (Method method : type.getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                    try {
                        return method.invoke(target, args);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            throw new UnsupportedOperationException(type.getName() + " has no " + methodName);
        }

        void set(b_2<?> builder, Descriptors.f_2 field, Object value) {
            invoke(builderClass, "set" + name(field), builder, value);
        }

        void add(b_2<?> builder, Descriptors.f_2 field, Object value) {
            invoke(builderClass, "add" + name(field), builder, value);
        }

        void merge(b_2<?> builder, s_2 other) {
            if (other.getClass() != messageClass) {
                throw new IllegalArgumentException("mergeFrom(Message) can only merge messages of the same type.");
            }
            // Every declared field is set from other's getter, replacing the builder's value;
            // protobuf's mergeFrom copies only fields set in other, appends repeated elements and
            // merges message fields, and compares descriptors rather than classes.
            for (Descriptors.f_2 field : descriptor.getFields()) {
                set(builder, field, invoke(messageClass, "get" + name(field), other));
            }
        }
    }

    /** GeneratedMessageV3.Builder */
    public abstract static class b_2<B extends b_2<B>> extends com.google.protobuf.a_2.a_3 {
        private final c_2 parent;
        private boolean dirty;

        protected b_2() {
            this(null);
        }

        protected b_2(c_2 parent) {
            this.parent = parent;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        /** internalGetFieldAccessorTable */
        public abstract f_2 X();

        /** getDescriptorForType */
        public Descriptors.b_2 l() {
            return X().descriptor;
        }

        /** getDefaultInstanceForType */
        public abstract n_2 e();

        /** build */
        public abstract n_2 a();

        /** buildPartial */
        public abstract n_2 g();

        @Override
        @SuppressWarnings("unchecked")
        public B clone() {
            try {
                return (B) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        /** setField */
        public B i(Descriptors.f_2 field, Object value) {
            X().set(this, field, value);
            return self();
        }

        /** addRepeatedField */
        public B p(Descriptors.f_2 field, Object value) {
            X().add(this, field, value);
            return self();
        }

        /** mergeFrom(message) */
        public B u0(s_2 other) {
            X().merge(this, other);
            return self();
        }

        /** onBuilt */
        protected void c0() {
            dirty = false;
        }

        /** onChanged */
        protected final void d0() {
            if (!dirty && parent != null) {
                parent.markDirty();
                dirty = true;
            }
        }

        /** setUnknownFields */
        public B T0(a0_2 unknownFields) {
            // The given unknown fields are ignored here and in N, unlike protobuf, which stores or
            // merges them into the builder.
            return self();
        }

        /** mergeUnknownFields */
        public B N(a0_2 unknownFields) {
            return self();
        }

        /** mergeFrom(input, extensionRegistry) */
        public abstract B v(e_2 input, ExtensionRegistry extensionRegistry) throws IOException;
    }
}
