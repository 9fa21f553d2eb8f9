package app.account;

import android.content.Context;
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

/**
 * One class for five definitions; index picks what is built, and each shared instance below fixes
 * its index once.
 */
public final class SessionModuleFactory extends q6.k_2 implements p6.c_2 {
   public final int index;
   public static final SessionModuleFactory sessionFactory = new SessionModuleFactory(0);
   public static final SessionModuleFactory moduleFactory = new SessionModuleFactory(1);
   public static final SessionModuleFactory tokenFactory = new SessionModuleFactory(2);
   public static final SessionModuleFactory preferencesFactory = new SessionModuleFactory(3);
   /**
    * By the branches below, 0 builds ApplianceRepository, 1 FireplaceRepository, 2
    * LocationUsersRepository, 3 StoreHolder and 4 AccountRepository.
    */
   public static final SessionModuleFactory databaseFactory = new SessionModuleFactory(4);

   public SessionModuleFactory(int index) {
      super(2);
      this.index = index;
   }

   // the index selects which dependency this definition builds
   @Override
   public final Object r(Object scopeArg, Object parametersArg) {
      int kind = this.index;
      ja.a_2 scope;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               // Any index other than 0 to 3 falls through to AccountRepository, so a new kind
               // needs its own branch before this one.
               if (kind != 3) {
                  scope = (ja.a_2)scopeArg;
                  q6.v_2 reflection = q6.u_2.a;
                  Context context = (Context)scope.b(null, reflection.b(Context.class));
                  IntellifireApi api = (IntellifireApi)scope.b(null, reflection.b(IntellifireApi.class));
                  return new AccountRepository(context, api, (IntelliFireDatabase)scope.b(null, reflection.b(IntelliFireDatabase.class)), (AccountSessionManager)scope.b(null, reflection.b(AccountSessionManager.class)));
               } else {
                  scope = (ja.a_2)scopeArg;
                  Context context = (Context)scope.b(null, q6.u_2.a.b(Context.class));
                  // Each call builds a new holder with its own TemperatureUnitLiveData made from
                  // the resolved context.
                  StoreHolder holder = new StoreHolder();
                  holder.store = new TemperatureUnitLiveData(context);
                  return holder;
               }
            } else {
               scope = (ja.a_2)scopeArg;
               q6.v_2 reflection = q6.u_2.a;
               return new LocationUsersRepository((IntellifireApi)scope.b(null, reflection.b(IntellifireApi.class)), (LocationUserDao)scope.b(null, reflection.b(LocationUserDao.class)));
            }
         } else {
            scope = (ja.a_2)scopeArg;
            q6.v_2 reflection = q6.u_2.a;
            return new FireplaceRepository((IntellifireApi)scope.b(null, reflection.b(IntellifireApi.class)), (WeatherApi)scope.b(null, reflection.b(WeatherApi.class)), (LocationDao)scope.b(null, reflection.b(LocationDao.class)), (ApplianceDao)scope.b(null, reflection.b(ApplianceDao.class)));
         }
      } else {
         scope = (ja.a_2)scopeArg;
         ia.a_2 parameters = (ia.a_2)parametersArg;
         // Only this branch reads parameters; the first value must be a String or the cast throws
         // ClassCastException, though null passes.
         String id = (String)parameters.a();
         q6.v_2 reflection = q6.u_2.a;
         Context context = (Context)scope.b(null, reflection.b(Context.class));
         IntellifireApi api = (IntellifireApi)scope.b(null, reflection.b(IntellifireApi.class));
         ApplianceLongPollApi longPollApi = (ApplianceLongPollApi)scope.b(null, reflection.b(ApplianceLongPollApi.class));
         ApplianceDao applianceDao = (ApplianceDao)scope.b(null, reflection.b(ApplianceDao.class));
         AccountSessionManager sessionManager = (AccountSessionManager)scope.b(null, reflection.b(AccountSessionManager.class));
         SettingsStore settingsStore = (SettingsStore)scope.b(null, reflection.b(SettingsStore.class));
         return new ApplianceRepository(context, id, api, longPollApi, applianceDao, sessionManager, settingsStore);
      }
   }
}
