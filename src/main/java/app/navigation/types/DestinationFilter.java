package app.navigation.types;

import app.checks.Checks;
import app.functions.SuspendAction;
import app.support.FunctionBase;

public final class DestinationFilter extends FunctionBase implements SuspendAction {
    public final int caseId;
    public final NavController owner;

    public DestinationFilter(NavController navController, int i) {
        super(1);
        this.caseId = i;
        this.owner = navController;
    }

    /**
     * True when the destination's id is not yet in visitedIds. Both ids behave the same, and a
     * null destination fails the null check.
     */
    public final Boolean isNotVisited(NavDestination navDestination) {
        switch (this.caseId) {
            case 0:
                Checks.requireNotNull(navDestination, "destination");
                return Boolean.valueOf(!this.owner.visitedIds.containsKey(navDestination.id));
            default:
                Checks.requireNotNull(navDestination, "destination");
                return Boolean.valueOf(!this.owner.visitedIds.containsKey(navDestination.id));
        }
    }

    @Override // app.functions.SuspendAction
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return isNotVisited((NavDestination) obj);
            default:
                return isNotVisited((NavDestination) obj);
        }
    }
}
