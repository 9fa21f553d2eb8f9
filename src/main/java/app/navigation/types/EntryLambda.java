package app.navigation.types;

import app.base.Unit;
import app.checks.Checks;
import app.collections.Options;
import app.functions.SuspendAction;
import app.support.BooleanHolder;
import app.support.FunctionBase;
import app.typescopes.ScopeHolder;
import app.typing.KotlinTypeRefiner;

/**
 * One-argument function chosen by caseId. Field names don't match the constructor: navController
 * holds the first holder, backStack the second, owner the third argument.
 */
public final class EntryLambda extends FunctionBase implements SuspendAction {
    public final int caseId;
    public final Object navController;
    public final Object backStack;
    public final Object owner;
    public final boolean isSaved;
    public final Object argument;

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
        Object obj2 = this.navController;
        switch (i) {
            case 0:
                BackStackEntry backStackEntry = (BackStackEntry) obj;
                Checks.requireNotNull(backStackEntry, "entry");
                ((BooleanHolder) obj2).value = true;
                ((BooleanHolder) this.backStack).value = true;
                NavController navController = (NavController) this.owner;
                Options options = (Options) this.argument;
                navController.popEntry(backStackEntry, this.isSaved, options);
                return Unit.INSTANCE;
            default:
                KotlinTypeRefiner kotlinTypeRefiner = (KotlinTypeRefiner) obj;
                Checks.requireNotNull(kotlinTypeRefiner, "kotlinTypeRefiner");
                ((ScopeHolder) obj2).release();
                return null;
        }
    }
}
