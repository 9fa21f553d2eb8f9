package app.scopes;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * A class to find in a package by name; javaClass is set when the Java class is already known.
 */
public final class Request {
    public final Name name;
    public final JavaClass javaClass;

    public Request(Name name, JavaClass javaClass) {
        this.name = name;
        this.javaClass = javaClass;
    }
}
