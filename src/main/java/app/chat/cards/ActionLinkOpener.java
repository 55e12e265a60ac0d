/*
 * Click listener that opens one display-card action's link through LiveChatUtil.openUrl, reading
 * the link when the click happens rather than when the listener is built.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ActionLinkOpener implements View.OnClickListener {
    public final Message.Meta.DisplayCard.Action action;

    public ActionLinkOpener(Message.Meta.DisplayCard.Action action2) {
        this.action = action2;
    }

    @Override
    public final void onClick(View view) {
        LiveChatUtil.openUrl(this.action.getLink());
    }
}
