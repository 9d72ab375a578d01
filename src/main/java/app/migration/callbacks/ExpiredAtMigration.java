package app.migration.callbacks;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class ExpiredAtMigration implements RealmObjectSchema.Function {
   public static final ExpiredAtMigration INSTANCE;

   // Sets the "expiredAt" field of each migrated object to null.
   @Override
   public final void apply(DynamicRealmObject realmObject) {
      realmObject.setString("expiredAt", null);
   }

   static {
      INSTANCE = new ExpiredAtMigration();
   }
}
