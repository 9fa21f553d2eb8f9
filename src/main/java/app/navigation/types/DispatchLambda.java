/*
 * One-argument callback that runs unrelated jobs chosen by caseId, with receiver$0 and arg0
 * holding the two captured objects that each job casts to its own types. Case 0 fills in
 * navigation options with enter and exit animations, plus a pop-up-to rule for some graph
 * destinations. Case 2, case 1 and unlisted ids run a cleanup on failure. Case 3 records a picker
 * selection. Cases 4, 5, 6 and 8 resolve Kotlin reflection descriptors by name, and case 7 looks
 * up a table entry with a fallback.
 */
package app.navigation.types;

import android.os.CancellationSignal;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import app.resolution.Resolution;
import app.scopes.NotFound;
import app.scopes.Request;
import app.scopes.Resolved;
import app.scopes.Resolver;
import app.scopes.Scope;
import app.scopes.Unknown;
import app.tables.Entry;
import app.tables.Table;
import app.ui.Brand;
import app.ui.PickerAdapter;
import app.views.ViewHost;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;

public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Shared by invoke and invoke$onFailure, so id 2 means cancellation in both and other ids
     * reach the handler cleanup.
     */
    public final int caseId;
    public final Object receiver$0;
    public final Object arg0;

    /**
     * The argument order is receiver, then case id, then arg. A wrong type in either captured slot
     * only shows up as ClassCastException when invoke runs.
     */
    public DispatchLambda(Object receiver, int i, Object arg) {
        super(1);
        this.caseId = i;
        this.receiver$0 = receiver;
        this.arg0 = arg;
    }

    /**
     * The throwable itself is ignored; only the captured objects matter. Case 2 cancels the
     * CancellationSignal in receiver$0 and the coroutine Job in arg0. Any other id removes the
     * Runnable in arg0 from the ViewHost's handler, so a pending post of it does not run.
     */
    public final void invoke$onFailure(Throwable th) {
        switch (this.caseId) {
            case 2: {
                CancellationSignal cancellationSignal = (CancellationSignal) this.receiver$0;
                Intrinsics.checkNotNullParameter(cancellationSignal, "cancellationSignal");
                cancellationSignal.cancel();
                ((Job) this.arg0).cancel(null);
                return;
            }
            default:
                ((ViewHost) this.receiver$0).handler.removeCallbacks((Runnable) this.arg0);
                return;
        }
    }

    @Override // app.functions.SuspendAction
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
                // Both animations start at -1, and the spec is handed to ANIM_INIT before its
                // enter and exit values are copied into the builder below.
                NavOptionsLambdas navOptionsLambdas = NavOptionsLambdas.ANIM_INIT;
                AnimBuilder animSpec = new AnimBuilder();
                animSpec.setEnter(-1);
                animSpec.setExit(-1);
                navOptionsLambdas.invoke(animSpec);
                // The builder takes the enter and exit animations; pop animations stay -1.
                navOptionsBuilder.anim(animBuilder -> {
                    animBuilder.setEnter(animSpec.getEnter());
                    animBuilder.setExit(animSpec.getExit());
                    return Unit.INSTANCE;
                });
                // Only a NavGraph destination can get a pop-up-to rule; any other destination
                // returns with the animations alone.
                NavDestination navDestination = (NavDestination) this.receiver$0;
                if (navDestination instanceof NavGraph) {
                    Intrinsics.checkNotNullParameter(navDestination, "<this>");
                    // The sequence starts at the graph itself, and each next element is IS_ACTIVE
                    // applied to the previous one; generateSequence ends when that function
                    // returns null.
                    Sequence hierarchy = SequencesKt.generateSequence(navDestination, NavOptionsLambdas.IS_ACTIVE);
                    NavController navController = (NavController) this.arg0;
                    Iterator iterator = hierarchy.iterator();
                    NavDestination hierarchyItem;
                    NavDestination currentDestination;
                    // Pop up to the graph's start destination unless the current destination's parent is in this hierarchy
                    do {
                        if (!iterator.hasNext()) {
                            NavGraph graph = navController.getGraph();
                            // Takes the id of the last element reached by applying START_CHILD
                            // repeatedly from the root graph's start node. Example: if the start
                            // node is A and START_CHILD maps A to B and B to null, startId is B's
                            // id.
                            int startId = ((NavDestination) SequencesKt.last(SequencesKt.generateSequence(graph.findNode(graph.getStartDestination()), NavOptionsLambdas.START_CHILD))).getId();
                            NavOptionsLambdas navOptionsLambdas2 = NavOptionsLambdas.POP_INIT;
                            // The target is set twice: setPopUpTo records the id, then popUpTo
                            // applies the inclusive flag that POP_INIT left on a scratch
                            // PopUpToBuilder.
                            navOptionsBuilder.setPopUpTo(startId);
                            PopUpToBuilder popUpToBuilder = new PopUpToBuilder();
                            navOptionsLambdas2.invoke(popUpToBuilder);
                            navOptionsBuilder.popUpTo(startId, popUpTo -> {
                                popUpTo.setInclusive(popUpToBuilder.getInclusive());
                                return Unit.INSTANCE;
                            });
                            return Unit.INSTANCE;
                        }
                        hierarchyItem = (NavDestination) iterator.next();
                        // Read again on every step. With no current destination the parent
                        // compared is null, which never equals a hierarchy item, so the loop runs
                        // to the end and the pop rule is added.
                        currentDestination = navController.getCurrentDestination();
                    } while (!Intrinsics.areEqual(hierarchyItem, currentDestination != null ? currentDestination.getParent() : null));
                }
                return Unit.INSTANCE;
            }
            case 2:
                invoke$onFailure((Throwable) obj);
                return Unit.INSTANCE;
            case 3: {
                Brand brand = (Brand) obj;
                Intrinsics.checkNotNullParameter(brand, "it");
                // The selection comes from arg0 and is stored before the click callback runs, so
                // the callback already sees it; the callback itself receives the tapped brand from
                // obj.
                PickerAdapter pickerAdapter = (PickerAdapter) this.receiver$0;
                pickerAdapter.selection = (Brand) this.arg0;
                pickerAdapter.clickCallback.invoke(brand);
                // Redraws the list 250 ms later on a Handler bound to the calling thread's Looper.
                // The no-argument Handler constructor throws if that thread has no Looper.
                new Handler().postDelayed(pickerAdapter::notifyDataSetChanged, 250L);
                return Unit.INSTANCE;
            }
            case 4: {
                Name name = (Name) obj;
                Intrinsics.checkNotNullParameter(name, "accessorName");
                CallableMemberDescriptor member = (SimpleFunctionDescriptor) this.receiver$0;
                // When the looked-up name equals the captured function's own name, that function
                // alone is returned. Otherwise the result is collectOther's items followed by
                // collectNames' items from the scope.
                if (Intrinsics.areEqual(member.getName(), name)) {
                    return CollectionsKt.listOf(member);
                }
                Scope scope = (Scope) this.arg0;
                ArrayList names = Scope.collectNames(scope, name);
                return CollectionsKt.plus(Scope.collectOther(scope, name), names);
            }
            case 5: {
                Name name2 = (Name) obj;
                Intrinsics.checkNotNullParameter(name2, "name");
                Scope scope = (Scope) this.receiver$0;
                // A name in knownNames is searched as a nested Java class. Any other name is tried
                // as an enum entry field from knownMap, and a name found in neither yields null.
                if (!((Set) scope.knownNames.get()).contains(name2)) {
                    JavaField classProto = (JavaField) ((Map) scope.knownMap.get()).get(name2);
                    if (classProto != null) {
                        LazyJavaResolverContext fVar = (LazyJavaResolverContext) this.arg0;
                        StorageManager modelStore = fVar.getStorageManager();
                        // The enum entry's members are the names of the class's functions and
                        // properties.
                        Function0 scopeFunction = () -> SetsKt.plus(scope.members.getFunctionNames(), (Iterable) scope.members.getVariableNames());
                        NotNullLazyValue modelFactory = modelStore.createLazyValue(scopeFunction);
                        // Builds a synthetic enum entry descriptor owned by scope.context, with
                        // annotations resolved from the field and a source element made for it.
                        // The member name set is computed lazily on first use.
                        return EnumEntrySyntheticClassDescriptor.create(fVar.getStorageManager(), scope.context, name2, modelFactory, LazyJavaAnnotationsKt.resolveAnnotations(fVar, classProto), fVar.getComponents().getSourceElementFactory().source(classProto));
                    }
                } else {
                    LazyJavaResolverContext fVar2 = (LazyJavaResolverContext) this.arg0;
                    JavaClassFinder loader = fVar2.getComponents().getFinder();
                    ClassDescriptor context = scope.context;
                    ClassId classId = DescriptorUtilsKt.getClassId(context);
                    // Throws here when the context class has no ClassId, since a nested id cannot
                    // be built without one.
                    Intrinsics.checkNotNull(classId);
                    // Example: a context class with id a/b/Outer and the name Inner give
                    // a/b/Outer.Inner; if the finder has no such class, the case returns null.
                    ClassId nestedClassId = classId.createNestedClassId(name2);
                    JavaClass javaClassRef = loader.findClass(new JavaClassFinder.Request(nestedClassId, null, null));
                    if (javaClassRef != null) {
                        return new LazyJavaClassDescriptor(fVar2, context, javaClassRef, null);
                    }
                }
                return null;
            }
            case 6: {
                Request request = (Request) obj;
                Intrinsics.checkNotNullParameter(request, "request");
                Resolver resolver = (Resolver) this.receiver$0;
                // Built from the package fragment's FqName and the requested short name, so
                // package a.b and name C give a/b/C. This id drives the lookups when the request
                // carries no JavaClass.
                ClassId classId = new ClassId(resolver.packageInfo.getFqName(), request.name);
                JavaClass javaClass = request.javaClass;
                LazyJavaResolverContext fVar3 = (LazyJavaResolverContext) this.arg0;
                KotlinClassFinder.Result foundResult;
                // A known JavaClass is looked up directly; otherwise the Kotlin class finder
                // searches by class id.
                if (javaClass != null) {
                    KotlinClassFinder classFinder = fVar3.getComponents().getKotlinClassFinder();
                    foundResult = classFinder.findKotlinClassOrContent(javaClass, JvmMetadataVersion.INSTANCE);
                } else {
                    foundResult = fVar3.getComponents().getKotlinClassFinder().findKotlinClassOrContent(classId, JvmMetadataVersion.INSTANCE);
                }
                KotlinJvmBinaryClass classSymbol = foundResult != null ? foundResult.toKotlinJvmBinaryClass() : null;
                // The found binary class must be a ReflectKotlinClass, because its Java class
                // supplies the id that the top-level check below reads.
                ClassId foundClassId = classSymbol != null ? ReflectClassUtilKt.getClassId(((ReflectKotlinClass) classSymbol).getKlass()) : null;
                // Only top-level, non-local classes are resolved here
                if (foundClassId == null || foundClassId.getRelativeClassName().parent().isRoot() && !foundClassId.isLocal()) {
                    // Starts as Unknown and changes only when a binary class was found. A
                    // CLASS-kind header whose metadata deserializes gives Resolved, a header of
                    // any other kind gives NotFound, and metadata that yields no descriptor leaves
                    // Unknown.
                    Resolution resolution = Unknown.INSTANCE;
                    if (classSymbol != null) {
                        ReflectKotlinClass classInfo = (ReflectKotlinClass) classSymbol;
                        if (classInfo.getClassHeader().getKind() == KotlinClassHeader.Kind.CLASS) {
                            DeserializedDescriptorResolver signatureCache = resolver.context.getComponents().getDeserializedDescriptorResolver();
                            ClassData metadata = signatureCache.readClassData$descriptors_jvm(classSymbol);
                            ClassDescriptor declaration;
                            if (metadata == null) {
                                declaration = null;
                            } else {
                                DeserializationComponents metaContext = signatureCache.getComponents();
                                ClassId symbolClassId = ReflectClassUtilKt.getClassId(classInfo.getKlass());
                                declaration = metaContext.getClassDeserializer().deserializeClass(symbolClassId, metadata);
                            }
                            if (declaration != null) {
                                resolution = new Resolved(declaration);
                            }
                        } else {
                            resolution = NotFound.INSTANCE;
                        }
                    }
                    // Resolved returns the Kotlin descriptor, and NotFound returns null without a
                    // Java fallback. Unknown falls through to a Java class lookup by the same id.
                    if (resolution instanceof Resolved) {
                        return ((Resolved) resolution).declaration;
                    }
                    if (!(resolution instanceof NotFound)) {
                        if (!(resolution instanceof Unknown)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        if (javaClass == null) {
                            JavaClassFinder loader2 = ((LazyJavaResolverContext) this.arg0).getComponents().getFinder();
                            javaClass = loader2.findClass(new JavaClassFinder.Request(classId, null, null));
                        }
                        FqName javaFqName = javaClass == null ? null : javaClass.getFqName();
                        // The Java fallback accepts only a class whose parent FqName is exactly
                        // this package. Example: package a.b accepts a.b.C but not a.b.C.D or x.C.
                        if (javaFqName != null && !javaFqName.isRoot()) {
                            FqName parentFqName = javaFqName.parent();
                            LazyJavaPackageFragment importInfo = resolver.packageInfo;
                            if (Intrinsics.areEqual(parentFqName, importInfo.getFqName())) {
                                return new LazyJavaClassDescriptor((LazyJavaResolverContext) this.arg0, importInfo, javaClass, null);
                            }
                        }
                    }
                }
                return null;
            }
            case 7: {
                int intValue = ((Number) obj).intValue();
                // The int argument indexes the table's entries. A missing entry is produced by
                // calling the function in arg0 with the same index, and that result is returned.
                Entry entry = (Entry) ((Table) this.receiver$0).entries.get(intValue);
                return entry == null ? (Entry) ((Function1) this.arg0).invoke(Integer.valueOf(intValue)) : entry;
            }
            case 8: {
                Name name3 = (Name) obj;
                Intrinsics.checkNotNullParameter(name3, "name");
                EnumEntries binding = (EnumEntries) this.receiver$0;
                // Looks the name up in the proto entry map; an unknown name yields null.
                ProtoBuf.EnumEntry protoDescriptor = (ProtoBuf.EnumEntry) ((Map) binding.entries).get(name3);
                if (protoDescriptor != null) {
                    DeserializedClassDescriptor lazyResolver = (DeserializedClassDescriptor) this.arg0;
                    // The entry's annotations are loaded from its proto when first read.
                    Function0 protoLambda = () -> CollectionsKt.toList(lazyResolver.getC().getComponents().getAnnotationAndConstantLoader().loadEnumEntryAnnotations(lazyResolver.getThisAsProtoContainer$deserialization(), protoDescriptor));
                    // The lazy member provider passed in is the binding's own; the annotations are
                    // built for this entry only, and the descriptor gets no source element.
                    return EnumEntrySyntheticClassDescriptor.create(lazyResolver.getC().getStorageManager(), lazyResolver, name3, (NotNullLazyValue) binding.provider, new DeserializedAnnotations(lazyResolver.getC().getStorageManager(), protoLambda), SourceElement.NO_SOURCE);
                }
                return null;
            }
            default:
                // Case 1 and any unlisted id land here and run the handler-cleanup branch of
                // invoke$onFailure.
                invoke$onFailure((Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
