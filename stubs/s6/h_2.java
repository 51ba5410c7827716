package s6;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.f_2;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import x6.v_2;

/**
 * Tink's KeyTypeManager under the short name and member names the code uses (its key protos
 * are the x6 stand-ins, so this is Tink's key-manager contract rather than Tink's class): c() is
 * the key type url, f() the key material type, g parses a key, i validates one, e() makes new
 * keys; the primitive factories given to the constructor make primitives from a key.
 */
public abstract class h_2<K extends MessageLite> {
    private final Class<K> keyClass;
    private final Map<Class<?>, b_2<?, K>> factories = new HashMap<>();

    @SafeVarargs
    protected h_2(Class<K> keyClass, b_2<?, K>... primitiveFactories) {
        this.keyClass = keyClass;
        for (b_2<?, K> factory : primitiveFactories) {
            factories.put(factory.primitiveClass, factory);
        }
    }

    public final Class<K> getKeyClass() {
        return keyClass;
    }

    public abstract int getVersion();

    /** getKeyType */
    public abstract String c();

    /** keyMaterialType */
    public abstract v_2.c_2 f();

    /** parseKey */
    public abstract K g(f_2 byteString) throws InvalidProtocolBufferException;

    /** validateKey */
    public abstract void i(K key) throws GeneralSecurityException;

    /** keyFactory */
    public abstract a_2<?, K> e();

    /** getPrimitive: the primitive of the given class made from the key. */
    public final <P> P getPrimitive(K key, Class<P> primitiveClass) throws GeneralSecurityException {
        b_2<?, K> factory = factories.get(primitiveClass);
        if (factory == null) {
            throw new IllegalArgumentException("Requested primitive class " + primitiveClass.getCanonicalName() + " not supported.");
        }
        return primitiveClass.cast(factory.a(key));
    }

    /** KeyTypeManager.KeyFactory: a makes a key from a format, c parses a format, d validates one. */
    public abstract static class a_2<F extends MessageLite, K> {
        private final Class<F> formatClass;

        public a_2(Class<F> formatClass) {
            this.formatClass = formatClass;
        }

        public final Class<F> getKeyFormatClass() {
            return formatClass;
        }

        /** createKey */
        public abstract K a(F format) throws GeneralSecurityException;

        /** parseKeyFormat */
        public abstract F c(f_2 byteString) throws InvalidProtocolBufferException;

        /** validateKeyFormat */
        public abstract void d(F format) throws GeneralSecurityException;
    }

    /** KeyTypeManager.PrimitiveFactory: a makes the primitive from a key. */
    public abstract static class b_2<P, K> {
        private final Class<P> primitiveClass;

        public b_2(Class<P> primitiveClass) {
            this.primitiveClass = primitiveClass;
        }

        public final Class<P> getPrimitiveClass() {
            return primitiveClass;
        }

        /** getPrimitive */
        public abstract P a(K key) throws GeneralSecurityException;
    }
}
