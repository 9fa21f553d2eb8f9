package app.navigation.types;

import android.os.Bundle;

import app.base.Unit;
import app.checks.Checks;
import app.collections.Defaults;
import app.declarations.Declaration;
import app.descriptors.ClassIds;
import app.functions.SuspendAction;
import app.support.BooleanHolder;
import app.support.FunctionBase;
import app.typing.KotlinTypeRefiner;

/**
 * One-argument function chosen by caseId. The first constructor argument goes to state, the second
 * to callee, the third to extra.
 */
public final class CallbackLambda extends FunctionBase implements SuspendAction {
    public final int caseId;
    public final Object callee;
    public final Object extra;
    public final Object bundle;
    public final Object state;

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
        Object obj2 = this.state;
        switch (i) {
            case 0:
                BackStackEntry backStackEntry = (BackStackEntry) obj;
                Checks.requireNotNull(backStackEntry, "it");
                ((BooleanHolder) obj2).value = true;
                ((NavController) this.callee).addEntryToBackStack((NavDestination) this.extra, (Bundle) this.bundle, backStackEntry, Defaults.NONE);
                return Unit.INSTANCE;
            default:
                KotlinTypeRefiner kotlinTypeRefiner = (KotlinTypeRefiner) obj;
                Checks.requireNotNull(kotlinTypeRefiner, "kotlinTypeRefiner");
                Declaration declaration = (Declaration) obj2;
                // The instanceof check also turns null into null. This branch always returns null.
                if (!(declaration instanceof Declaration)) {
                    declaration = null;
                }
                if (declaration != null) {
                    ClassIds.getClassId(declaration);
                }
                return null;
        }
    }
}
