package f50;

/**
 * javax.inject.Provider under the short name that the generated factories use. A factory of either
 * kind passes where a javax.inject.Provider is asked for; a plain javax.inject.Provider passes here
 * as a method reference ({@code provider::get}).
 */
public interface a_2<T> extends Provider<T> {
}
