/*
 * Binds a chat card that asks for a phone number. It shows an optional image, and it opens an
 * input row with a country code label, a number field and a submit control, but only for a chat's
 * last message with an input card. The holder watches the number field and copies the text and the
 * shown country code into the input-values table on ChatLayoutConfig, which
 * TelephoneSubmitListener reads when the user submits. bind has to set the country code label
 * before it sets the field text, because each text change stores whatever the label shows at that
 * moment.
 */
package app.chat.cards;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.messages.ChatLayoutConfig;

import viewutil.ChatViewUtil;

import chat.ui.ChatFragment;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.m_2;

import json.JsonUtils;

import handlers.PositionClickListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

import imaging.ImageLoader;

import globals.ChatGlobals;

public final class TelephoneInputHolder extends ChatCardHolder implements TextWatcher {

    public final ImageView cardImage;
    public final LinearLayout optionsLayout;
    public final TextView countryCodeView;
    public final ImageView clearIcon;
    public final EditText inputField;
    public final LinearLayout inputContainer;
    public final RelativeLayout submitContainer;
    public final TextView errorView;
    public final TextView statusView;
    /**
     * Receives the formatted phone reply through sendInputMessage when the submit listener accepts
     * the input.
     */
    public final ChatFragment sender;
    /**
     * Holds inputValues, the table shared by the text watcher, bind and the submit listener:
     * "value" holds the number and "ccode" the country code.
     */
    public final ChatLayoutConfig inputHandler;
    public final ChatFragment chatHandler;

    public TelephoneInputHolder(ConstraintLayout container, ConstraintLayout cardContainer, ChatFragment sender, ChatLayoutConfig handler, ChatFragment bindHandler) {
        super(container);
        // rootLayout is inherited; it is set to the inner card layout rather than the item view
        // passed to super.
        this.rootLayout = cardContainer;
        this.sender = sender;
        this.inputHandler = handler;
        this.chatHandler = bindHandler;

        this.cardImage = container.findViewById(R.id.siq_chat_card_image);
        this.optionsLayout = container.findViewById(R.id.siq_telephone_options_layout);
        this.countryCodeView = container.findViewById(R.id.siq_telephone_tv_cc);
        this.countryCodeView.setTypeface(ChatGlobals.typeface);
        this.clearIcon = container.findViewById(R.id.siq_telephone_icon);
        this.inputField = container.findViewById(R.id.siq_telephone_number_et);
        // The watcher is registered before any text is set, so every later setText in bind runs
        // onTextChanged and writes into the shared input values.
        this.inputField.addTextChangedListener(this);

        int themeInputField = m_2.g(inputField.getContext(), R.attr.siq_chat_secondary);
        inputField.setBackground(m_2.e(ChatGlobals.dpToPx(4.0f), themeInputField, 0, 0));

        inputField.setTypeface(ChatGlobals.typeface);
        this.inputContainer = container.findViewById(R.id.siq_action_container);
        this.submitContainer = container.findViewById(R.id.siq_submit_layout);
        this.errorView = container.findViewById(R.id.siq_chat_card_error_value);
        this.errorView.setTypeface(ChatGlobals.typeface);

        this.statusView = container.findViewById(R.id.siq_chat_message_status);
        this.statusView.setTypeface(ChatGlobals.typeface);
    }

