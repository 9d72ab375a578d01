package app.migration.callbacks;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class PositionMigration implements RealmObjectSchema.Function {
   public static final PositionMigration INSTANCE;

   // Sets the "position" field of each migrated object to -1.
   @Override
   public final void apply(DynamicRealmObject realmObject) {
      realmObject.d.e.f();
      realmObject.F0("position");
      // Both "position" literals must name the same field; -1L is passed as a long.
      long columnIndex = realmObject.d.c.w("position");
      realmObject.d.c.r(columnIndex, -1L);
   }

   static {
      PositionMigration instance = new PositionMigration();
      INSTANCE = instance;
   }
}
