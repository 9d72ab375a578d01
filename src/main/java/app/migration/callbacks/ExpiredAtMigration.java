package app.migration.callbacks;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class ExpiredAtMigration implements RealmObjectSchema.Function {
   public static final ExpiredAtMigration INSTANCE;

   // Sets the "expiredAt" field of each migrated object to null.
   @Override
   public final void apply(DynamicRealmObject realmObject) {
      realmObject.d.e.f();
      realmObject.F0("expiredAt");
      // Both "expiredAt" literals must name the same field; the index is looked up per object, not
      // cached.
      long columnIndex = realmObject.d.c.w("expiredAt");
      realmObject.d.c.c(columnIndex, null);
   }

   static {
      ExpiredAtMigration instance = new ExpiredAtMigration();
      INSTANCE = instance;
   }
}
