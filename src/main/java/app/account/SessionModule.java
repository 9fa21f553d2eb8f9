package app.account;

import java.util.ArrayList;

public final class SessionModule extends q6.k_2 implements p6.b_2 {
   public static final SessionModule moduleDefinition = new SessionModule(1);

   public SessionModule(int arity) {
      super(arity);
   }

   /**
    * Registers five definitions in module.a, in this order, each pairing a class key with the
    * factory that builds that class.
    */
   @Override
   public final Object s(Object moduleArg) {
      ha.a_2 module = (ha.a_2)moduleArg;
      SessionModuleFactory factory = SessionModuleFactory.sessionFactory;
      q6.v_2 reflection = q6.u_2.a;
      ea.b_2 definition = new ea.b_2(reflection.b(ApplianceRepository.class));
      definition.c = factory;
      // ApplianceRepository alone gets 2 here, and its factory alone reads parameters; the other
      // four definitions get 1.
      definition.f = 2;
      ea.c_2 options = definition.d;
      // Every definition copies module.c and module.d, so the module's settings apply to all five
      // alike.
      boolean createdAtStart = module.c;
      options.a = createdAtStart;
      options.b = module.d;
      ArrayList definitions = module.a;
      definitions.add(definition);
      factory = SessionModuleFactory.moduleFactory;
      definition = new ea.b_2(reflection.b(FireplaceRepository.class));
      definition.c = factory;
      definition.f = 1;
      options = definition.d;
      options.a = createdAtStart;
      options.b = module.d;
      definitions.add(definition);
      factory = SessionModuleFactory.tokenFactory;
      definition = new ea.b_2(reflection.b(LocationUsersRepository.class));
      definition.c = factory;
      definition.f = 1;
      options = definition.d;
      options.a = createdAtStart;
      options.b = module.d;
      definitions.add(definition);
      factory = SessionModuleFactory.preferencesFactory;
      definition = new ea.b_2(reflection.b(StoreHolder.class));
      definition.c = factory;
      definition.f = 1;
      options = definition.d;
      options.a = createdAtStart;
      options.b = module.d;
      definitions.add(definition);
      factory = SessionModuleFactory.databaseFactory;
      definition = new ea.b_2(reflection.b(AccountRepository.class));
      definition.c = factory;
      definition.f = 1;
      options = definition.d;
      options.a = createdAtStart;
      options.b = module.d;
      definitions.add(definition);
      return e6.n_2.a;
   }
}
