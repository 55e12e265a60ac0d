/*
 * Routes clicks in the chat UI to one action chosen by the integer kind. Kinds 0 to 20 each have
 * their own branch, and any other value falls through to the resource branch. Each branch casts
 * target and extra to the types it expects, so a listener built with a mismatched pair throws
 * ClassCastException on click. Most branches pass the click on to a holder's listener or callback,
 * start an activity, or call a LiveChatUtil helper. A few do the work in place: cancelling a
 * message edit, loading older messages, opening a map for a location card, and building the
 * multi-select choice dialog for input cards.
 */
package chat.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.cards.AudioAttachmentViewHolder
import app.chat.cards.BaseMessageHolder
import app.chat.cards.CategoryViewHolder
import app.chat.cards.ChoiceAdapter
import app.chat.cards.ClearSelectionListener
import app.chat.cards.DepartmentViewHolder
import app.chat.cards.DisplayCardHolder
import app.chat.cards.DisplayCardMessageHolder
import app.chat.cards.DropdownConfirmListener
import app.chat.cards.FileMessageHolder
import app.chat.cards.FormButtonHolder
import app.chat.cards.ImageCardViewHolder
import app.chat.cards.ImageHolder
import app.chat.cards.InputCardMessageHolder
import app.chat.cards.InputCardViewHolder
import app.chat.cards.InputCardViewHolder2
import app.chat.cards.LinkPreviewHolder
import app.chat.cards.LoadMoreHolder
import app.chat.cards.PhraseCardHolder
import app.chat.cards.RatingHolder
import app.chat.cards.ResourceViewHolder
import app.chat.cards.SearchTextWatcher
import app.chat.choices.ChoiceSelectionCallback
import app.chat.di.FetchPosition
import app.chat.list.ChatItemAdapter
import app.dialogs.DialogFactory
import app.globals.ChatGlobals
import app.theme.ThemeUtils
import chat.ui.callbacks.ActionCallback
import chat.ui.holders.ChatViewHolder
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.ui.customviews.FlowLayout
import com.zoho.livechat.android.utils.DrawableUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import knowledgebase.models.Category
import knowledgebase.models.Department2

