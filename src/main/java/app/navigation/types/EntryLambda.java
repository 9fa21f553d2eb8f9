/*
 * One-argument callback switched by caseId. Case 0 takes a back stack entry, sets both shared
 * BooleanRef flags to true, and then pops the controller's back stack at the entry's destination.
 * Any other case takes a KotlinTypeRefiner, calls release on the ScopeHolder in the first slot and
 * returns null.
 */
package app.navigation.types;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.typescopes.ScopeHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public final class EntryLambda extends Lambda implements Function1 {
    public final int caseId;
    public final Object navController;
    public final Object backStack;
    public final Object owner;
    public final boolean isSaved;
    public final Object argument;

    /**
     * The parameter names differ from the fields: the first flag goes into navController, the
     * second into backStack, and the controller into owner.
     */
    public EntryLambda(Object booleanHolder, Object booleanHolder2, Object navController, boolean z, Object options, int i) {
        super(1);
        this.caseId = i;
        this.navController = booleanHolder;
        this.backStack = booleanHolder2;
        this.owner = navController;
        this.isSaved = z;
        this.argument = options;
    }

    @Override // app.functions.SuspendAction
    public final Object invoke(Object obj) {
        int i = this.caseId;
        // The first slot holds a BooleanRef in case 0 and a ScopeHolder in every other case, so
        // callers must pass the type matching the case id.
        Object obj2 = this.navController;
        switch (i) {
            case 0:
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj;
                // A null entry throws here, before either flag is touched.
                Intrinsics.checkNotNullParameter(backStackEntry, "entry");
                ((Ref.BooleanRef) obj2).element = true;
                ((Ref.BooleanRef) this.backStack).element = true;
                NavController navController = (NavController) this.owner;
                // Pops the entry's destination with it.
                navController.popBackStack(backStackEntry.getDestination().getId(), true);
                return Unit.INSTANCE;
            default:
                KotlinTypeRefiner kotlinTypeRefiner = (KotlinTypeRefiner) obj;
                Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
                ((ScopeHolder) obj2).release();
                return null;
        }
    }
}
