/*
 * Carries the ClassDescriptor produced by deserializing the found class, as the successful case of
 * Resolution.
 */
package app.scopes;

import app.resolution.Resolution;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * The class was found and deserialized.
 */
public final class Resolved extends Resolution {
    public final ClassDescriptor declaration;

    public Resolved(ClassDescriptor declaration) {
        this.declaration = declaration;
    }
}