/** Click listener that runs one of several chat actions, chosen by [kind], on [target] with [extra]. */
class ChatClickListener(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Cancels a message edit in progress. It drops the bubble's raised elevation and hides
            // the edit bar and the holder's edit layout. If the view model still holds a message
            // under edit, it puts the original text back into the input field. The check and
            // restore run before resetMessageActionState, so they read the edit state before that
            // reset.
            0 -> {
                val holder = target as ChatViewHolder
                val chatFragment = extra as ChatFragment
                holder.bubble.elevation = 0f

                chatFragment.clearEditTarget()
                chatFragment.setEditBarAlpha(0f)
                holder.editLayout.visibility = View.GONE
                if (chatFragment.chatViewModel().currentEditMessage.value != null) {
                    chatFragment.chatViewHolder.editText.let { editText ->
                        editText.setText(chatFragment.chatViewModel().originalMessageContent.value.toString())
                        // Selecting at length() puts the cursor after the last character, e.g.
                        // index 5 for "hello".
                        editText.setSelection(editText.length())
                    }
                }
                chatFragment.chatViewModel().resetMessageActionState()
            }
            // Removes an overlay view from the window manager at once; a null target skips the
            // call.
            1 -> {
                (target as WindowManager?)?.removeViewImmediate(extra as View?)
            }
            2 -> {
                LiveChatUtil.hideKeyboard(
                    target as EditText,
                    extra as Dialog,
                    view,
                )
            }
            3 -> {
                val holder = target as LoadMoreHolder
                // A holder that is no longer bound to an adapter position is ignored, so a click
                // during rebinding or removal does nothing.
                if (holder.position() == RecyclerView.NO_POSITION) {
                    return
                }
                val progressTint = ColorStateList.valueOf(
                    ThemeUtils.getThemeColor(
                        holder.containerView.context,
                        R.attr.iproTheme,
                        -1.0f,
                    ),
                )
                // The spinner is tinted and the label hidden before the early returns below, so a
                // click that stops for lack of a message, fragment or visitor id still leaves the
                // row showing the spinner.
                holder.progressBar.setIndeterminateTintList(progressTint)
                holder.label.visibility =
                    View.INVISIBLE
                val msg = holder.message ?: return
                val fragment = extra as ChatFragment? ?: return
                // Status 7 lets the transcript load even without a visitor id
                val visitorId =
                    fragment.chat?.visitorid ?: if (fragment.chat == null || fragment.chat!!.status != 7) {
                        // Reached when the chat is null, or when it has no visitor id and a status
                        // other than 7. For example, status 2 with a null visitorid returns here,
                        // while status 7 with a null visitorid carries on with a null visitor id.
                        return
                    } else {
                        null
                    }
                val isMissedChat = fragment.chat != null && fragment.chat!!.status == 7
                // Passes the row message's serverTime together with FetchPosition.LoadMore. Every
                // path with a null chat has already returned above, so chat was non-null at that
                // check when chid is read.
                fragment.chatViewModel().syncMessagesTranscript(
                    conversationId = fragment.chat?.convID,
                    visitorId = visitorId,
                    issueId = fragment.chat!!.chid,
                    rChatId = fragment.chat?.rchatid,
                    serverTime = msg.serverTime,
                    isMissedChat = isMissedChat,
                    fetchFrom = FetchPosition.LoadMore,
                )
            }
            4 -> {
                // The file holder passes its chat, message, status icon, the fragment (which may
                // be null) and a callback tagged 4 to dispatchAction.
                val holder = target as FileMessageHolder
                holder.dispatchAction(
                    holder.chat,
                    holder.message,
                    holder.statusIcon,
                    extra as ChatFragment?,
                    ActionCallback(holder, 4),
                )
            }
            // Hands the file in extra to the holder's action listener, only if a listener is set.
            5 -> {
                (target as FileMessageHolder).actionListener?.onFileReady(extra as File)
            }
            6 -> {
                // Same call as kind 4, but for an audio attachment holder, with the callback
                // tagged 5.
                val holder = target as AudioAttachmentViewHolder
                holder.dispatchAction(
                    holder.chat,
                    holder.message,
                    holder.statusIcon,
                    extra as ChatFragment?,
                    ActionCallback(holder, 5),
                )
            }
            7 -> {
                // Opens the feedback dialog for the chat in extra, using the rating holder's
                // activity as the host.
                LiveChatUtil.showFeedbackDialog(
                    (target as RatingHolder).activity(),
                    extra as SalesIQChat,
                )
            }
            8 -> {

                val holder = target as ImageCardViewHolder
                val cardValue = holder.getCardValue()
                val uriStringBuilder = StringBuilder()
                uriStringBuilder.append("https://maps.google.com/maps?q=")
                try {
                    uriStringBuilder.append(
                        URLEncoder.encode(
                            holder.message.content,
                            "UTF-8",
                        ),
                    )
                } catch (unused: UnsupportedEncodingException) {
                    // If encoding fails, the content is left out and the URI still carries the
                    // coordinates.
                    LiveChatUtil.log(unused)
                }
                uriStringBuilder.append("@")
                uriStringBuilder.append(cardValue.latitude)
                uriStringBuilder.append(",")
                uriStringBuilder.append(cardValue.longitude)
                val mapQueryUri = Uri.parse(uriStringBuilder.toString())

                val mapIntent = Intent(Intent.ACTION_VIEW, mapQueryUri)
                val cardView = extra as ConstraintLayout
                // The activity starts only when some installed app can handle the view intent,
                // which avoids ActivityNotFoundException.
                if (mapIntent.resolveActivity(cardView.context.packageManager) != null) {
                    cardView.context.startActivity(mapIntent)
                }
            }
            9 -> {
                (target as DisplayCardMessageHolder).chatListener!!
                    .onMessageAction(extra as Message)
            }
            10 -> {

                // Here target is a ChatItemAdapter whose host item view supplies the context. The
                // article id in extra is passed to ArticlesActivity under the key "article_id".
                val resourceHolder = target as ChatItemAdapter
                val intent = Intent(
                    (resourceHolder).host.itemView.context,
                    ArticlesActivity::class.java,
                )
                intent.putExtra("article_id", extra as String)
                resourceHolder.host.itemView.context.startActivity(
                    intent,
                )
            }
            11 -> {
                (target as InputCardMessageHolder).chatListener.onMessageAction(extra as Message)
            }
            12 -> {

                // Opens a dialog for choosing input-card values. The holder's selected values are
                // cleared first, and the responded value in extra is preselected if its label is
                // non-empty. The choice list, search field, confirm action and clear-all action
                // all work on the holder's shared state.
                val icViewHolder = target as InputCardViewHolder2
                val selectedValues = icViewHolder.selectedValues
                selectedValues.clear()
                val builder = DialogFactory.create(view.context)
                val activity = view.context as AppCompatActivity
                val layoutInflater = activity.getLayoutInflater()

                val customView = layoutInflater.inflate(R.layout.ch_input_card_choice_dialog, null)
                builder.setView(customView)
                val cancelView = customView.findViewById<View>(R.id.cancel_action)
                val flowLayout = customView.findViewById<View>(R.id.lv_items) as FlowLayout
                val confirmTextView = customView.findViewById<View>(R.id.confirm_action) as TextView
                val label = icViewHolder.labelValue
                // A non-empty labelValue replaces the confirm button's text; otherwise the text
                // from the layout stays.
                if (label != null && label.length > 0) {
                    confirmTextView.text = icViewHolder.labelValue
                }
                confirmTextView.typeface = ChatGlobals.regularFont
                confirmTextView.setTextColor(
                    DrawableUtils.getThemeColor(
                        confirmTextView.context,
                        android.R.attr.textColorTertiary,
                    ),
                )
                val clearAllTextView = customView.findViewById<TextView>(R.id.clear_all)
                clearAllTextView.typeface = ChatGlobals.regularFont
                clearAllTextView.setTextColor(
                    DrawableUtils.getThemeColor(clearAllTextView.context, android.R.attr.textColorTertiary),
                )
                clearAllTextView.setPadding(
                    BaseMessageHolder.horizontalPadding(), BaseMessageHolder.verticalPadding(), BaseMessageHolder.horizontalPadding(), BaseMessageHolder.verticalPadding(),
                )
                confirmTextView.setPadding(
                    BaseMessageHolder.horizontalPadding(), BaseMessageHolder.verticalPadding(), BaseMessageHolder.horizontalPadding(), BaseMessageHolder.verticalPadding(),
                )
                LiveChatUtil.applySelectableItemBackground(clearAllTextView)
                LiveChatUtil.applySelectableItemBackground(confirmTextView)

                val editText: TextView = customView.findViewById<EditText>(R.id.searchText)
                editText.typeface = ChatGlobals.mediumFont
                val relativeLayout = customView.findViewById<RelativeLayout>(R.id.input_card_search)
                (
                    relativeLayout
                        .background
                ).setColorFilter(
                    DrawableUtils.getThemeColor(
                        relativeLayout.context,
                        R.attr.floatingBoxBgAttr,
                    ),
                    PorterDuff.Mode.SRC_ATOP,
                )
                val noResultsFoundTextView =
                    customView.findViewById<TextView>(R.id.no_results_found_text)
                noResultsFoundTextView.visibility = View.GONE
                val choiceRecyclerView = customView.findViewById<RecyclerView>(R.id.choice_recycler_view)
                // The dialog is created before its listeners are set, so the same instance can be
                // handed to the confirm and clear-all listeners below.
                val choicesDropdown = builder.create()

                choicesDropdown.window?.setBackgroundDrawableResource(R.drawable.ch_action_dialog_bg)
                val respondedValue = extra as Message.RespondedMessage.Value?
                if (respondedValue != null && respondedValue.label != null && respondedValue.label.length > 0 &&
                    !selectedValues.contains(respondedValue)
                ) {
                    selectedValues.add(respondedValue)
                }

                val choices = icViewHolder.choices
                val choiceSelectionCallback = ChoiceSelectionCallback(icViewHolder, flowLayout, cancelView, confirmTextView)
                // The adapter is stored on the holder, and the holder is what the search watcher
                // and the confirm and clear listeners receive.
                icViewHolder.choiceAdapter = ChoiceAdapter(icViewHolder, choices, choiceSelectionCallback)
                choiceRecyclerView.adapter = icViewHolder.choiceAdapter
                choiceRecyclerView.setHasFixedSize(true)
                choiceRecyclerView.layoutManager = LinearLayoutManager(view.context)
                editText.addTextChangedListener(
                    SearchTextWatcher(
                        icViewHolder,
                        noResultsFoundTextView,
                    ),
                )
                confirmTextView.setOnClickListener(DropdownConfirmListener(icViewHolder, choicesDropdown))
                clearAllTextView.setOnClickListener(ClearSelectionListener(icViewHolder, choicesDropdown))

                choicesDropdown.show()
                // The size is set after show(), because the dialog window takes its default layout
                // when it is shown. For example, a 1080×1920 px screen where dp(50f) is 150 gives
                // a 930×1770 dialog.
                if (choicesDropdown.window != null) {
                    choicesDropdown.window!!.setLayout(
                        ChatGlobals.screenWidth() - ChatGlobals.dp(50.0f),
                        ChatGlobals.screenHeight() - ChatGlobals.dp(50.0f),
                    )
                }
            }
            13 -> {
                (target as DisplayCardHolder).chatListener!!.onMessageAction(extra as Message)
            }
            14 -> {
                val imgHolder = target as ImageHolder
                LiveChatUtil.handleUri(imgHolder.itemView.context, extra as String)
            }
            15 -> {
                (target as FormButtonHolder).formListener.onMessageAction(extra as Message)
            }
            16 -> {
                // The phrase text is sent as both the message text and its value, tagged with the
                // dropdown widget type.
                val text = extra as String
                (target as PhraseCardHolder).listener!!.sendMessage(
                    text,
                    Message.MessageType.WidgetInputDropdown,
                    text,
                    null,
                )
            }
            17 -> {
                val linkHolder = target as LinkPreviewHolder

                // The URL is opened only when the holder has link info and every level of the
                // message's meta, display card, link info and URL path is non-null.
                if (linkHolder.linkInfo != null) {
                    val m: Message = extra as Message
                    if (m.meta != null && m.meta.displayCard != null && m.meta.displayCard.linkInfo != null && m.meta.displayCard.linkInfo.url != null) {
                        LiveChatUtil.openUrl(LiveChatUtil.getString(m.meta.displayCard.linkInfo.url))
                    }
                }
            }
            18 -> {
                // The holder's own message, not extra, is passed to the fragment.
                val inputCardHolder = target as InputCardViewHolder
                (extra as ChatFragment).onMessageAction(inputCardHolder.message)
            }
            19 -> {
                val categoryHolder = target as CategoryViewHolder
                val category = extra as Category
                // Invokes the holder's click callback if one is set; without a callback the click
                // does nothing.
                categoryHolder.categoryClick?.invoke(category)
            }
            20 -> {
                val departmentHolder = target as DepartmentViewHolder
                val department = extra as Department2
                departmentHolder.departmentClick?.invoke(department)
            }
            else -> {
                // Any kind outside 0 to 20, e.g. 21, lands here and expects a ResourceViewHolder
                // target.
                val resourceHolder = target as ResourceViewHolder

                resourceHolder.resourceClick?.invoke(extra as SalesIQResource.Data)
            }
        }
    }
}
