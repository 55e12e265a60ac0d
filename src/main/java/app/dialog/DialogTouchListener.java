package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that leaves touches inside the dialog's content area unhandled and hands every
 * other touch to the dialog, reporting a release there as an outside touch.
 */
public final class DialogTouchListener implements View.OnTouchListener {

  public final Dialog dialog;
  public final int left;
  public final int top;

  public DialogTouchListener(Dialog dialog, Rect cutout) {
    this.dialog = dialog;
    this.left = cutout.left;
    this.top = cutout.top;
    final ViewConfiguration vc = ViewConfiguration.get(dialog.getContext());
    vc.getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Read the content view and determine whether the event x,y coords are within its bounds
    final View contentView = v.findViewById(android.R.id.content);
    // Content bounds are relative to its parent, so the cutout's left and top are added to compare
    // them with the event's coordinates.
    final int l = left + contentView.getLeft();
    final int r = l + contentView.getWidth();
    final int t = top + contentView.getTop();
    final int b = t + contentView.getHeight();
    final RectF contentRect = new RectF(l, t, r, b);
    // Returning false leaves touches inside the content for other handlers.
    if (contentRect.contains(event.getX(), event.getY())) {
      return false;
    }

    // A copy is altered and sent, so the original event is never changed; only a release becomes
    // ACTION_OUTSIDE, while down and move keep their action.
    final MotionEvent copy = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      copy.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    v.performClick();
    return dialog.onTouchEvent(copy);
  }
}
