/*
 * Supplies the Function0 that Kotlin's lazy delegate calls once to fetch the ApplianceRepository
 * from a Koin scope, passing along the parameter producer the caller hands in. Both firmware view
 * models build one in their constructors and read the result through getRepository.
 */
package app.firmware;

import app.account.ApplianceRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Resolves the appliance repository from a scope, using the parameters supplied by the definition.
 */
public final class DependencyProvider extends Lambda implements Function0 {
    public final int id;
    public final Scope scope;
    public final Function0 definition;

    public DependencyProvider(Scope scope, Function0 definition, int id) {
        super(0);
        this.id = id;
        this.scope = scope;
        this.definition = definition;
    }

    @Override
    public final Object invoke() {
        // Each id runs the same lookup with no qualifier and the same parameter producer,
        // including 2 and 3, which the firmware view models pass, so the id does not change the
        // result.
        switch (this.id) {
            case 0:
                return this.scope.get(Reflection.getOrCreateKotlinClass(ApplianceRepository.class), null, this.definition);
            case 1:
                return this.scope.get(Reflection.getOrCreateKotlinClass(ApplianceRepository.class), null, this.definition);
            case 2:
                return this.scope.get(Reflection.getOrCreateKotlinClass(ApplianceRepository.class), null, this.definition);
            default:
                return this.scope.get(Reflection.getOrCreateKotlinClass(ApplianceRepository.class), null, this.definition);
        }
    }
}
