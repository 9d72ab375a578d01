package app.search;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity;

public final class SearchUnitConsumer implements Consumer {
   public static final SearchUnitConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // Anything but Unit fails this cast with ClassCastException; null passes the cast.
      Unit u = (Unit) value;
      int defaultPage = BaseSearchActivity.DEFAULT_PAGE;
   }

   static {
      INSTANCE = new SearchUnitConsumer();
   }
}
