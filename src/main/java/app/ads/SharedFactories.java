/*
 * Exposes one TypedFactory, created with argument 2 when the class is initialized, for callers to
 * share.
 */
package app.ads;

public final class SharedFactories {
  public static final common.TypedFactory SHARED_FACTORY = new common.TypedFactory(2);
}
