/*
 * Realm migration step, shared through one INSTANCE and applied per object by
 * RealmObjectSchema.transform, that gives every existing object "isEvent" = false.
 */
package app.migration.callbacks;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class EventMigration implements RealmObjectSchema.Function {
   public static final EventMigration INSTANCE;

   @Override
   public final void apply(DynamicRealmObject realmObject) {
      // The schema must already hold a boolean "isEvent" field, or Realm rejects this call.
      realmObject.setBoolean("isEvent", false);
   }

   static {
      INSTANCE = new EventMigration();
   }
}
