/*
 * Koin module body that registers the account-area dependencies: for each of five classes it
 * builds a BeanDefinition, points it at the matching SessionModuleFactory instance, sets its
 * lifetime, copies the module's created-at-start and override flags into its options, and appends
 * it to the module's definition list. ApplianceRepository is a factory, built anew on every
 * lookup; the other four are singletons.
 */
package app.account;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

public final class SessionModule extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   /**
    * Shared instance that SessionModuleHolder invokes once on a fresh Module.
    */
   public static final SessionModule moduleDefinition = new SessionModule(1);

   public SessionModule(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object moduleArg) {
      Module module = (Module)moduleArg;
      SessionModuleFactory factory = SessionModuleFactory.sessionFactory;
      // The two nulls leave the definition with no qualifier and no scope name, so it is found by
      // its class alone.
      BeanDefinition definition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(ApplianceRepository.class));
      definition.setDefinition(factory);
      // Factory kind creates a new ApplianceRepository per request, which suits its per-call id
      // parameter.
      definition.setKind(Kind.Factory);
      Options options = definition.getOptions();
      // Read once and reused for all five definitions.
      boolean createdAtStart = module.isCreatedAtStart$koin_core();
      options.setCreatedAtStart(createdAtStart);
      options.setOverride(module.getOverride$koin_core());
      // The module's own list is mutated in place, so each add registers a definition directly.
      ArrayList definitions = module.getDefinitions$koin_core();
      definitions.add(definition);
      factory = SessionModuleFactory.moduleFactory;
      definition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FireplaceRepository.class));
      definition.setDefinition(factory);
      // Single kind keeps one FireplaceRepository for the whole container.
      definition.setKind(Kind.Single);
      options = definition.getOptions();
      options.setCreatedAtStart(createdAtStart);
      options.setOverride(module.getOverride$koin_core());
      definitions.add(definition);
      factory = SessionModuleFactory.tokenFactory;
      definition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(LocationUsersRepository.class));
      definition.setDefinition(factory);
      definition.setKind(Kind.Single);
      options = definition.getOptions();
      options.setCreatedAtStart(createdAtStart);
      options.setOverride(module.getOverride$koin_core());
      definitions.add(definition);
      factory = SessionModuleFactory.preferencesFactory;
      definition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(StoreHolder.class));
      definition.setDefinition(factory);
      definition.setKind(Kind.Single);
      options = definition.getOptions();
      options.setCreatedAtStart(createdAtStart);
      options.setOverride(module.getOverride$koin_core());
      definitions.add(definition);
      factory = SessionModuleFactory.databaseFactory;
      definition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AccountRepository.class));
      definition.setDefinition(factory);
      definition.setKind(Kind.Single);
      options = definition.getOptions();
      options.setCreatedAtStart(createdAtStart);
      options.setOverride(module.getOverride$koin_core());
      definitions.add(definition);
      return kotlin.Unit.INSTANCE;
   }
}