    // Dialing code for the network or locale country; "+1" when none is known
    public final String getCountryCode() {
        String dialingCode = null, countryIso = null;
        // Any exception here is logged and skipped, leaving countryIso at whatever it held, so the
        // map lookup and the "+1" default still run.
        try {
            // getSystemService can return null, and then the locale's country is used instead.
            TelephonyManager telephonyManager = (TelephonyManager) inputField.getContext().getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {
                countryIso = telephonyManager.getNetworkCountryIso();
            }
            // Only a null network ISO falls back to the locale; an empty string is kept, finds no
            // entry, and yields "+1".
            if (countryIso == null) {
                countryIso = inputField.getContext().getResources().getConfiguration().locale.getCountry();
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        // The ISO-to-dialing-code table is parsed from JSON only while the shared static is null,
        // and every holder and later call reuses it.
        if (m_2.c == null) {
            m_2.c = (Hashtable) JsonUtils.parseMap("{\"TL\":\"+670\",\"TK\":\"+690\",\"TJ\":\"+992\",\"TH\":\"+66\",\"TG\":\"+228\",\"GY\":\"+592\",\"TD\":\"+235\",\"TC\":\"+1-649\",\"GW\":\"+245\",\"GU\":\"+1-671\",\"GT\":\"+502\",\"GR\":\"+30\",\"GQ\":\"+240\",\"GP\":\"+590\",\"SZ\":\"+268\",\"SY\":\"+963\",\"GN\":\"+224\",\"SX\":\"+599\",\"GM\":\"+220\",\"GL\":\"+299\",\"SV\":\"+503\",\"ST\":\"+239\",\"GI\":\"+350\",\"SS\":\"+211\",\"GH\":\"+233\",\"SR\":\"+597\",\"GG\":\"+44-1481\",\"GF\":\"+594\",\"GE\":\"+995\",\"GD\":\"+1-473\",\"SO\":\"+252\",\"SN\":\"+221\",\"SM\":\"+378\",\"GB\":\"+44\",\"SL\":\"+232\",\"GA\":\"+241\",\"SK\":\"+421\",\"SJ\":\"+47\",\"SI\":\"+386\",\"SH\":\"+290\",\"SG\":\"+65\",\"SE\":\"+46\",\"SD\":\"+249\",\"SC\":\"+248\",\"SB\":\"+677\",\"SA\":\"+966\",\"FR\":\"+33\",\"FO\":\"+298\",\"FM\":\"+691\",\"RW\":\"+250\",\"FK\":\"+500\",\"FJ\":\"+679\",\"RU\":\"+7\",\"FI\":\"+358\",\"RS\":\"+381\",\"RO\":\"+40\",\"RE\":\"+262\",\"ET\":\"+251\",\"ES\":\"+34\",\"ER\":\"+291\",\"EH\":\"+212\",\"EG\":\"+20\",\"EE\":\"+372\",\"EC\":\"+593\",\"DZ\":\"+213\",\"QA\":\"+974\",\"DO\":\"+1-809\",\"PY\":\"+595\",\"DM\":\"+1-767\",\"PW\":\"+680\",\"DK\":\"+45\",\"DJ\":\"+253\",\"PT\":\"+351\",\"PS\":\"+970\",\"PR\":\"+1-787\",\"DE\":\"+49\",\"PN\":\"+870\",\"PM\":\"+508\",\"PL\":\"+48\",\"PK\":\"+92\",\"PH\":\"+63\",\"PG\":\"+675\",\"CZ\":\"+420\",\"PF\":\"+689\",\"CY\":\"+357\",\"PE\":\"+51\",\"CX\":\"+61\",\"CW\":\"+599\",\"CV\":\"+238\",\"CU\":\"+53\",\"PA\":\"+507\",\"CR\":\"+506\",\"CO\":\"+57\",\"CN\":\"+86\",\"CM\":\"+237\",\"CL\":\"+56\",\"CK\":\"+682\",\"CI\":\"+225\",\"CH\":\"+41\",\"CG\":\"+242\",\"CF\":\"+236\",\"CD\":\"+243\",\"CC\":\"+61\",\"OM\":\"+968\",\"CA\":\"+1\",\"BZ\":\"+501\",\"BY\":\"+375\",\"BW\":\"+267\",\"BT\":\"+975\",\"BS\":\"+1-242\",\"BR\":\"+55\",\"BQ\":\"+599\",\"BO\":\"+591\",\"NZ\":\"+64\",\"BN\":\"+673\",\"BM\":\"+1-441\",\"BL\":\"+590\",\"BJ\":\"+229\",\"NU\":\"+683\",\"BI\":\"+257\",\"BH\":\"+973\",\"BG\":\"+359\",\"NR\":\"+674\",\"BF\":\"+226\",\"BE\":\"+32\",\"NP\":\"+977\",\"BD\":\"+880\",\"NO\":\"+47\",\"BB\":\"+1-246\",\"BA\":\"+387\",\"NL\":\"+31\",\"ZW\":\"+263\",\"NI\":\"+505\",\"NG\":\"+234\",\"AZ\":\"+994\",\"NF\":\"+672\",\"NE\":\"+227\",\"AX\":\"+358-18\",\"AW\":\"+297\",\"NC\":\"+687\",\"ZM\":\"+260\",\"AU\":\"+61\",\"NA\":\"+264\",\"AT\":\"+43\",\"AS\":\"+1-684\",\"AR\":\"+54\",\"MZ\":\"+258\",\"AO\":\"+244\",\"MY\":\"+60\",\"AM\":\"+374\",\"MX\":\"+52\",\"AL\":\"+355\",\"MW\":\"+265\",\"MV\":\"+960\",\"MU\":\"+230\",\"ZA\":\"+27\",\"AI\":\"+1-264\",\"MT\":\"+356\",\"MS\":\"+1-664\",\"AG\":\"+1-268\",\"MR\":\"+222\",\"AF\":\"+93\",\"MQ\":\"+596\",\"AE\":\"+971\",\"MP\":\"+1-670\",\"AD\":\"+376\",\"MO\":\"+853\",\"MN\":\"+976\",\"MM\":\"+95\",\"ML\":\"+223\",\"MK\":\"+389\",\"YT\":\"+262\",\"MH\":\"+692\",\"MG\":\"+261\",\"MF\":\"+590\",\"ME\":\"+382\",\"MD\":\"+373\",\"MC\":\"+377\",\"MA\":\"+212\",\"LY\":\"+218\",\"YE\":\"+967\",\"LV\":\"+371\",\"LU\":\"+352\",\"LT\":\"+370\",\"LS\":\"+266\",\"LR\":\"+231\",\"LK\":\"+94\",\"LI\":\"+423\",\"LC\":\"+1-758\",\"LB\":\"+961\",\"LA\":\"+856\",\"KZ\":\"+7\",\"KY\":\"+1-345\",\"KW\":\"+965\",\"KR\":\"+82\",\"KP\":\"+850\",\"KN\":\"+1-869\",\"KM\":\"+269\",\"KI\":\"+686\",\"KH\":\"+855\",\"WS\":\"+685\",\"KG\":\"+996\",\"KE\":\"+254\",\"WF\":\"+681\",\"JP\":\"+81\",\"JO\":\"+962\",\"JM\":\"+1-876\",\"VU\":\"+678\",\"JE\":\"+44-1534\",\"VN\":\"+84\",\"VI\":\"+1-340\",\"VG\":\"+1-284\",\"VE\":\"+58\",\"VC\":\"+1-784\",\"VA\":\"+379\",\"IT\":\"+39\",\"IS\":\"+354\",\"IR\":\"+98\",\"IQ\":\"+964\",\"IO\":\"+246\",\"UZ\":\"+998\",\"IN\":\"+91\",\"UY\":\"+598\",\"IM\":\"+44-1624\",\"IL\":\"+972\",\"US\":\"+1\",\"IE\":\"+353\",\"ID\":\"+62\",\"UM\":\"+1\",\"UG\":\"+256\",\"UA\":\"+380\",\"HU\":\"+36\",\"HT\":\"+509\",\"HR\":\"+385\",\"TZ\":\"+255\",\"HN\":\"+504\",\"TW\":\"+886\",\"TV\":\"+688\",\"HK\":\"+852\",\"TT\":\"+1-868\",\"TR\":\"+90\",\"TO\":\"+676\",\"TN\":\"+216\",\"TM\":\"+993\"}");
        }

        if (countryIso != null) {
            // Keys are upper case, so "in" is upper-cased to "IN" and gives "+91"; some values
            // carry an area part, e.g. "GG" gives "+44-1481".
            if (m_2.c.containsKey(countryIso.toUpperCase())) {
                dialingCode = (String) m_2.c.get(countryIso.toUpperCase());
            }
        }
        // A missing or blank entry falls back to the same default as an unknown country.
        if (dialingCode == null || dialingCode.trim().length() == 0) {
            dialingCode = "+1";
        }
        return dialingCode;
    }

    /**
     * meta must be non-null. When isError is set but there is no input card, the view is shown
     * with its previous text. The card's first error string takes precedence over the default
     * message.
     */
    public final void showError(Message.Meta meta, boolean isError) {
        TextView textView = this.errorView;
        if (isError) {
            textView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {
                List<String> error = meta.getInputCard().getError();
                if (error != null && error.size() > 0) {
                    // String.valueOf turns a null first element into the text "null" rather than
                    // failing.
                    textView.setText(String.valueOf(error.get(0)));
                    return;
                } else {
                    textView.setText(R.string.siq_invalid_phone);
                    return;
                }
            }
            return;
        }
        // A false isError hides the view without reading meta.
        textView.setVisibility(View.GONE);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any edit hides a shown error at once; the input is validated again only in bind or on
        // submit.
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The table is created on the first input and then updated in place, so the submit
        // listener and later binds see the latest number together with the country code shown at
        // that moment.
        Hashtable hashtable = this.inputHandler.inputValues;
        if (hashtable == null) {
            hashtable = new Hashtable();
        }
        hashtable.put("value", charSequence.toString());
        // The country code is read from the label at each keystroke; if the label changes after
        // the last edit, the new code is not stored until the next edit.
        hashtable.put("ccode", this.countryCodeView.getText().toString());
        this.inputHandler.inputValues = hashtable;
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        String countryCodeText = null;
        super.bind(chat, message);
        // The final flag is true for every message except the chat's last one, which is the only
        // one that can show the input row.
        ChatLayoutConfig.setMessageText(getMessageView(), message.getContent(), message, isLeftAligned(), true ^ message.isLastMessage());

        this.clearIcon.setColorFilter(m_2.g(this.clearIcon.getContext(), R.attr.siq_chat_text_third));

        boolean hasCardContent = true;
        // The image shows only when meta, a display card and an image URL are all present;
        // otherwise hasCardContent starts false and may be set true again when the input row
        // opens.
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || ChatViewUtil.getImageUrl(message) == null) {
            this.cardImage.setVisibility(View.GONE);
            hasCardContent = false;
        } else {
            this.cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(this.cardImage, message.getMeta().getDisplayCard().getImage(), 10.0f);
        }
        // The image's click listener is attached even when the image is hidden.
        this.cardImage.setOnClickListener(new PositionClickListener(10, this, message));


        boolean isLastMessage = message.isLastMessage();
        LinearLayout linearLayout = this.inputContainer;
        // The row opens only for the last message, a non-null chat in status 2, 6 or 5, and meta
        // with an input card; in every other case the row is hidden.
        if (isLastMessage && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            linearLayout.setVisibility(View.VISIBLE);
            String placeholder = message.getMeta().getInputCard().getPlaceholder();
            this.inputField.setHint(placeholder);
            // Values typed before a rebind take precedence over the card's prefilled ones: a
            // non-empty stored value restores both the number and its saved country code.
            Hashtable hashtable = this.inputHandler.inputValues;
            String strValue = null;
            String strCCode;
            if (hashtable != null) {
                strValue = (String) hashtable.get("value");
                strCCode = (String) hashtable.get("ccode");
            } else {
                strCCode = null;
            }

            ArrayList list = m_2.h();

            if (strValue != null && strValue.length() > 0) {
                // The label is set first so the watcher, fired by the field's setText, stores this
                // same code with the number.
                this.countryCodeView.setText(strCCode);
                this.inputField.setText(strValue);
                this.inputField.setSelection(this.inputField.getText().toString().length());
            } else {
                // With no typed value, the card's own value or country code seeds a fresh table;
                // only when the card has neither does the field clear and show the device-derived
                // code.
                if (message.getMeta() != null && message.getMeta().getInputCard() != null && (message.getMeta().getInputCard().getValue() != null || message.getMeta().getInputCard().getCountryCode() != null)) {
                    Hashtable inputVals = new Hashtable();
                    if (message.getMeta().getInputCard().getValue() != null) {
                        // Strip the country code from a prefilled number
                        if (message.getMeta().getInputCard().getCountryCode() != null && message.getMeta().getInputCard().getValue().contains(message.getMeta().getInputCard().getCountryCode())) {

                            // Example: value "+91 98765 43210" with country code "+91" becomes "
                            // 98765 43210"; replace removes every occurrence, not only a leading
                            // one.
                            strValue = message.getMeta().getInputCard().getValue().replace(message.getMeta().getInputCard().getCountryCode(), "");
                        } else {
                            strValue = message.getMeta().getInputCard().getValue();
                        }

                        inputVals.put("value", strValue);
                    }

                    // "ccode" is stored here only when the card supplies it. A device-derived code is
                    // shown, and the text watcher stores it when the number is filled in below.
                    if (message.getMeta().getInputCard().getCountryCode() != null) {
                        inputVals.put("ccode", message.getMeta().getInputCard().getCountryCode());
                        countryCodeText = message.getMeta().getInputCard().getCountryCode();
                    } else {
                        countryCodeText = getCountryCode();
                    }

                    // The fresh table replaces any earlier one; when the card has only a country
                    // code, strValue stays null or empty and the field ends up empty.
                    this.inputHandler.inputValues = inputVals;
                    this.countryCodeView.setText(countryCodeText);
                    this.inputField.setText(strValue);
                    this.inputField.setSelection(this.inputField.getText().toString().length());
                } else {
                    this.inputField.setText(null);
                    this.countryCodeView.setText(getCountryCode());
                }
            }

            // ActionRunnable kind 3, written in place: the field takes the focus and the keyboard opens.
            this.inputField.post(() -> { this.inputField.requestFocus(); LiveChatUtil.showKeyboard(this.inputField); });

            // The restored or prefilled number is checked on its own, without the country code; an
            // empty field never shows an error.
            String strTrim = this.inputField.getText().toString().trim();
            boolean hasError = false;
            if (strTrim.length() > 0) {
                // The pattern allows an optional 1 to 3 digit prefix, then either 3, 3 and 4 or 5
                // digits with optional separators, a bracket and an x extension, or a bare run of
                // 8 to 11 digits; e.g. "12345" fails both and shows the error, while "9876543210"
                // passes.
                Pattern pattern = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))");
                hasError = !pattern.matcher(strTrim).matches();
            }

            // When hasError is false, this also hides an error left from an earlier bind.
            showError(message.getMeta(), hasError);

            float radius = ChatGlobals.dpToPx(3.0f);

            applyRoundedBackground(this.submitContainer, radius, R.attr.siq_bg_theme_9);
            applyRoundedBackground(this.inputField, ChatGlobals.dpToPx(3.0f), R.attr.siq_chat_secondary);

            applyRoundedBackground(this.optionsLayout, ChatGlobals.dpToPx(3.0f), R.attr.siq_chat_secondary);

            // New listeners are attached on every bind so they hold the current message, whose
            // meta supplies the error text when a submit fails.
            this.submitContainer.setOnClickListener(new TelephoneSubmitListener(this, message));
            this.optionsLayout.setOnClickListener(new PositionClickListener(11, this, list));
            // An open input row counts as card content even with no image.
            hasCardContent = true;
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        // The second argument is true only when neither the image nor the input row is shown.
        bindTimestamp(message, !hasCardContent, this.statusView);
    }
}
