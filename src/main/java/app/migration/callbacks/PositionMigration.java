package app.migration.callbacks;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class PositionMigration implements RealmObjectSchema.Function {
   public static final PositionMigration INSTANCE;

   // Sets the "position" field of each migrated object to -1.
   @Override
   public final void apply(DynamicRealmObject realmObject) {
      realmObject.setLong("position", -1L);
   }

   static {
      INSTANCE = new PositionMigration();
   }
}
