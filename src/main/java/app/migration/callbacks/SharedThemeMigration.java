/*
 * Realm migration step, shared through one INSTANCE and applied per object by
 * RealmObjectSchema.transform, that sets "isSharedCustomTheme" to false on every existing object.
 */
package app.migration.callbacks;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class SharedThemeMigration implements RealmObjectSchema.Function {
   public static final SharedThemeMigration INSTANCE;

   @Override
   public final void apply(DynamicRealmObject realmObject) {
      // The schema must already hold a boolean "isSharedCustomTheme" field for this setter to
      // succeed.
      realmObject.setBoolean("isSharedCustomTheme", false);
   }

   static {
      INSTANCE = new SharedThemeMigration();
   }
}
