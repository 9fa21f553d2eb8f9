package app.account;

public abstract class SessionModuleHolder {
   public static final ha.a_2 module;

   static {
      SessionModule definition = SessionModule.moduleDefinition;
      ha.a_2 created = new ha.a_2(false, false);
      definition.s(created);
      module = created;
   }
}
