package app.scopes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Members of one Java class: its functions, the names of its nested classes and its enum entries
 * by name.
 */
public final class Scope {
    public final ClassDescriptor context;
    public final LazyJavaClassMemberScope members;
    public final Supplier<Set<Name>> knownNames;
    public final Supplier<Map<Name, JavaField>> knownMap;

    public Scope(ClassDescriptor context, LazyJavaClassMemberScope members, Supplier<Set<Name>> knownNames, Supplier<Map<Name, JavaField>> knownMap) {
        this.context = context;
        this.members = members;
        this.knownNames = knownNames;
        this.knownMap = knownMap;
    }

    /**
     * Functions of that name the class inherits from its supertypes.
     */
    public static ArrayList collectNames(Scope scope, Name name) {
        ArrayList functions = new ArrayList();
        for (KotlinType supertype : scope.context.getTypeConstructor().getSupertypes()) {
            functions.addAll(supertype.getMemberScope().getContributedFunctions(name, NoLookupLocation.FROM_REFLECTION));
        }
        return functions;
    }

    /**
     * Functions of that name in the class itself.
     */
    public static Collection collectOther(Scope scope, Name name) {
        return scope.members.getContributedFunctions(name, NoLookupLocation.FROM_REFLECTION);
    }
}
