package app.firmware;

import app.account.ApplianceRepository;
import app.functions.Action0;
import app.scope.DependencyScope;
import app.support.ClassLookup;
import app.support.LambdaBase;

/**
 * Resolves the appliance repository from a scope, using the parameters supplied by the definition.
 */
public final class DependencyProvider extends LambdaBase implements Action0 {
    public final int id;
    public final DependencyScope scope;
    public final Action0 definition;

    public DependencyProvider(DependencyScope scope, Action0 definition, int id) {
        super(0);
        this.id = id;
        this.scope = scope;
        this.definition = definition;
    }

    @Override
    public final Object call() {
        // Every id, including ids outside 0 to 2, resolves ApplianceRepository from the scope with
        // the same definition, so the id never changes the result.
        switch (this.id) {
            case 0:
                return this.scope.resolve(this.definition, ClassLookup.factory.classOf(ApplianceRepository.class));
            case 1:
                return this.scope.resolve(this.definition, ClassLookup.factory.classOf(ApplianceRepository.class));
            case 2:
                return this.scope.resolve(this.definition, ClassLookup.factory.classOf(ApplianceRepository.class));
            default:
                return this.scope.resolve(this.definition, ClassLookup.factory.classOf(ApplianceRepository.class));
        }
    }
}
