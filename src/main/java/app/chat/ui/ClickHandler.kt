/*
 * Routes one View.OnClickListener to many click behaviours, picking a branch by the kind number
 * fixed at construction and casting target to the type that branch expects. Each branch reads or
 * changes state on that target. Depending on kind, it toggles header expansion, flips a checkbox,
 * sends session requests through the chat session host, or dismisses dialogs. Other kinds switch
 * password masking, remove an overlay window, push a chat fragment, open links or start the chat
 * activity. Only callers keep kind and target matched; a wrong pair fails with a
 * ClassCastException when the view is clicked, not when the handler is built.
 */
package app.chat.ui

import app.chat.cards.ArticleCardViewHolder
import app.chat.cards.ChatStatusHolder
import app.chat.cards.ClosedChatHolder
import app.chat.messages.MessageUtils
import app.article.ChatListFragmentImpl
import chat.ui.ImageViewerFragment
import com.google.android.material.datepicker.l
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.L_2
import com.zoho.livechat.android.utils.LiveChatUtil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import state.ActivityState
import app.chat.listeners.ChatDialogFragment
import app.chat.listeners.DialogHost
import app.chat.listeners.OptionsRow
import app.chat.listeners.AnimationPanel
import session.ChatSessionHost
import config.FetchConfig
import dialogs.CancelableDialog
import requests.SessionRequest
import requests.SessionRequestBuilder
import inputs.PasswordFieldView
import inputs.SearchController
import inputs.SearchInputView
import prompts.ConfirmationDialog
import headers.HeaderType
import globals.ChatGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import knowledgebase.ui.articles.ArticlesFragment

