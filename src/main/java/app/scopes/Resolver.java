/*
 * Holds the package fragment and resolver context for looking up one Java package's classes; it
 * only stores them and does no lookup itself.
 */
package app.scopes;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

/**
 * Finds the classes of one Java package.
 */
public final class Resolver {
    public final LazyJavaPackageFragment packageInfo;
    public final LazyJavaResolverContext context;

    public Resolver(LazyJavaPackageFragment packageInfo, LazyJavaResolverContext context) {
        this.packageInfo = packageInfo;
        this.context = context;
    }
}
