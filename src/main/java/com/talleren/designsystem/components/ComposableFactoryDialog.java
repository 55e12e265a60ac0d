/*
 * Defers a call with a stored boolean and callback to one of four static flaggedCallback methods,
 * picked by kind when invoke runs with no arguments.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function0;

public final class ComposableFactoryDialog implements Function0 {
   public final int kind;
   public final boolean flag;
   public final Function0 callback;

   public ComposableFactoryDialog(boolean flag, Function0 callback, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 2 select a dialog target; any other value, such as 3 or -1, falls through to
      // GameCardKt.
      return switch (this.kind) {
         case 0 -> DialogsKt$CommonDialog$2.flaggedCallback(this.flag, this.callback);
         case 1 -> DialogsKt$CommonTongitsDialog$2.flaggedCallback(this.flag, this.callback);
         case 2 -> DialogsKt$LeaderBoardDialog$2.flaggedCallback(this.flag, this.callback);
         default -> GameCardKt.flaggedCallback(this.flag, this.callback);
      };
   }
}
