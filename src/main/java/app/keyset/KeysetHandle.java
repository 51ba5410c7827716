/*
 * An empty final class that takes all its behavior from FileExtensionsKt.
 */
package app.keyset;

public final class KeysetHandle extends FileExtensionsKt {

}
