package app.navigation.types;

import android.os.CancellationSignal;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.base.Unit;
import app.checks.Checks;
import app.collections.ListUtils;
import app.core.LocationNameBinding;
import app.declarations.Declaration;
import app.declarations.NoValue;
import app.descriptors.ClassIds;
import app.finding.ClassSymbol;
import app.finding.FoundResult;
import app.finding.SignatureCache;
import app.functions.SuspendAction;
import app.helpers.ResultHelper;
import app.javaclasses.ClassIdMapper;
import app.javaclasses.ClassProto;
import app.javaclasses.JavaClassRef;
import app.javamodel.JavaClass;
import app.kinds.ClassKind;
import app.lambdas.ProtoLambda;
import app.lazy.LazyResolver;
import app.lazy.LazyTypeFactory;
import app.loading.ClassFinder;
import app.loading.ClassInfo;
import app.loading.Loader;
import app.loading.ProtoFinder;
import app.metadata.MetaContext;
import app.metadata.Metadata;
import app.models.ModelFactory;
import app.models.ModelProvider;
import app.models.ModelStore;
import app.models.ModelStoreImpl;
import app.modules.ModuleContext;
import app.names.ClassId;
import app.names.Name;
import app.names.PackageFqName;
import app.protos.ProtoDescriptor;
import app.resolution.Resolution;
import app.scopes.ClassScope;
import app.scopes.NotFound;
import app.scopes.Request;
import app.scopes.Resolved;
import app.scopes.Resolver;
import app.scopes.Scope;
import app.scopes.ScopeFunction;
import app.scopes.Unknown;
import app.sequences.Sequence;
import app.sequences.SequenceOps;
import app.sequences.Sequences;
import app.sessions.Session;
import app.support.FunctionBase;
import app.support.Reflections;
import app.symbols.ImportInfo;
import app.symbols.Member;
import app.symbols.PropertyMember;
import app.symbols.SymbolFactory;
import app.tables.Entry;
import app.tables.Table;
import app.text.Strings;
import app.ui.Brand;
import app.ui.PickerAdapter;
import app.views.ViewHost;

/**
 * One-argument function whose behaviour is picked by caseId. receiver$0 and arg0 are cast
 * differently in each case, so the creator must pass objects that match the id, or invoke throws
 * ClassCastException. Ids with no branch of their own, such as 1, take the default path.
 */
public final class DispatchLambda extends FunctionBase implements SuspendAction {
    public final int caseId;
    public final Object receiver$0;
    public final Object arg0;

    public DispatchLambda(Object receiver, int i, Object arg) {
        super(1);
        this.caseId = i;
        this.receiver$0 = receiver;
        this.arg0 = arg;
    }

