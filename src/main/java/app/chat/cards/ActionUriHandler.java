/*
 * Click listener that passes a display-card action's link, together with the clicked view's
 * context, to LiveChatUtil.handleUri, fetching the link only when the click happens.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ActionUriHandler implements View.OnClickListener {
    public final Message.Meta.DisplayCard.Action action;

    public ActionUriHandler(Message.Meta.DisplayCard.Action action2) {
        this.action = action2;
    }

    @Override
    public final void onClick(View view) {
        LiveChatUtil.handleUri(view.getContext(), this.action.getLink());
    }
}
