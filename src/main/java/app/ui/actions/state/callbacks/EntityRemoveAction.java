/*
 * Action1 bound at construction to one state and one entity. It ignores the emitted value and
 * removes that entity.
 */
package app.ui.actions.state.callbacks;

import com.dordavel.channel.plugin.android.store.state.ExpirableEntityMapState;
import com.dordavel.rx.functions.Action1;

import io.channel.plugin.android.model.entity.Entity;

public final class EntityRemoveAction implements Action1 {

    public final ExpirableEntityMapState state;
    public final Entity entity;

    public EntityRemoveAction(final ExpirableEntityMapState state, final Entity entity) {
        this.state = state;
        this.entity = entity;
    }

    @Override
    public final void call(Object arg) {
        final ExpirableEntityMapState state = this.state;
        final Entity entity = this.entity;
        // Every call removes the same captured entity, so repeated emissions repeat the same
        // removal.
        state.remove(entity);
    }
}
