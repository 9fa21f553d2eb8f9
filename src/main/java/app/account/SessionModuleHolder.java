/*
 * Creates the account Module once at class load by applying SessionModule to a new Module with
 * both flags off.
 */
package app.account;

import org.koin.core.module.Module;

public abstract class SessionModuleHolder {
   public static final Module module;

   static {
      SessionModule definition = SessionModule.moduleDefinition;
      Module created = new Module(false, false);
      definition.invoke(created);
      module = created;
   }
}
