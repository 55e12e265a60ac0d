/*
 * Binds a feedback-rating message. It binds only when the attachment is missing, its card has
 * expired, or a rating exists; otherwise bindMessage returns without touching the views. A rating
 * of 1, 2 or 3 picks a theme drawable, shown on a rounded frame, plus a rating response text. No
 * rating shows either a thank-you with a visible action view or a feedback response. The time
 * shown is the feedback time when present, or else the message's client time.
 */
package app.chat.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import app.chat.messages.ChatLayoutConfig;
import chat.ui.ChatClickListener;
import globals.ChatGlobals;
import rescompat.ThreadLocalHolder;
import timeutils.CoroutineUtils;
import viewcompat.ViewCompatTags;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class RatingHolder extends BaseMessageHolder {
    public TextView actionView;

    public RatingHolder(View view) {
        super(view);
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        if (message.getAttachment() == null || message.getAttachment().isFeedbackCardExpired() == Boolean.TRUE || message.getAttachment().getRating() != null) {
            int i;
            super.bindMessage(salesIQChat, message);
            String str = null;
            getHeaderView().setVisibility(8);
            // The rating defaults to 0 when there is no attachment or no rating; the attachment's
            // rating message is kept as a candidate text.
            if (message.getAttachment() != null) {
                if (message.getAttachment().getRating() != null) {
                    i = message.getAttachment().getRating().intValue();
                } else {
                    i = 0;
                }
                str = message.getAttachment().getRatingMessage();
            } else {
                i = 0;
            }
            // The action view's listener, carrying the chat, is set on every path that binds.
            this.actionView.setOnClickListener(new ChatClickListener(7, this, salesIQChat));
            // Ratings 1, 2 and 3 each map to a different theme attribute passed to m_2.l; any
            // other rating gives 0, which skips the drawable.
            int drawableRes = i != 1 ? i != 2 ? i != 3 ? 0 : com.zoho.livechat.android.utils.m_2.l(getContext(), 2130969995) : com.zoho.livechat.android.utils.m_2.l(getContext(), 2130969996) : com.zoho.livechat.android.utils.m_2.l(getContext(), 2130969997);
            // Any non-zero rating, including values above 3, replaces the text with
            // LiveChatUtil.getRatingResponse and hides the action view.
            if (i != 0) {
                str = LiveChatUtil.getRatingResponse(getContext(), i);
                if (drawableRes > 0) {
                    View view = this.itemView;
                    Resources resources = view.getResources();
                    Resources.Theme theme = view.getContext().getTheme();
                    ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                    Drawable drawable = resources.getDrawable(drawableRes, theme);
                    if (drawable != null) {
                        getRatingImageView().setImageDrawable(drawable);
                        getRatingImageView().setVisibility(0);
                        View backgroundView = getRatingImageFrame();
                        Context context = getContext();
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        // All eight corner radii are set to 20dp, one x and y pair per corner,
                        // with a 0.67dp stroke.
                        float dpToPx = ChatGlobals.dpToPx(20.0f);
                        float[] fArr = new float[8];
                        Arrays.fill(fArr, dpToPx);
                        gradientDrawable.setCornerRadii(fArr);
                        gradientDrawable.setColor(com.zoho.livechat.android.utils.m_2.g(context, 2130969831));
                        gradientDrawable.setStroke(ChatGlobals.dpToPx(0.67f), com.zoho.livechat.android.utils.m_2.g(context, 2130969912));
                        WeakHashMap tags = ViewCompatTags.tags;
                        backgroundView.setBackground(gradientDrawable);
                    }
                }
                this.actionView.setVisibility(8);
            } else {
                getRatingImageView().setVisibility(8);
                // With no rating, a missing or empty rating message shows the thanking response
                // and the action view; a non-empty one shows the feedback response and hides the
                // action view.
                if (str == null || str.isEmpty()) {
                    str = LiveChatUtil.getThankingResponse(salesIQChat, getContext());
                    this.actionView.setVisibility(0);
                } else {
                    str = LiveChatUtil.getFeedbackResponse(salesIQChat, getContext());
                    this.actionView.setVisibility(8);
                }
            }
            ChatLayoutConfig.bindPlainText(getMessageTextView(), str, message, shouldStyleText());
            if (message.getAttachment() == null || message.getAttachment().getFeedbackTime() == null) {
                getTimeTextView().setText(message.getFormattedClientTime());
            } else {
                getTimeTextView().setText(CoroutineUtils.formatTime(message.getAttachment().getFeedbackTime().longValue()));
            }
        }
    }
}
