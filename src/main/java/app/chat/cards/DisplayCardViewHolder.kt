/*
 * Binds a message carrying a display card: a header with title and subtitle, a horizontally paged
 * list of elements with a page indicator, a list of action buttons, and a timestamp. The
 * constructor gives the header, items and indicator containers their backgrounds, attaches a
 * PagerSnapper to the element list and creates both layout managers once. bindMessage first clears
 * the adapters and the indicator left from an earlier bind, then rebuilds each part from
 * meta.displayCard and hides the parts whose data is missing. Action buttons whose client action
 * name is not registered in ClientActionRegistry are filtered out before the ActionButtonAdapter
 * is built.
 */
package app.chat.cards

import actions.ClientActionRegistry
import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.ChatLayoutConfig
import chat.ui.ChatFragment
import com.zoho.commons.PagerScrollingIndicator
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.L_2
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.g_2
import com.zoho.livechat.android.utils.m_2
import globals.ChatGlobals
import listeners.PagerSnapper
import pager.RecyclerPagerAttacher

/**
 * controller is kept as listener and is not passed to the base holder.
 */
class DisplayCardViewHolder(
    view: ConstraintLayout,
    parentLayout: ConstraintLayout,
    controller: ChatFragment
) : BaseMessageHolder(view) {

    val titleView: TextView = view.findViewById(R.id.card_header_title)
    val subtitleView: TextView = view.findViewById(R.id.card_header_description)
    /**
     * Each list reuses a single LinearLayoutManager created in init: a horizontal one for elements
     * and a default vertical one for actions.
     */
    val elementsList: RecyclerView
    val elementsLayoutManager: LinearLayoutManager
    var actionAdapter: ActionButtonAdapter? = null
    val actionsList: RecyclerView
    val actionsLayoutManager: LinearLayoutManager
    val timeView: TextView = view.findViewById(R.id.card_header_timestamp)
    val listener: ChatFragment = controller

    var currentPage = 0

    init {
        this.cardLayout = parentLayout

        // The header, item and indicator containers all get getCardBackground combined with a
        // theme attribute and the same trailing 0, 0 arguments; only the indicator uses a
        // different color attribute.
        view.findViewById<View>(R.id.card_header_container).apply {
            val bgColor = m_2.g(context, R.attr.siq_inputBgColor)
            this.background = m_2.e(
                getCardBackground(),
                bgColor,
                0,
                0
            )
        }
        val itemsContainer = view.findViewById<LinearLayout>(R.id.card_items_container).apply {
            val bgColor = m_2.g(context, R.attr.siq_inputBgColor)
            this.background =
                m_2.e(
                    getCardBackground(),
                    bgColor,
                    0,
                    0
                )
        }
        view.findViewById<LinearLayout>(R.id.card_page_indicator_container).apply {
            val bgColor = m_2.g(context, R.attr.siq_cardIndicatorBgColor)
            this.background =
                m_2.e(
                    getCardBackground(),
                    bgColor,
                    0,
                    0
                )
        }
        elementsList = itemsContainer.findViewById(R.id.card_items)

        elementsLayoutManager = LinearLayoutManager(elementsList.context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapper().attachTo(elementsList)

        titleView.apply {
            setTypeface(ChatGlobals.boldTypeface)
        }

        actionsList = view.findViewById(R.id.card_actions)
        actionsList.background.setColorFilter(
            m_2.g(
                actionsList.context,
                R.attr.siq_cardActionBgColor
            ), PorterDuff.Mode.SRC_ATOP
        )
        actionsLayoutManager = LinearLayoutManager(actionsList.context)

        subtitleView.apply {
            movementMethod = g_2.a()
        }
    }

    override fun bindMessage(chat: SalesIQChat?, message: Message) {
        super.bindMessage(chat, message)

        ChatLayoutConfig.bindContent(contentView, message.content, message, messageTarget, false)

        // Inside this apply block, this@apply is the timestamp view, which is shown or hidden
        // below depending on whether the card has a header.
        message.meta?.let { meta ->
            timeView.apply {
                // The adapter and indicator are reset before anything is rebuilt, so a recycled
                // holder never shows the previous card's elements when the new card has none or an
                // empty list.
                meta.displayCard?.let { card ->

                    elementsList.adapter = null
                    itemView.findViewById<PagerScrollingIndicator>(R.id.card_page_indicator).visibility = View.GONE
                    card.elements?.let { elements ->
                        if (elements.isEmpty()) return@let

                        // A fresh ElementAdapter is set on every bind that has elements; the list
                        // is then passed to h0(0), and the indicator is connected to it through b
                        // with a new RecyclerPagerAttacher.
                        elementsLayoutManager.apply {
                            elementsList.layoutManager = this
                            elementsList.adapter = ElementAdapter(this@DisplayCardViewHolder, card, message)

                            elementsList.h0(0)

                            itemView.findViewById<PagerScrollingIndicator>(R.id.card_page_indicator).apply {
                                visibility = View.VISIBLE

                                // Mirror the indicator for right-to-left layouts
                                if (L_2.e()) {
                                    rotationY = 180f
                                } else {
                                    rotationY = 0f
                                }

                                b(elementsList, RecyclerPagerAttacher())
                            }
                        }
                    }

                    card.title?.let { cardTitle ->
                        titleView.apply {
                            ChatLayoutConfig.bindText(this, cardTitle, message, isOutgoing = true, isSpannable = false, isLink = true)
                        }
                    }

                    // A null subtitle hides its view rather than leaving earlier text visible.
                    card.subTitle.let { cardSubTitle ->
                        subtitleView.apply {
                            cardSubTitle?.let {
                                visibility = View.VISIBLE
                                ChatLayoutConfig.bindText(this, cardSubTitle, message, isOutgoing = true, isSpannable = true, isLink = true)
                            } ?: kotlin.run {
                                visibility = View.GONE
                            }
                        }
                    }

                    if (card.title == null && card.subTitle == null) {
                        // If there is no header or sub-header just show footer
                        footerContainer.visibility = View.VISIBLE
                        this@apply.visibility = View.GONE
                    } else {
                        // If there is header/sub-header then hide footer and show timestamp over header
                        footerContainer.visibility = View.GONE
                        this@apply.visibility = View.VISIBLE
                    }

                    // Actions are reset like the elements, so a card with no actions, or with
                    // every action filtered out, shows no buttons.
                    actionAdapter = null
                    actionsList.adapter = null
                    card.actions?.let { actions ->
                        val cardActions = ArrayList<Message.Meta.DisplayCard.Action>(actions)
                        // Walking from the last index down lets removeAt use indices from actions
                        // on the copy, because removing a later entry never shifts an earlier one.
                        // For example, with [A, B, C] where A and C are client actions missing
                        // from the registry, index 2 and then index 0 are removed, leaving [B].
                        // Unnamed client actions and all other types are kept.
                        for (i in actions.indices.reversed()) {
                            val action = actions[i]
                            if (LiveChatUtil.getString(action.type).equals("client_action", ignoreCase = true)
                                && action.clientActionName != null && !ClientActionRegistry.actionNames.contains(action.clientActionName)) {
                                cardActions.removeAt(i)
                            }
                        }
                        // The adapter is created only when at least one action survives filtering.
                        if (cardActions.size > 0) {
                            actionsLayoutManager.apply {
                                actionsList.layoutManager = this
                                actionAdapter = ActionButtonAdapter(this@DisplayCardViewHolder, cardActions, card, message)
                                actionsList.adapter = actionAdapter
                            }
                        }
                    }
                }
            }
        }
        // Set outside the meta checks, so the time updates even when the message has no display
        // card.
        timeView.text = message.formattedClientTime
    }
}
