/*
 * Stores the arguments of one of three screen or section calls and replays them when invoked with
 * two arguments. Each constructor fixes kind and spreads its arguments over generic fields, so the
 * same field can hold different types per kind. invoke casts each field back by kind and forwards
 * it, with the cast arguments, to WebPageViewerKt, RewardsScreenKt or HomeGameCategorySectionKt.
 */
package com.talleren.designsystem.components;

import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.data.model.response.IdData;
import com.talleren.data.model.response.ListAndBalanceData;
import com.talleren.data.model.response.LoginRegisterV4Data;
import com.talleren.data.model.response.StatisticsData;
import com.talleren.ui.screen.rewards.RewardsScreenKt;
import com.talleren.ui.section.home.HomeGameCategorySectionKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; kind selects the target.
public final class SwitchableComposeLambda implements Function2 {
   public final int kind;
   /**
    * Holds the D3.A_2 controller for kinds 1 and 2 and the IdData for kind 0.
    */
   public final Object firstValue;
   public final Object secondValue;
   /**
    * Holds the HomeGameViewModel for kind 2, the MainViewModel for kind 1 and the text for kind 0.
    */
   public final Object thirdValue;
   public final int number;
   /**
    * Holds a second MainViewModel for kind 2, the Ga.Y_2 state for kind 1 and the Boolean flag for
    * kind 0.
    */
   public final Object fourthValue;
   /**
    * Holds a second HomeGameViewModel for kind 2, the Function0 action for kind 1 and firstAction
    * for kind 0.
    */
   public final Object fifthValue;
   public final Object sixthValue;
   public final Object seventhValue;
   /**
    * Holds onSelect for kind 2, the ListAndBalanceData for kind 1 and the Function1 callback for
    * kind 0.
    */
   public final Object ninthValue;
   /**
    * Holds the Function2 content for kind 2, the StatisticsData for kind 1 and fourthAction for
    * kind 0.
    */
   public final Object eighthValue;
   public final int changed;
   public final int defaults;

   public SwitchableComposeLambda(D3.A_2 controller, MainViewModel mainViewModel, HomeGameViewModel homeGameViewModel, int number, MainViewModel otherMainViewModel, HomeGameViewModel otherHomeGameViewModel, GameState gameState, List items, Function1 onSelect, Function2 content, int changed, int defaults) {
      this.kind = 2;
      this.firstValue = controller;
      this.secondValue = mainViewModel;
      this.thirdValue = homeGameViewModel;
      this.number = number;
      this.fourthValue = otherMainViewModel;
      this.fifthValue = otherHomeGameViewModel;
      this.sixthValue = gameState;
      this.seventhValue = items;
      // onSelect goes to ninthValue and content to eighthValue; invoke's default branch reads them
      // in that swapped order, so both must move together.
      this.ninthValue = onSelect;
      this.eighthValue = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   public SwitchableComposeLambda(D3.A_2 controller, RewardsViewModel rewardsViewModel, MainViewModel mainViewModel, Ga.Y_2 state, GameState gameState, HomeGameViewModel homeGameViewModel, StatisticsData statisticsData, int number, ListAndBalanceData listAndBalanceData, Function0 action, int changed, int defaults) {
      this.kind = 1;
      this.firstValue = controller;
      this.secondValue = rewardsViewModel;
      this.thirdValue = mainViewModel;
      this.fourthValue = state;
      this.sixthValue = gameState;
      this.seventhValue = homeGameViewModel;
      this.eighthValue = statisticsData;
      this.number = number;
      this.ninthValue = listAndBalanceData;
      // The action is stored in fifthValue, and invoke passes it last for kind 1, after
      // ninthValue.
      this.fifthValue = action;
      this.changed = changed;
      this.defaults = defaults;
   }

   public SwitchableComposeLambda(IdData idData, LoginRegisterV4Data loginData, String text, int number, Boolean flag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function1 callback, int changed, int defaults) {
      this.kind = 0;
      this.firstValue = idData;
      this.secondValue = loginData;
      this.thirdValue = text;
      this.number = number;
      this.fourthValue = flag;
      this.fifthValue = firstAction;
      this.sixthValue = secondAction;
      this.seventhValue = thirdAction;
      this.eighthValue = fourthAction;
      this.ninthValue = callback;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      c0.l composer = (c0.l) composerArg;
      int flags = (Integer) flagsArg;
      // Kind 0 and 1 have their own cases; kind 2 or any other value reaches the home game
      // category section.
      return switch (this.kind) {
         case 0 -> WebPageViewerKt.webPageViewerRestart((IdData) this.firstValue, (LoginRegisterV4Data) this.secondValue, (String) this.thirdValue, this.number, (Boolean) this.fourthValue, (Function0) this.fifthValue, (Function0) this.sixthValue, (Function0) this.seventhValue, (Function0) this.eighthValue, (Function1) this.ninthValue, this.changed, this.defaults, composer, flags);
         case 1 -> RewardsScreenKt.rewardsScreenRestart((D3.A_2) this.firstValue, (RewardsViewModel) this.secondValue, (MainViewModel) this.thirdValue, (Ga.Y_2) this.fourthValue, (GameState) this.sixthValue, (HomeGameViewModel) this.seventhValue, (StatisticsData) this.eighthValue, this.number, (ListAndBalanceData) this.ninthValue, (Function0) this.fifthValue, this.changed, this.defaults, composer, flags);
         default -> HomeGameCategorySectionKt.homeGameCategorySectionRestart((D3.A_2) this.firstValue, (MainViewModel) this.secondValue, (HomeGameViewModel) this.thirdValue, this.number, (MainViewModel) this.fourthValue, (HomeGameViewModel) this.fifthValue, (GameState) this.sixthValue, (List) this.seventhValue, (Function1) this.ninthValue, (Function2) this.eighthValue, this.changed, this.defaults, composer, flags);
      };
   }
}
