/*
 * Builds each account-area dependency for Koin: one lambda class with five static instances, each
 * holding an index that picks the object invoke constructs. invoke receives the resolving Scope
 * and the caller's DefinitionParameters, pulls the needed collaborators from the scope by class,
 * and returns the new object; only the ApplianceRepository branch reads the parameters.
 */
package app.account;

import android.content.Context;

import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.appliances.AccountSessionManager;
import app.appliances.ApplianceDao;
import app.appliances.ApplianceLongPollApi;
import app.appliances.IntellifireApi;
import app.appliances.LocationDao;
import app.appliances.LocationUserDao;
import app.appliances.SettingsStore;
import app.appliances.TemperatureUnitLiveData;
import app.appliances.WeatherApi;
import com.pelmevia.intellifire.android.data.IntelliFireDatabase;

public final class SessionModuleFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   /**
    * 0 ApplianceRepository, 1 FireplaceRepository, 2 LocationUsersRepository, 3 StoreHolder; any
    * other value, including 4, builds an AccountRepository.
    */
   public final int index;
   public static final SessionModuleFactory sessionFactory = new SessionModuleFactory(0);
   public static final SessionModuleFactory moduleFactory = new SessionModuleFactory(1);
   public static final SessionModuleFactory tokenFactory = new SessionModuleFactory(2);
   public static final SessionModuleFactory preferencesFactory = new SessionModuleFactory(3);
   public static final SessionModuleFactory databaseFactory = new SessionModuleFactory(4);

   public SessionModuleFactory(int index) {
      // Arity 2 matches Koin's definition signature of scope plus parameters.
      super(2);
      this.index = index;
   }

   // the index selects which dependency this definition builds
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      int kind = this.index;
      Scope scope;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               if (kind != 3) {
                  // Every scope.get passes no qualifier and no parameters, so each collaborator
                  // must be registered by its class alone or Koin throws.
                  scope = (Scope)scopeArg;
                  Context context = (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                  IntellifireApi api = (IntellifireApi)scope.get(Reflection.getOrCreateKotlinClass(IntellifireApi.class), null, null);
                  // Its database and session manager are the objects AccountRemovalJob later
                  // clears on sign-out.
                  return new AccountRepository(context, api, (IntelliFireDatabase)scope.get(Reflection.getOrCreateKotlinClass(IntelliFireDatabase.class), null, null), (AccountSessionManager)scope.get(Reflection.getOrCreateKotlinClass(AccountSessionManager.class), null, null));
               } else {
                  scope = (Scope)scopeArg;
                  Context context = (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                  // StoreHolder wraps a TemperatureUnitLiveData built on the Context; since its
                  // definition is a Single, every lookup shares this one holder.
                  StoreHolder holder = new StoreHolder();
                  holder.store = new TemperatureUnitLiveData(context);
                  return holder;
               }
            } else {
               scope = (Scope)scopeArg;
               return new LocationUsersRepository((IntellifireApi)scope.get(Reflection.getOrCreateKotlinClass(IntellifireApi.class), null, null), (LocationUserDao)scope.get(Reflection.getOrCreateKotlinClass(LocationUserDao.class), null, null));
            }
         } else {
            scope = (Scope)scopeArg;
            return new FireplaceRepository((IntellifireApi)scope.get(Reflection.getOrCreateKotlinClass(IntellifireApi.class), null, null), (WeatherApi)scope.get(Reflection.getOrCreateKotlinClass(WeatherApi.class), null, null), (LocationDao)scope.get(Reflection.getOrCreateKotlinClass(LocationDao.class), null, null), (ApplianceDao)scope.get(Reflection.getOrCreateKotlinClass(ApplianceDao.class), null, null));
         }
      } else {
         scope = (Scope)scopeArg;
         DefinitionParameters parameters = (DefinitionParameters)parametersArg;
         // The first definition parameter is taken as the appliance id, so the caller must supply
         // it when resolving: passing one string yields that id, while passing none makes this
         // call fail.
         String id = (String)parameters.component1();
         Context context = (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
         IntellifireApi api = (IntellifireApi)scope.get(Reflection.getOrCreateKotlinClass(IntellifireApi.class), null, null);
         ApplianceLongPollApi longPollApi = (ApplianceLongPollApi)scope.get(Reflection.getOrCreateKotlinClass(ApplianceLongPollApi.class), null, null);
         ApplianceDao applianceDao = (ApplianceDao)scope.get(Reflection.getOrCreateKotlinClass(ApplianceDao.class), null, null);
         AccountSessionManager sessionManager = (AccountSessionManager)scope.get(Reflection.getOrCreateKotlinClass(AccountSessionManager.class), null, null);
         SettingsStore settingsStore = (SettingsStore)scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
         // A factory definition, so each resolve with a new id gets its own repository.
         return new ApplianceRepository(context, id, api, longPollApi, applianceDao, sessionManager, settingsStore);
      }
   }
}
