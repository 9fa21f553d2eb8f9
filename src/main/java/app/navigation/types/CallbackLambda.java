/*
 * One-argument callback whose behaviour is fixed at construction by caseId. Case 0 takes a back
 * stack entry. It flips the shared Ref.BooleanRef held in state to true, then navigates the held
 * NavController to the held destination's id with the held Bundle. Any other case takes a
 * KotlinTypeRefiner, reads the descriptor held in state and returns null.
 */
package app.navigation.types;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public final class CallbackLambda extends Lambda implements Function1 {
    /**
     * Picks the branch in invoke: 0 is the navigation callback, and every other value is the
     * descriptor branch.
     */
    public final int caseId;
    public final Object callee;
    public final Object extra;
    public final Object bundle;
    public final Object state;

    /**
     * The parameter names differ from the field names: the first argument goes into state, the
     * second into callee and the third into extra. Each must have the type its case casts it to,
     * or invoke throws ClassCastException.
     */
    public CallbackLambda(Object booleanHolder, Object navController, Object navDestination, Object bundle, int i) {
        super(1);
        this.caseId = i;
        this.state = booleanHolder;
        this.callee = navController;
        this.extra = navDestination;
        this.bundle = bundle;
    }

    @Override // app.functions.SuspendAction
    public final Object invoke(Object obj) {
        int i = this.caseId;
        // Read once because both branches use it, as a BooleanRef in case 0 and as a
        // ClassifierDescriptor otherwise.
        Object obj2 = this.state;
        switch (i) {
            case 0:
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj;
                // A null entry throws here, before the flag is set or any navigation happens.
                Intrinsics.checkNotNullParameter(backStackEntry, "it");
                ((Ref.BooleanRef) obj2).element = true;
                // The destination goes on the back stack with its arguments.
                ((NavController) this.callee).navigate(((NavDestination) this.extra).getId(), (Bundle) this.bundle);
                return Unit.INSTANCE;
            default:
                KotlinTypeRefiner kotlinTypeRefiner = (KotlinTypeRefiner) obj;
                Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
                ClassifierDescriptor declaration = (ClassifierDescriptor) obj2;
                if (!(declaration instanceof ClassifierDescriptor)) {
                    declaration = null;
                }
                // A null state skips the class id lookup; this branch returns null either way.
                if (declaration != null) {
                    DescriptorUtilsKt.getClassId(declaration);
                }
                return null;
        }
    }
}
