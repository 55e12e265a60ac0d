/*
 * Binds one row per card action. A "url" action opens through ActionUrlClickListener. A
 * "client_action" row is matched against the shared ClientActionStore.actionStates list by message
 * id, client action name, label and name, and that match decides whether it shows its label, a
 * spinner or a colored status. onFinish marks a matching state as timed out and then calls d() on
 * the holder's actionAdapter. The next bind shows that status once and drops the entry through
 * replaceCachedAction.
 */
package app.chat.cards

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.livechat.android.listeners.LoaderTimerListener
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.m_2
import java.util.Hashtable

class ActionListAdapter(private val outer: DisplayCardHolder?, private val actions: List<Message.Meta.DisplayCard.Action>?, private val message: Message) : L3.H_2(), LoaderTimerListener {
    override fun a(): Int {
        var size = 0
        actions?.let { size = it.size }
        return size
    }

    /**
     * Binds row i, first resetting it to the plain label with the spinner hidden. The outer try
     * covers reading the action and the inner one covers the view updates; both only log.
     */
    override fun e(holder: L3.g0_2?, i: Int) {
        holder as LoadingHolder
        try {
            val entry = actions!![i]
            val text = entry.label
            val value = entry.name
            val type = entry.type
            val textView = holder.titleView
            val progressBar = holder.progressBar
            try {
                textView.text = text
                textView.visibility = View.VISIBLE
                textView.setTextColor(m_2.g(textView.context, 2130968848))
                progressBar.visibility = View.GONE
                if ("url".equals(type, ignoreCase = true)) {
                    holder.container.setOnClickListener(ActionUrlClickListener(entry))
                } else if (type!!.equals("client_action", ignoreCase = true)) {
                    val clientActionName = entry.clientActionName
                    val storedStates = ClientActionStore.actionStates
                    if (storedStates != null && storedStates.size > 0) {
                        for (m in 0 until storedStates.size) {
                            val map = storedStates[m] ?: continue
                            val storedState = map[message.id]
                            // A match needs this message's id in the map plus an equal client
                            // action name, label and name; any other entry hides the spinner and
                            // the scan goes on.
                            if (storedState == null || storedState.clientActionName != clientActionName || storedState.label != text || storedState.name != value) {
                                progressBar.visibility = View.GONE
                                continue
                            }
                            // A non-null status ends the scan. Its message replaces the label,
                            // "Timeout" as set by onFinish shows a string resource instead, and
                            // "success" colors the text green while "failure" or "timeout" colors
                            // it red. Without a message the label stays.
                            if (storedState.status != null) {
                                textView.visibility = View.VISIBLE
                                if (storedState.statusMessage != null) {
                                    if ("Timeout".equals(storedState.statusMessage, ignoreCase = true)) {
                                        textView.text = textView.context.resources.getString(2131951939)
                                    } else {
                                        textView.text = storedState.statusMessage
                                    }
                                    if (storedState.status.equals("success", ignoreCase = true)) {
                                        textView.setTextColor(Color.GREEN)
                                    } else if (storedState.status.equals("failure", ignoreCase = true) || storedState.status.equals("timeout", ignoreCase = true)) {
                                        textView.setTextColor(Color.RED)
                                    }
                                }
                                // With drop true, replaceCachedAction only removes the matched
                                // entry, so this status shows on this bind and a later bind finds
                                // no entry and shows the plain label.
                                val clientActionState = ClientActionState(message.id, message.id, value, text, clientActionName, null, null, null)
                                replaceCachedAction(Hashtable<String, ClientActionState>().apply {
                                    put(message.id.toString(), clientActionState)
                                }, message, value, text, clientActionName, true)
                                break
                            }
                            // Action is still running
                            progressBar.visibility = View.VISIBLE
                            textView.visibility = View.GONE
                            break
                        }
                    }
                    holder.container.setOnClickListener(ClientActionClickListener(this, clientActionName, text, value, 2))
                }
                // Only the last row hides its divider: with three actions, rows 0 and 1 show it
                // and row 2 hides it.
                val lastIndex = a() - 1
                val viewDivider = holder.divider
                if (i == lastIndex) {
                    viewDivider.visibility = View.GONE
                } else {
                    viewDivider.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                LiveChatUtil.log(e)
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }

    }

    /**
     * Inflates one row into a LoadingHolder; the container gets a rounded background with a 10 dp
     * radius.
     */
    override fun g(group: ViewGroup, i: Int): L3.g0_2 {
        val viewInflate = ChatViewUtil.inflate(group, 2131558648, group, false)
        return LoadingHolder(viewInflate).apply {
            container = viewInflate.findViewById<LinearLayout>(R.id.linear_action)
            val color = m_2.g(container.context, 2130969799)
            container.setRoundedBackground(color, null, dpToPxInt(10))
            titleView = viewInflate.findViewById(R.id.text_title)
            titleView.typeface = ChatGlobals.typeface
            divider = viewInflate.findViewById(R.id.view_divider)
            progressBar = viewInflate.findViewById(R.id.progress_action)
        }
    }

    override fun onTick(millisUntilDone: Int) {}

    /**
     * Marks the expired state as timed out, wraps it in a new map keyed by messageId and swaps it
     * for the first matching stored entry, which moves it to the end of the list. No match leaves
     * the list as it is. Then d() is called on the holder's actionAdapter.
     */
    override fun onFinish(clientActionState: ClientActionState) {
        clientActionState.status = "timeout"
        clientActionState.statusMessage = "Timeout"
        val clonedState = Hashtable<String, ClientActionState>().apply {
            put(clientActionState.messageId, clientActionState)
        }
        val cachedActionStates = ClientActionStore.actionStates
        if (cachedActionStates != null) {
            for (j in 0 until cachedActionStates.size) {
                val map = cachedActionStates[j] ?: continue
                val state = map[clientActionState.messageId]
                if (state != null && state.clientActionName == clientActionState.clientActionName && state.label == clientActionState.label && state.name == clientActionState.name) {
                    cachedActionStates.removeAt(j)
                    cachedActionStates.add(clonedState)
                    ClientActionStore.actionStates = cachedActionStates
                    break
                }
            }
        }
        outer!!.actionAdapter?.d()
    }

    companion object {
        /**
         * Removes the first entry matching message.id, client action name, label and name, appends
         * cachedState unless drop is true, and writes the list back; without a match nothing
         * changes. The store's list must be non-null here.
         */
        fun replaceCachedAction(cachedState: Hashtable<String, ClientActionState>, message: Message, linkName: Any?, label: Any?, action: Any?, drop: Boolean) {
            val states = ClientActionStore.actionStates!!
            for (j in 0 until states.size) {
                val map = states[j] ?: continue
                val state = map[message.id]
                if (state != null && state.clientActionName == action && state.label == label && state.name == linkName) {
                    states.removeAt(j)
                    if (!drop) {
                        states.add(cachedState)
                    }
                    ClientActionStore.actionStates = states
                    return
                }
            }
        }
    }
}
