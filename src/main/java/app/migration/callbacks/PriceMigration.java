/*
 * Realm migration step, shared through one INSTANCE and applied per object by
 * RealmObjectSchema.transform, that initialises "price" to 0 on every existing object.
 */
package app.migration.callbacks;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class PriceMigration implements RealmObjectSchema.Function {
   public static final PriceMigration INSTANCE;

   @Override
   public final void apply(DynamicRealmObject realmObject) {
      // The schema must already hold an integer "price" field for this setter to succeed.
      realmObject.setInt("price", 0);
   }

   static {
      INSTANCE = new PriceMigration();
   }
}
