/*
 * Fills a w_2 list scope from a captured list, index and item callback. The id chooses between the
 * notice list and the tournament category tabs.
 */
package com.synovik.notice.screen;

import G.w_2;

import com.quarevex.tongits.sections.tounament.TongitsTournamentKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared list-content lambda; id selects which screen fills the list scope.
public final class NoticeListRouter implements Function1 {
   public final int id;
   public final List items;
   public final int index;
   public final Function1 onItem;

   public NoticeListRouter(int index, Function1 onItem, List items, int id) {
      this.id = id;
      this.items = items;
      this.index = index;
      this.onItem = onItem;
   }

   @Override
   public final Object invoke(Object scope) {
      int id = this.id;
      // The scope is cast before the switch, so a wrong argument type fails whatever the id.
      w_2 listScope = (w_2)scope;
      switch (id) {
         case 0:
            return NoticeScreenKt.populateLazyList(this.items, this.index, this.onItem, listScope);
         default:
            // Any id other than 0 goes to the tournament tab builder with the same three captured
            // values.
            return TongitsTournamentKt.addCategoryTabItems(this.items, this.index, this.onItem, listScope);
      }
   }
}
