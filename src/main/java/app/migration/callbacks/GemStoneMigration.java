/*
 * Realm migration step, shared through one INSTANCE and applied per object by
 * RealmObjectSchema.transform, that initialises "gemStone" to 0 on every existing object.
 */
package app.migration.callbacks;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class GemStoneMigration implements RealmObjectSchema.Function {
   public static final GemStoneMigration INSTANCE;

   @Override
   public final void apply(DynamicRealmObject realmObject) {
      // The schema must already hold an integer "gemStone" field for this setter to succeed.
      realmObject.setInt("gemStone", 0);
   }

   static {
      INSTANCE = new GemStoneMigration();
   }
}
