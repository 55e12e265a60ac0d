/*
 * Binds a bot message that may carry a display card image and an input card offering options to
 * pick. bindMessage shows the image only when the message meta has a display card and ChatViewUtil
 * finds a card. It shows the input area only on the chat's last message while the chat status is
 * 2, 6 or 5. For such a card it copies the options, the preselected value, the multiple flag, the
 * selection limits and the select label into fields. These fields, with selectedValues, form the
 * state that ChoiceAdapter reads to check rows, and filterOptions narrows an option array by label
 * text. Taps on the input or send area go to one ChatClickListener that holds the preselected
 * value.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.m_2;

import actions.PositionClickListener;
import chat.ui.ChatClickListener;
import chat.ui.ChatFragment;
import config.ChatGlobals;
import imaging.ImageLoader;
import richtext.MessageTextBinder;
import views.ChatViewUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputCardViewHolder2 extends ChatCardHolder {

    public final ImageView cardImage;
    public final TextView placeholderText;
    public final LinearLayout inputContainer;
    public final RelativeLayout sendContainer;
    public final TextView statusText;
    public final ChatFragment replyListener;
    public final ChatFragment actionListener;
    /**
     * Options of the current input card; set to null when the card has none, so anything reading
     * it must allow for null.
     */
    public JsonArray options = new JsonArray();
    /**
     * Values picked so far, read by ChoiceAdapter to decide which rows are checked; bindMessage
     * never clears it.
     */
    public final ArrayList<Message.RespondedMessage.Value> selectedValues = new ArrayList<>();
    public ChoiceAdapter choiceAdapter = null;
    /**
     * These defaults hold only until an input card is bound; after that, each bind overwrites
     * them.
     */
    public boolean multiple = true;
    public int maxSelection = 0;
    public int minSelection = 0;
    /**
     * The option flagged "selected" in the current card, or null when none is flagged.
     */
    public Message.RespondedMessage.Value selectedValue = null;
    public String selectLabel;

    public InputCardViewHolder2(ConstraintLayout messageContainer, ConstraintLayout inputLayout, ChatFragment listener, ChatFragment replyListener) {
        super(messageContainer);
        this.inputLayout = inputLayout;
        this.replyListener = replyListener;
        this.actionListener = listener;
        cardImage = messageContainer.findViewById(R.id.card_image);
        placeholderText = messageContainer.findViewById(R.id.placeholder_text);
        int bgColor = m_2.g(placeholderText.getContext(), 2130969799);
        // The placeholder gets a background with 4 dp corners in the theme colour read just above.
        placeholderText.setBackground(m_2.e(ChatGlobals.dp(4.0F), bgColor, 0, 0));
        placeholderText.setTypeface(ChatGlobals.typeface);
        inputContainer = messageContainer.findViewById(R.id.input_container);
        sendContainer = messageContainer.findViewById(R.id.send_container);
        ImageView sendIcon = messageContainer.findViewById(R.id.icon_send);
        sendIcon.setColorFilter(m_2.g(sendIcon.getContext(), 2130969985), PorterDuff.Mode.SRC_ATOP);
        statusText = messageContainer.findViewById(R.id.status_text);
        statusText.setTypeface(ChatGlobals.typeface);
    }

    // Options whose label contains the constraint, ignoring case
    public static JsonArray filterOptions(final CharSequence constraint, final JsonArray options) {
        // For example, the constraint "ye" keeps options labelled "Yes" and "Eye" but not "No".
        // Pattern.quote makes characters such as "." literal, and an empty constraint keeps every
        // labelled object. Non-object entries and labels that are missing or JSON null are
        // dropped. The kept objects stay in their original order and are the same instances as in
        // the input.
        final JsonArray listData = new JsonArray();
        for (int j = 0; j < options.size(); ++j) {
            JsonElement elem = options.get(j);
            if (elem.isJsonObject()) {
                JsonObject obj = elem.getAsJsonObject();
                if (obj.get("label") != null && !obj.get("label").isJsonNull()) {
                    String pattern = Pattern.quote(constraint.toString());
                    Pattern compile = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                    Matcher match = compile.matcher(obj.get("label").getAsString());
                    if (match.find()) {
                        listData.add(obj);
                    }
                }
            }
        }
        return listData;
    }

    @Override
    public final void bindMessage(SalesIQChat currentChat, final Message currentMessage) {
        super.bindMessage(currentChat, currentMessage);
        MessageTextBinder.bindMessageText(getMessageTextView(), currentMessage.getContent(), currentMessage, true, !currentMessage.isLastMessage());
        // Cleared when the card image or the input area is shown, then passed to bindSendStatus at
        // the end.
        boolean hideStatus;
        if (currentMessage.getMeta() != null && currentMessage.getMeta().getDisplayCard() != null && ChatViewUtil.findCard(currentMessage) != null) {
            hideStatus = false;
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.load(cardImage, currentMessage.getMeta().getDisplayCard().getImage(), 10.0f);
        } else {
            hideStatus = true;
            cardImage.setVisibility(View.GONE);
        }
        // The image's click listener is set even when the image is hidden.
        cardImage.setOnClickListener(new PositionClickListener(5, this, currentMessage));
        // The input is offered only on the last message of a chat in status 2, 6 or 5
        if (currentMessage.isLastMessage() && currentMessage.getMeta() != null && currentMessage.getMeta().getInputCard() != null && currentChat != null && (currentChat.getStatus() == 2 || currentChat.getStatus() == 6 || currentChat.getStatus() == 5)) {
            hideStatus = false;
            inputContainer.setVisibility(View.VISIBLE);
            String placeholder = currentMessage.getMeta().getInputCard().getPlaceholder();
            placeholderText.setText(placeholder);
            if (currentMessage.getMeta().getInputCard().getOptions() != null) {
                // The options element must be a JSON array; Gson's getAsJsonArray throws for any
                // other element type.
                options = currentMessage.getMeta().getInputCard().getOptions().getAsJsonArray();
            } else {
                options = null;
            }
            // Reset first so a value preselected in a previous bind does not leak into this one.
            selectedValue = null;
            if (options != null) {
                // If several options are flagged, the last one wins: with A and B both marked
                // "selected", selectedValue ends up as B.
                for (int i = 0, l = options.size(); i < l; ++i) {
                    JsonElement elem = options.get(i);
                    if(elem.isJsonObject()) {
                        JsonObject opt = elem.getAsJsonObject();
                        if (opt.has("selected") && Boolean.TRUE.equals(opt.get("selected").getAsBoolean())) {
                            selectedValue = new Message.RespondedMessage.Value(opt.get("value").getAsString(), opt.get("label").isJsonNull() ? null : opt.get("label").getAsString());
                        }
                    }
                }
            }
            // Only an explicit TRUE gives multiple selection; a null flag gives false, unlike the
            // field's initial value.
            multiple = currentMessage.getMeta().getInputCard().isMultiple() != null && Boolean.TRUE.equals(currentMessage.getMeta().getInputCard().isMultiple());
            maxSelection = currentMessage.getMeta().getInputCard().getMaximumSelection();
            minSelection = currentMessage.getMeta().getInputCard().getMinimumSelection();
            selectLabel = currentMessage.getMeta().getInputCard().getSelectLabel();
            // Copied to a local variable so the listener keeps the value from this bind, even if
            // the field changes later.
            final Message.RespondedMessage.Value selectedValue = this.selectedValue;
            ChatClickListener listener = new ChatClickListener(12, this, selectedValue);
            inputContainer.setOnClickListener(listener);
            // Both areas share one listener instance, so a tap on either one leads to the same
            // handling.
            sendContainer.setOnClickListener(listener);
        } else {
            // Without an input card the option fields keep the values from the previous bind.
            inputContainer.setVisibility(View.GONE);
        }
        bindSendStatus(currentMessage, hideStatus, statusText);
    }
}
