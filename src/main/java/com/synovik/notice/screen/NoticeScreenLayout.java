/*
 * Restarts one of two full screens when called with a Composer and an Integer of flags, using
 * arguments captured at construction. The first constructor fixes id 0 for the notice content, and
 * the second fixes id 1 for the home game screen. Both write into the same untyped slots model,
 * auxiliary, handler and extra. invoke casts each slot back to the type its constructor stored, so
 * constructors and branches must stay paired.
 */
package com.synovik.notice.screen;

import Ba.U0_2;

import D3.A_2;

import c0.Composer;

import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.ui.screen.home.HomeGameScreenKt;
import com.talleren.viewmodel.HomeViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared recomposition lambda for full screens; id selects the screen.
public final class NoticeScreenLayout implements Function2 {
   /**
    * Set only by the constructors, to 0 or 1, and invoke sends every non-zero value to the home
    * game screen.
    */
   public final int id;
   public final A_2 navController;
   public final int index;
   public final Object model;
   public final List items;
   /**
    * Holds a List for id 0 and a HomeGameViewModel for id 1, and model, handler and extra follow
    * the same shared-slot rule.
    */
   public final Object auxiliary;
   public final Object handler;
   public final Object extra;
   public final int changed;
   public final int defaults;

   /**
    * Stores the U0_2 in model, the second List in auxiliary, the Function1 in handler and the
    * Function0 in extra, which is the order case 0 casts them back.
    */
   public NoticeScreenLayout(A_2 navController, int index, U0_2 model, List items, List auxiliary, Function1 handler, Function0 extra, int changed, int defaults) {
      this.id = 0;
      this.navController = navController;
      this.index = index;
      this.model = model;
      this.items = items;
      this.auxiliary = auxiliary;
      this.handler = handler;
      this.extra = extra;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Maps mainViewModel to model, homeGameViewModel to auxiliary, homeViewModel to handler and
    * gameState to extra, the same order the default branch casts them back.
    */
   public NoticeScreenLayout(A_2 navController, int index, MainViewModel mainViewModel, HomeGameViewModel homeGameViewModel, HomeViewModel homeViewModel, List items, GameState gameState, int changed, int defaults) {
      this.id = 1;
      this.navController = navController;
      this.index = index;
      this.model = mainViewModel;
      this.auxiliary = homeGameViewModel;
      this.handler = homeViewModel;
      this.items = items;
      this.extra = gameState;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      switch (this.id) {
         case 0: {
            Composer composer = (Composer)composerObject;
            // Unboxing assumes a non-null Integer for the flags, as in the default branch.
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            return NoticeScreenKt.recomposeNoticeContent(this.navController, this.index, (U0_2)this.model, this.items, (List)this.auxiliary, (Function1)this.handler, (Function0)this.extra, changed, defaults, composer, flags);
         }
         default: {
            Composer composer = (Composer)composerObject;
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            return HomeGameScreenKt.recomposeHomeGameScreen(this.navController, this.index, (MainViewModel)this.model, (HomeGameViewModel)this.auxiliary, (HomeViewModel)this.handler, this.items, (GameState)this.extra, changed, defaults, composer, flags);
         }
      }
   }
}
