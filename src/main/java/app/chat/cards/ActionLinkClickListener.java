/*
 * Opens the link of one display card action on click; ActionAdapter attaches it to rows whose
 * action type is url.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ActionLinkClickListener implements View.OnClickListener {

    public final Message.Meta.DisplayCard.Action action;

    public ActionLinkClickListener(Message.Meta.DisplayCard.Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        LiveChatUtil.openUrl(action.getLink());
    }
}
