/*
 * Renders a chat message that points to a knowledge-base article as a card showing its type,
 * title, author name, author avatar and time, and opens the article when tapped. The constructor
 * styles the views once. bindMessage fills them from the message meta and sets the holder as click
 * listener on both the card layout and its inner container. A click takes the resource id from the
 * bound message, runs guard checks that report failures through an ArticleOpenCallback, and then
 * asks KnowledgeBaseProvider to fetch the article.
 */
package app.chat.cards

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.compose.util.SdkUtils
import app.knowledgebase.KnowledgeBaseProvider
import callbacks.ArticleOpenCallback
import chat.ui.ChatFragment
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.L_2
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.m_2
import common.ActivityState
import common.AvatarCallback
import endpoints.ChatEndpoints
import errors.FailureCallback
import globals.ChatGlobals
import handlers.ArticleSuccessHandler
import imaging.ImageLoader
import layoutparams.DividerLayoutParams
import units.Dimensions

/**
 * Takes two ChatFragment arguments: ctrl goes to the base holder, while ctx is kept as the
 * fragment field; parentLayout becomes the card layout that receives clicks.
 */
class ArticleCardViewHolder(
    view: ConstraintLayout,
    parentLayout: ConstraintLayout,
    ctx: ChatFragment,
    ctrl: ChatFragment
) : BaseMessageHolder(view, ctrl), View.OnClickListener {

    val typeLabel: TextView = view.findViewById(R.id.article_header_type)
    val titleView: TextView = view.findViewById(R.id.article_title)
    val iconView: ImageView = view.findViewById(R.id.author_photo)
    val nameView: TextView = view.findViewById(R.id.author_name)
    val timeView: TextView = view.findViewById(R.id.timestamp_text)
    val container: LinearLayout = view.findViewById(R.id.article_card_container)
    val divider: View = view.findViewById(R.id.vertical_divider)

    init {
        cardLayout = parentLayout
        fragment = ctx
        // Keeps the card at least 232 dp wide, however short the title or author name is.
        parentLayout.minWidth = Dimensions.dpToPx(232f)

        // Setup bubble long click
        container.setOnLongClickListener(longClickListener)

        // Apply card background
        val cardBg = m_2.g(container.context, R.attr.siq_hollowColor)
        container.background = m_2.e(
            getCardBackground(),
            cardBg,
            0,
            -1
        )

        // Apply typography
        val textColor = m_2.g(typeLabel.context, R.attr.colorAccent)
        typeLabel.setTextColor(textColor)
        typeLabel.typeface = ChatGlobals.boldTypeface

        val titleColor = m_2.g(titleView.context, android.R.attr.textColorPrimary)
        titleView.setTextColor(titleColor)
        titleView.typeface = ChatGlobals.boldTypeface

        nameView.setTextColor(m_2.g(nameView.context, android.R.attr.textColorSecondary))
        nameView.typeface = ChatGlobals.regularTypeface
        timeView.setTextColor(m_2.g(timeView.context, R.attr.siq_secondaryTextColor))
        timeView.typeface = ChatGlobals.regularTypeface
    }

    /**
     * Sets a placeholder first, so the avatar slot is filled at once and stays filled when url is
     * null; with a url, the id is turned into a full address and loaded over the placeholder.
     */
    fun loadAvatar(url: String?) {
        // Tint the avatar background
        val ctx2 = iconView.context
        iconView.background.setColorFilter(
            m_2.g(ctx2, R.attr.siq_hollowColor),
            PorterDuff.Mode.SRC_ATOP
        )

        // Set placeholder
        val ph = if ("DARK".equals(m_2.m(iconView.context), ignoreCase = true))
            SdkUtils.loadDrawable(iconView.context, R.drawable.siq_avatar_placeholder_dark)
        else
            SdkUtils.loadDrawable(iconView.context, R.drawable.siq_avatar_placeholder_light)
        iconView.setImageDrawable(ph)

        if (url != null) {
            val fullUrl = ChatEndpoints.getAvatarUrl(url, false)

            // The same placeholder is handed to the loader and to AvatarCallback, and the raw id
            // is passed as the last argument alongside the built address.
            ImageLoader.loadImage(iconView, fullUrl, null, true, true, AvatarCallback(this, ph, 1), null, ph, url)
        }
    }

    /**
     * Opens the article whose id is the bound message's meta resourceId; with no meta or no id the
     * click does nothing. The guards run in order, and the first one that fails ends the click: a
     * missing application manager or current activity returns silently, while the later checks
     * report code 500, 605 or 600 through the callback.
     */
    override fun onClick(v: View) {
        var resourceId: String? = null
        boundMessage.meta?.let { meta ->
            resourceId = meta.resourceId
        }

        resourceId?.let { articleId ->
            val callback = ArticleOpenCallback(this, 19)

            if (ZohoLiveChat.getApplicationManager() == null || ActivityState.currentActivity == null) {
                return
            }

            if (L_2.d()) {
                return callback.onFailure(500, "Mobilisten not initialized")
            }

            if (!LiveChatUtil.isEnabled()) {
                return callback.onFailure(605, "mobilisten disabled")
            }

            if (!ChatGlobals.isNetworkConnected()) {
                return callback.onFailure(
                    600,
                    "No network connection"
                )
            }

            // Success and failure both lead back to the same callback, through
            // ArticleSuccessHandler with the article id and through FailureCallback.
            KnowledgeBaseProvider.getArticle(
                articleId,
                ArticleSuccessHandler(articleId, callback),
                FailureCallback(callback, 3)
            )
        }
    }

    override fun bindMessage(chat: SalesIQChat?, message: Message) {
        super.bindMessage(chat, message)

        // Update divider orientation based on reply preview
        (divider.layoutParams as DividerLayoutParams).apply {
            // With a reply preview the divider becomes a full-width horizontal line toPx(2f) tall;
            // without one it is a vertical line toPx(1f) wide at full height. Assigning
            // layoutParams back is what applies the new size.
            if (message.replyTo != null) {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ChatGlobals.toPx(2f)
            } else {
                width = ChatGlobals.toPx(1f)
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            divider.layoutParams = this
        }

        message.meta?.let { meta ->
            if (meta.resourceType != null) {
                // The last modifier is preferred as the shown author, and the creator is used only
                // when there is none; in both cases the id goes through LiveChatUtil.getString
                // before loadAvatar.
                meta.lastModifier?.let { modifier ->
                    val name = modifier.name
                    nameView.text = name
                    val avatarId = modifier.id
                    loadAvatar(LiveChatUtil.getString(avatarId))

                } ?: run {
                    if (meta.creator != null) {
                        val name = meta.creator.name
                        nameView.text = name
                        val avatarId = meta.creator.id
                        loadAvatar(LiveChatUtil.getString(avatarId))
                    }
                }

                // The type label is set only for an article resource, compared without regard to
                // case.
                if (meta.resourceType?.equals("article", ignoreCase = true) == true) {
                    typeLabel.text = typeLabel.context.resources.getString(R.string.SIQ_MESSAGE_TYPE_ARTICLE)
                }

                titleView.text = meta.resourceTitle
                timeView.text = message.formattedClientTime
            }
        }

        // Listeners are set again on each bind, and each call replaces the previous listener.
        cardLayout.setOnClickListener(this)
        container.setOnClickListener(this)
    }
}
