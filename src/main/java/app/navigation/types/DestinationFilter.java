/*
 * Predicate over navigation destinations. It yields true when a destination's id matches no entry
 * currently on the owning NavController's back stack. invoke casts its argument to NavDestination
 * and passes it to isNotVisited, which null-checks it and negates visitedIds. Both case ids take
 * the same path.
 */
package app.navigation.types;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DestinationFilter extends Lambda implements Function1 {
    public final int caseId;
    public final NavController owner;

    public DestinationFilter(NavController navController, int i) {
        super(1);
        this.caseId = i;
        this.owner = navController;
    }

    /**
     * Example: with back stack destination ids 1 and 7, a destination with id 7 yields false and
     * one with id 3 yields true.
     */
    public final Boolean isNotVisited(NavDestination navDestination) {
        switch (this.caseId) {
            case 0:
                Intrinsics.checkNotNullParameter(navDestination, "destination");
                return Boolean.valueOf(!visitedIds(navDestination.getId()));
            default:
                Intrinsics.checkNotNullParameter(navDestination, "destination");
                return Boolean.valueOf(!visitedIds(navDestination.getId()));
        }
    }

    // The ids visited are those of the destinations on the controller's back stack.
    private boolean visitedIds(int id) {
        // A linear scan that stops at the first match; an empty back stack makes every destination
        // count as not visited.
        for (NavBackStackEntry entry : this.owner.getBackStack()) {
            if (entry.getDestination().getId() == id) {
                return true;
            }
        }
        return false;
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
