/*
 * Wraps a Function2 supplied by the caller and sends each call to one of six static forwarding
 * methods, chosen by id. Every target receives the stored callback first, followed by the two call
 * arguments after casting. Id 0 expects a Settings and an Integer, and every other id expects a
 * Boolean and a GameData.
 */
package com.synovik.settings.containers;

import com.synovik.settings.Settings;
import com.talleren.data.model.response.GameData;
import com.talleren.ui.section.home.GameCategorySectionKt;
import com.talleren.ui.section.home.HomeGameCategorySectionKt;

import kotlin.jvm.functions.Function2;

public final class FunctionIdAction implements Function2 {
  public final int id;
  /**
   * Passed as the first argument to every target; invoke itself never calls it.
   */
  public final Function2 callback;

   public  FunctionIdAction(Function2 callback, int id) {
      this.id = id;
      this.callback = callback;
   }

  @Override
  public final Object invoke(Object first, Object second) {
    switch (id) {
      case 0:
        {
          Settings settings = (Settings) first;
          // Unboxing here throws NullPointerException for a null second argument and
          // ClassCastException for a non-Integer one.
          int intValue = (Integer) second;
          return CardOptionWithTitleKt.forwardOptionClick(callback, settings, intValue);
        }
      case 1:
        {
          // Boolean unboxing has the same null rule, so a null first argument fails before the
          // target is reached.
          boolean booleanValue = (Boolean) first;
          GameData data = (GameData) second;
          return GameCategorySectionKt.forwardGameClick(callback, booleanValue, data);
        }
      case 2:
        {
          boolean booleanValue = (Boolean) first;
          GameData data = (GameData) second;
          return HomeGameCategorySectionKt.forwardCategoryGameClick(callback, booleanValue, data);
        }
      case 3:
        {
          boolean booleanValue = (Boolean) first;
          GameData data = (GameData) second;
          return HomeGameCategorySectionKt.forwardRecentGameClick(callback, booleanValue, data);
        }
      case 4:
        {
          boolean booleanValue = (Boolean) first;
          GameData data = (GameData) second;
          return HomeGameCategorySectionKt.forwardHotGameClick(callback, booleanValue, data);
        }
      // Any id other than 0 to 4 lands here. For example, id 5 or id 9 both forward to
      // forwardGridGameClick.
      default:
        {
          boolean booleanValue = (Boolean) first;
          GameData data = (GameData) second;
          return HomeGameCategorySectionKt.forwardGridGameClick(callback, booleanValue, data);
        }
    }
  }
}
