package f50;

/**
 * javax.inject.Provider under a further name, for the factories that name it in full. Every
 * f50.a_2 (and so every a40.d_2 factory) is one.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