    /**
     * The Throwable is ignored. Case 2 cancels the signal before the session. Every other id
     * removes arg0 from the host's handler, so a pending runnable does not run.
     */
    public final void invoke$onFailure(Throwable th) {
        switch (this.caseId) {
            case 2: {
                CancellationSignal cancellationSignal = (CancellationSignal) this.receiver$0;
                Checks.requireNotNull(cancellationSignal, "cancellationSignal");
                cancellationSignal.cancel();
                ResultHelper.cancel((Session) this.arg0);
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
            // Builds nav options. The animations start at -1, and ANIM_INIT may overwrite them.
            // Pop animations are always -1.
            case 0: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                Checks.requireNotNull(navOptionsBuilder, "$this$navOptions");
                NavOptionsLambdas navOptionsLambdas = NavOptionsLambdas.ANIM_INIT;
                AnimSpec animSpec = new AnimSpec();
                animSpec.enterAnim = -1;
                animSpec.exitAnim = -1;
                navOptionsLambdas.invoke(animSpec);
                AnimBuilder animBuilder = navOptionsBuilder.anim;
                animBuilder.enterAnim = animSpec.enterAnim;
                animBuilder.exitAnim = animSpec.exitAnim;
                animBuilder.popEnterAnim = -1;
                animBuilder.popExitAnim = -1;
                NavDestination navDestination = (NavDestination) this.receiver$0;
                // Non-graph destinations get only the animations, with no pop target.
                if (navDestination instanceof NavGraph) {
                    Checks.requireNotNull(navDestination, "<this>");
                    Sequence hierarchy = Sequences.generate(navDestination, NavOptionsLambdas.IS_ACTIVE);
                    NavController navController = (NavController) this.arg0;
                    Iterator iterator = hierarchy.iterator();
                    NavDestination hierarchyItem;
                    NavDestination currentDestination;
                    // Pop up to the graph's start destination unless the current destination's parent is in this hierarchy
                    do {
                        // The hierarchy ran out without matching the current destination's parent,
                        // so pop to the start destination.
                        if (!iterator.hasNext()) {
                            NavGraph graph = navController.getGraph();
                            // Follows START_CHILD from the graph's start node and takes the last
                            // element, so a nested start graph resolves to its innermost
                            // destination.
                            int startId = ((NavDestination) SequenceOps.last(Sequences.generate(graph.findNode(graph.startDestId, true), NavOptionsLambdas.START_CHILD))).id;
                            NavOptionsLambdas navOptionsLambdas2 = NavOptionsLambdas.POP_INIT;
                            // popUpToId is set before POP_INIT runs on a fresh builder. Only its
                            // inclusive flag is copied back.
                            navOptionsBuilder.popUpToId = startId;
                            PopUpToBuilder popUpToBuilder = new PopUpToBuilder();
                            navOptionsLambdas2.invoke(popUpToBuilder);
                            navOptionsBuilder.popUpToInclusive = popUpToBuilder.inclusive;
                            return Unit.INSTANCE;
                        }
                        hierarchyItem = (NavDestination) iterator.next();
                        currentDestination = navController.getCurrentDestination();
                    } while (!Checks.areEqual(hierarchyItem, currentDestination != null ? currentDestination.parent : null));
                }
                return Unit.INSTANCE;
            }
            case 2:
                invoke$onFailure((Throwable) obj);
                return Unit.INSTANCE;
            case 3: {
                Brand brand = (Brand) obj;
                Checks.requireNotNull(brand, "it");
                PickerAdapter pickerAdapter = (PickerAdapter) this.receiver$0;
                pickerAdapter.selection = (Brand) this.arg0;
                pickerAdapter.clickCallback.invoke(brand);
                // Selection is recorded before the callback runs, and the refresh is posted 250 ms
                // later. new Handler() binds to the calling thread's Looper and throws on a thread
                // without one.
                new Handler().postDelayed(new androidx.activity.b_2(9, pickerAdapter), 250L);
                return Unit.INSTANCE;
            }
            case 4: {
                Name name = (Name) obj;
                Checks.requireNotNull(name, "accessorName");
                Member member = (PropertyMember) this.receiver$0;
                // When the accessor name equals the member's own name, only the member is used.
                if (Checks.areEqual(member.getName(), name)) {
                    return com.bumptech.glide.d_2.Q(member);
                }
                Scope scope = (Scope) this.arg0;
                ArrayList names = Scope.collectNames(scope, name);
                // Results from collectOther come before those from collectNames.
                return ListUtils.concat(Scope.collectOther(scope, name), names);
            }
            case 5: {
                Name name2 = (Name) obj;
                Checks.requireNotNull(name2, "name");
                Scope scope = (Scope) this.receiver$0;
                // Known names are loaded as JVM classes. Otherwise a proto from knownMap is used.
                // null when neither path applies.
                if (!((Set) scope.knownNames.get()).contains(name2)) {
                    ClassProto classProto = (ClassProto) ((Map) scope.knownMap.get()).get(name2);
                    if (classProto != null) {
                        androidx.fragment.app.f_2 fVar = (androidx.fragment.app.f_2) this.arg0;
                        ModelStore modelStore = fVar.i();
                        ScopeFunction scopeFunction = new ScopeFunction(scope, 2);
                        ModelFactory modelFactory = new ModelFactory((ModelStoreImpl) modelStore, scopeFunction);
                        return SymbolFactory.create(fVar.i(), scope.context, name2, modelFactory, com.bumptech.glide.c_2.Y(fVar, classProto), ((ProtoFinder) ((ModuleContext) fVar.e).protoFinder).resolve(classProto));
                    }
                } else {
                    androidx.fragment.app.f_2 fVar2 = (androidx.fragment.app.f_2) this.arg0;
                    Loader loader = ((ModuleContext) fVar2.e).loader;
                    Declaration context = scope.context;
                    ClassId classId = ClassIds.getClassId(context);
                    // The context must have a class id here.
                    Checks.checkNotNull(classId);
                    ClassId nestedClassId = classId.createNested(name2);
                    PackageFqName packageFqName = nestedClassId.getPackageFqName();
                    Checks.checkExpected(packageFqName, "classId.packageFqName");
                    String replaceChars = Strings.replaceChars(nestedClassId.getRelativeClassName().asString(), '.', '$');
                    // Binary name: package a.b with relative name Outer.Inner gives
                    // "a.b.Outer$Inner". In the root package it is just "Outer$Inner".
                    String str = !packageFqName.isRoot() ? packageFqName.asString() + "." + replaceChars : replaceChars;
                    Class loadedClass = ResultHelper.tryLoadClass(loader.classLoader, str);
                    JavaClassRef javaClassRef = loadedClass != null ? new JavaClassRef(loadedClass) : null;
                    if (javaClassRef != null) {
                        return new ClassScope(fVar2, context, javaClassRef, null);
                    }
                }
                return null;
            }
            case 6: {
                Request request = (Request) obj;
                Checks.requireNotNull(request, "request");
                Resolver resolver = (Resolver) this.receiver$0;
                ClassId classId = new ClassId(resolver.packageInfo.packageFqName, request.name);
                JavaClass javaClass = request.javaClass;
                androidx.fragment.app.f_2 fVar3 = (androidx.fragment.app.f_2) this.arg0;
                FoundResult foundResult;
                // A request that already carries a Java class is loaded by that class's name.
                // Otherwise the finder searches by package plus request name.
                if (javaClass != null) {
                    ClassFinder classFinder = (ClassFinder) ((ModuleContext) fVar3.e).finder;
                    String fqName = ((JavaClassRef) javaClass).getFqName().asString();
                    Class loadedClass = ResultHelper.tryLoadClass(classFinder.classLoader, fqName);
                    if (loadedClass != null) {
                        ClassInfo loadedInfo = Reflections.toInfo(loadedClass);
                        foundResult = loadedInfo != null ? new FoundResult(loadedInfo) : null;
                    } else {
                        foundResult = null;
                    }
                } else {
                    foundResult = ((ClassFinder) ((ModuleContext) fVar3.e).finder).find(classId);
                }
                ClassSymbol classSymbol = foundResult != null ? foundResult.symbol : null;
                ClassId foundClassId = classSymbol != null ? ClassIdMapper.classIdOf(((ClassInfo) classSymbol).klass) : null;
                // Only top-level, non-local classes are resolved here
                if (foundClassId == null || foundClassId.relativeClassName.parent().isRoot() && !foundClassId.isLocal) {
                    Resolution resolution = Unknown.INSTANCE;
                    if (classSymbol != null) {
                        ClassInfo classInfo = (ClassInfo) classSymbol;
                        // A CLASS with metadata that deserializes gives Resolved. A CLASS without
                        // metadata, or whose deserialization gives null, stays Unknown. Any other
                        // kind is NotFound and ends in null.
                        if ((ClassKind) classInfo.header.kind == ClassKind.CLASS) {
                            SignatureCache signatureCache = ((ModuleContext) resolver.context.e).signatureCache;
                            Metadata metadata = signatureCache.findMetadata(classSymbol);
                            Declaration declaration;
                            if (metadata == null) {
                                declaration = null;
                            } else {
                                MetaContext metaContext = signatureCache.getContext();
                                ClassId symbolClassId = ClassIdMapper.classIdOf(classInfo.klass);
                                declaration = metaContext.classDeserializer.deserializeClass(symbolClassId, metadata);
                            }
                            if (declaration != null) {
                                resolution = new Resolved(declaration);
                            }
                        } else {
                            resolution = NotFound.INSTANCE;
                        }
                    }
                    if (resolution instanceof Resolved) {
                        return ((Resolved) resolution).declaration;
                    }
                    // Only Resolved, NotFound and Unknown are assigned above. Any other subtype
                    // reaches the throw.
                    if (!(resolution instanceof NotFound)) {
                        if (!(resolution instanceof Unknown)) {
                            throw new androidx.fragment.app.s_2();
                        }
                        // Unknown falls back to plain JVM loading, using the same binary-name rule
                        // as case 5.
                        if (javaClass == null) {
                            Loader loader2 = ((ModuleContext) ((androidx.fragment.app.f_2) this.arg0).e).loader;
                            PackageFqName packageFqName3 = classId.getPackageFqName();
                            Checks.checkExpected(packageFqName3, "classId.packageFqName");
                            String replaceChars2 = Strings.replaceChars(classId.getRelativeClassName().asString(), '.', '$');
                            String str2 = !packageFqName3.isRoot() ? packageFqName3.asString() + "." + replaceChars2 : replaceChars2;
                            Class loadedClass2 = ResultHelper.tryLoadClass(loader2.classLoader, str2);
                            javaClass = loadedClass2 != null ? new JavaClassRef(loadedClass2) : null;
                        }
                        PackageFqName javaFqName = javaClass == null ? null : ((JavaClassRef) javaClass).getFqName();
                        // A root name has no parent. A Java class is only scoped when its parent
                        // matches the resolver's package.
                        if (javaFqName != null && !javaFqName.isRoot()) {
                            PackageFqName parentFqName = javaFqName.parent();
                            ImportInfo importInfo = resolver.packageInfo;
                            if (Checks.areEqual(parentFqName, importInfo.packageFqName)) {
                                return new ClassScope((androidx.fragment.app.f_2) this.arg0, importInfo, javaClass, null);
                            }
                        }
                    }
                }
                return null;
            }
            case 7: {
                int intValue = ((Number) obj).intValue();
                // Table lookup by int key. On a miss, arg0 is called with the same key, and the
                // result is returned without being stored in entries.
                Entry entry = (Entry) ((Table) this.receiver$0).entries.get(intValue);
                return entry == null ? (Entry) ((SuspendAction) this.arg0).invoke(Integer.valueOf(intValue)) : entry;
            }
            case 8: {
                Name name3 = (Name) obj;
                Checks.requireNotNull(name3, "name");
                LocationNameBinding binding = (LocationNameBinding) this.receiver$0;
                // Names without a proto descriptor give null. Otherwise the type is built lazily
                // from the descriptor through ProtoLambda.
                ProtoDescriptor protoDescriptor = (ProtoDescriptor) ((Map) binding.entries).get(name3);
                if (protoDescriptor != null) {
                    LazyResolver lazyResolver = (LazyResolver) this.arg0;
                    return SymbolFactory.create(lazyResolver.moduleHolder.get(), lazyResolver, name3, (ModelProvider) binding.provider, new LazyTypeFactory(lazyResolver.moduleHolder.get(), new ProtoLambda(lazyResolver, 15, protoDescriptor)), NoValue.INSTANCE);
                }
                return null;
            }
            default:
                invoke$onFailure((Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