/**
 * target is typed Any so one listener class serves every kind; kind is never checked, and any
 * value outside 0 to 18 falls to the else branch, which casts target to ArticlesFragment.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val vh = target as HeaderViewHolder
                // The header callback fires only for clickable Article headers, but the expansion
                // toggle below runs on every click, including for non-clickable headers and when
                // header is still null.
                vh.header?.let { item ->
                    if (item.clickable) {
                        when (item.type) {
                            HeaderType.Article -> {
                                vh.onHeaderClick.invoke(item.category)
                            }
                            else -> {}
                        }
                    }
                }
                // Flips expanded and sets the arrow to match, down chevron for true and right
                // chevron for false, the same mapping HeaderViewHolder.bind uses.
                val nextExpanded = !vh.expanded
                vh.expanded = nextExpanded
                val arrow = vh.arrowView
                if (nextExpanded) arrow.setImageResource(R.drawable.ic_chevron_down)
                else arrow.setImageResource(R.drawable.ic_chevron_right)
            }
            1 -> {
                val holder = target as ChatDialogFragment
                holder.setChecked(!holder.checked)
            }
            2 -> {
                val dlg = target as DialogHost
                val frag = dlg.fragment
                val session = frag.chatSession
                // Both casts need chatSession to implement FetchConfig and ChatSessionHost; with
                // no session or when supports(29) is false, nothing is sent and the dialog stays
                // open.
                if (session != null && (session as FetchConfig).supports(29)) {
                    val req = (frag.chatSession as ChatSessionHost)
                        .sessionRequest()
                    val sessionObj = frag.chatSession
                    // Starts from the session's current request and sets both type and priority to
                    // 1 before sending.
                    val builder = SessionRequestBuilder(req)
                    builder.setType(1)
                    builder.setPriority(1)
                    val sendRequest = SessionRequest(builder)
                    (sessionObj as ChatSessionHost).sendRequest(sendRequest)

                    // After the request is sent, the second label of the fragment's items is
                    // replaced with a string resource; the cast needs labels to be an
                    // Array<String> with at least two entries.
                    val msg = frag.resources.getString(2131951805)
                    (frag.items.labels as Array<String>)[1] = msg
                    frag.dialog.dismiss()
                }
            }
            3 -> {
                val row = target as OptionsRow
                // Index 0 selects optionFirst and 1 selects optionSecond, both against the same
                // anchor view; any other index, such as 2 or -1, dismisses the dialog without
                // selecting.
                val which = row.index()
                val holder = row.owner
                val anchor = holder.anchorView
                if (which == 0) {
                    holder.select(holder.optionFirst, anchor)
                } else {
                    if (which == 1) {
                        holder.select(holder.optionSecond, anchor)
                    } else holder.dialog.dismiss()
                }
            }
            4 -> {
                val dlg = target as DialogHost
                val f = dlg.fragment

                val session = f.chatSession
                // Same guard as kind 2, so when it fails the dialog is not dismissed.
                if (session != null && (session as FetchConfig).supports(29)) {
                    val req = (f.chatSession as ChatSessionHost)
                        .sessionRequest()
                    val sessionObj = f.chatSession
                    val builder = SessionRequestBuilder(req)
                    // Type 3 request with errorCode -3, an empty tag array and useCache off, built
                    // from the session's current request.
                    builder.setType(3)
                    builder.errorCode = -3
                    builder.setTags(emptyArray<String>())
                    builder.useCache = false
                    val sendRequest2 = SessionRequest(builder)
                    (sessionObj as ChatSessionHost).sendRequest(sendRequest2)

                    f.dialog.dismiss()
                }
            }

            5 -> {
                val holder = target as AnimationPanel
                // prepare runs on every click before either animator starts, even when the view id
                // matches neither branch.
                holder.prepare()

                // The clicked view's id, not kind, chooses between the open and close animators,
                // so one handler can serve both buttons.
                val id = view.getId()
                if (id == 2131362066) {
                    holder.openAnimator.start()
                } else {
                    if (id == 2131362065) {
                        holder.closeAnimator.start()
                    }
                }
            }
            6 -> {
                val d = target as CancelableDialog
                d.cancel()
            }
            7 -> {
                val holder = target as SearchInputView
                val edit = holder.input
                if (edit != null) {
                    // The text is cleared and onClear is called only when input exists; a null
                    // input makes the click do nothing.
                    edit.text?.clear()
                    holder.onClear()
                }
            }
            8 -> {
                val ctrl = target as SearchController
                ctrl.refresh()
            }
            9 -> {
                val holder = target as PasswordFieldView
                val tv = holder.textView
                if (tv != null) {
                    // The caret position is read before the swap and written back after it, so
                    // toggling keeps the cursor in place; TextView reports -1 when there is no
                    // selection, and that case is skipped.
                    val selectionEnd = tv.selectionEnd
                    val tv2 = holder.textView
                    // A PasswordTransformationMethod means the text is masked, so it is removed to
                    // show plain text; any other method, including none, is replaced by the
                    // masking instance.
                    if (tv2 != null && tv2.transformationMethod is PasswordTransformationMethod) {
                        holder.textView?.transformationMethod = null
                    } else {
                        holder.textView?.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        holder.textView?.setSelection(selectionEnd)
                    }
                    holder.refreshState()
                }
            }
            10 -> {
                val viewer = target as ImageViewerFragment
                viewer.onBackPressed()
            }
            11 -> {
                val sheet = target as ConfirmationDialog
                sheet.onConfirm()
            }
            12 -> {
                val view2 = target as View
                // target is the overlay View itself, removed through the window manager of the
                // activity held in ActivityState; removeViewImmediate throws if the view is not
                // attached through that manager.
                val wm = ActivityState
                    .activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.removeViewImmediate(view2)

                val shouldRefresh = ActivityState.activity !is ChatActivity
                MessageUtils.updateOverlayPermission(shouldRefresh)

                // The running flag is cleared last, after the view is removed and the overlay
                // permission update is made.
                ActivityState.setRunning(false)
            }
            13 -> {
                val dialog = target as l
                dialog.t0()
                // t0() is not expected to return normally.
                throw NullPointerException()
            }
            14 -> {
                val holder = target as ClosedChatHolder
                val listener = holder.listener
                // Nothing is shown without a listener, its activity or a fragment manager.
                if (listener != null) {
                    val frag = ChatListFragmentImpl()

                    val args = Bundle()
                    val chat = listener.salesIQChat
                    // chid is put even when the chat or its chid is null, so the fragment then
                    // reads a null string under that key.
                    args.putString("chid", chat?.chid)
                    frag.setArguments(args)

                    if (listener.activity != null) {
                        val host = listener.activity
                        val fragmentManager = host?.supportFragmentManager
                        val tx = if (fragmentManager != null)
                            fragmentManager.beginTransaction()
                        else null

                        if (tx != null) {
                            // Added rather than replaced, so the current content of home_container
                            // stays underneath. The back stack entry lets Back pop it, and
                            // commitAllowingStateLoss lets the commit run even after the host has
                            // saved its state.
                            tx.add(
                                R.id.home_container,
                                frag,
                                ChatListFragmentImpl::class.java.name,
                            )
                            tx.addToBackStack(ChatListFragmentImpl::class.java.name)
                            tx.commitAllowingStateLoss()
                        }
                    }
                }
            }
            15 -> {
                val holder = target as ChatStatusHolder
                val listener = holder.listener
                if (listener != null) {
                    // runCatching only covers launching the coroutine; an exception thrown inside
                    // loadChatStatus on the IO dispatcher is not caught here.
                    runCatching {
                        listener.lifecycleScope.launch(Dispatchers.IO) {
                            listener.loadChatStatus()
                        }
                    }.exceptionOrNull()?.let { LiveChatUtil.log(it) }
                }
            }
            16 -> {
                val card = target as ArticleCardViewHolder
                card.onClick(view)
            }
            17 -> {
                // Kinds 17 and 18 both open a link, taken from a card action here and given
                // directly as the target string in kind 18.
                val act = target as Message.Meta.DisplayCard.Action
                LiveChatUtil.openUrl(act.link)
            }
            18 -> {
                val link = target as String
                LiveChatUtil.openUrl(link)
            }
            else -> {
                // Opens the most recent chat, or a new one.
                val fragment = target as ArticlesFragment
                val act = LiveChatUtil.getRecentChat()
                // The chat activity starts when offline opening is allowed for the recent chat or
                // the app is online; otherwise the offline alert string resource is passed to
                // L_2.g.
                if (LiveChatUtil.canAllowOpenChatActivityInOfflineState(act) || ChatGlobals.isOnline()) {
                    val global = Intent(fragment.activity, ChatActivity::class.java)
                    // A recent chat with a chid is reopened by that chid; a missing chat or chid
                    // sends the literal temp_chid instead.
                    if (act != null && act.chid != null) {
                        global.putExtra("chid", act.chid)
                    } else {
                        global.putExtra("chid", "temp_chid")
                    }
                    fragment.startActivity(global)
                } else {
                    L_2.g(R.string.livechat_offline_new_chat_alert_message)
                }
            }
        }
    }
}
