// Stands in for the live-chat SDK's (Mobilisten) click router of its chat views: one listener class
// for many views, told apart by a kind number (only the kinds of the built cards).
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import viewutil.ChatViewUtil;

public final class PositionClickListener implements View.OnClickListener {
    private final int kind;
    private final Object item;

    /** [owner] is the view holder or adapter the view belongs to, [item] what the view shows. */
    public PositionClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7:
            case 8:
            case 9:
            case 10:
                // The picture of an email (7), name (8), password (9) or telephone (10) card (item: its message) opens full size in the device's viewer.
                String url = ChatViewUtil.getImageUrl((Message) item);
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
        }
    }
}
