package app.navigation.types;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The small functions DispatchLambda builds nav options with; kind picks which.
 */
public final class NavOptionsLambdas extends Lambda implements Function1 {
    public static final NavOptionsLambdas ANIM_INIT = new NavOptionsLambdas(0);
    public static final NavOptionsLambdas IS_ACTIVE = new NavOptionsLambdas(1);
    public static final NavOptionsLambdas START_CHILD = new NavOptionsLambdas(2);
    public static final NavOptionsLambdas POP_INIT = new NavOptionsLambdas(3);
    public final int kind;

    private NavOptionsLambdas(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // No enter or exit animation.
                AnimBuilder animBuilder = (AnimBuilder) obj;
                animBuilder.setEnter(0);
                animBuilder.setExit(0);
                return Unit.INSTANCE;
            }
            case 1:
                // The next destination up the hierarchy.
                return ((NavDestination) obj).getParent();
            case 2: {
                // A graph goes on with its start destination; any other destination ends here.
                NavDestination destination = (NavDestination) obj;
                if (!(destination instanceof NavGraph)) {
                    return null;
                }
                NavGraph graph = (NavGraph) destination;
                return graph.findNode(graph.getStartDestination());
            }
            default:
                // The start destination itself is kept.
                return Unit.INSTANCE;
        }
    }
}
