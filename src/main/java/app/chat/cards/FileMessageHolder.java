/*
 * Renders a chat message that carries a file attachment: file name, formatted size, extension
 * badge, mode-dependent colours, and a status area that shows an open button, a download button, a
 * spinner or a failure icon. bindMessage runs the base binding, then the reply, the file details,
 * the comment or bubble layout, the colours and finally the action for the current status. For a
 * sent message, a local copy at least as large as the attachment makes a tap open that file.
 * Otherwise a download address is built and passed to AttachmentDownloadListener, unless
 * DownloadRegistry already lists the message id as in progress. bindAttachment and showDownloading
 * are reused to switch the status icon for failed and uploading messages.
 */
package app.chat.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import chat.ui.ChatClickListener;
import chat.ui.ChatFragment;
import downloads.DownloadRegistry;
import endpoints.ChatEndpoints;
import formatting.CoroutineUtils;
import styling.ViewStyles;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.m_2;

import java.io.File;
import java.net.URLEncoder;

public final class FileMessageHolder extends ChatCardHolder {

    /**
     * Chat from the latest bindMessage call; the download address and the download listener both
     * use it.
     */
    public SalesIQChat chat;
    public ConstraintLayout bubbleLayout;
    public TextView fileNameText;
    public TextView fileSizeText;
    public TextView extensionText;
    public View extensionBadge;
    public ImageView fileIcon;
    public ImageView statusIcon;
    public RelativeLayout downloadContainer;
    public RelativeLayout openContainer;
    public CircularProgressView progressView;
    public MobilistenTextView commentText;
    public AppCompatImageView commentIcon;
    public MobilistenTextView messageText;
    public ConstraintLayout rootLayout;
    public View attachmentRoot;
    public ChatFragment actionListener;

    public FileMessageHolder(View itemView, ChatFragment listener) {
        super(itemView, listener);
    }

    /**
     * Answers the base class's name-view request with the comment text view.
     */
    @Override
    public final MobilistenTextView getNameTextView() {
        return commentText;
    }

    /**
     * Answers the time-view request with the message text view.
     */
    @Override
    public final MobilistenTextView getTimeTextView() {
        return messageText;
    }

    @Override
    public final void bindAttachment(Message currentMessage, boolean isRootHolder, ImageView commentIcon) {
        // Returns before any change when isBindable() is false, so no status view is touched for
        // such a holder.
        if (!isBindable()) return;
        // The incoming icon argument is replaced: the holder's own comment icon is passed on only
        // when the bound message has no comment, and null otherwise.
        commentIcon = this.message.getComment() == null ? this.commentIcon : null;
        super.bindAttachment(currentMessage, isRootHolder, commentIcon);
        // A failed status takes priority: the comment icon and spinner are hidden, the failure
        // icon is shown, and the method returns so the uploading check is never reached.
        if (Message.MessageStatus.isFailed(currentMessage.getStatus())) {
            this.commentIcon.setVisibility(View.GONE);
            statusIcon.setImageResource(2131231515);
            progressView.setVisibility(View.GONE);
            return;
        }
        // Only Uploading switches to the spinner; other statuses leave the views as the base
        // binding set them.
        if (currentMessage.getStatus() == Message.MessageStatus.Uploading) {
            showDownloading();
        }
    }

    // Switches the status icon to the in-progress state with an indeterminate spinner.
    public final void showDownloading() {
        statusIcon.setImageResource(2131231620);
        progressView.setVisibility(View.VISIBLE);
        openContainer.setVisibility(View.GONE);
        if (!progressView.d) {
            progressView.setIndeterminate(true);
        }
    }

    @Override
    public final void bindMessage(SalesIQChat currentChat, final Message currentMessage) {
        // The base binding runs first so that the shared views are set before this class adjusts
        // them.
        super.bindMessage(currentChat, currentMessage);

        // Kept for the download address and listener built further down in this method.
        chat = currentChat;

        Message.Attachment attachment = currentMessage.getAttachment();
        // The reply is bound before the attachment check, so it shows even when the message has no
        // attachment.
        bindReply(currentMessage);

        // With no attachment, nothing below runs, and the file views keep whatever they showed
        // before.
        if (attachment != null) {
            fileNameText.setText(attachment.getFileName());
            fileSizeText.setText(CoroutineUtils.formatFileSize(attachment.getSize()));
            Context context = extensionText.getContext();
            String fileName = attachment.getFileName();
            // Text after the last dot; names without one or starting with it get the fallback label
            String extension;
            // For example, "report.final.pdf" has its last dot at index 12 and gives "pdf".
            // ".bashrc" has its dot at index 0 and gives null. "notes." gives "", which the empty
            // check below also sends to the fallback. A null file name throws inside the try and
            // also ends in the fallback.
            try {
                if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0) {
                    extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                } else {
                    extension = null;
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
                extension = null;
            }
            extensionText.setText(TextUtils.isEmpty(extension) ? context.getString(2131951957) : extension);

            // With a comment, the file bubble is hidden, pushed down by the comment margin, and
            // the comment and reply containers take over. Without one, the bubble is shown with
            // zero top margin and both containers are hidden.
            if (currentMessage.getHasComment()) {
                bubbleLayout.setVisibility(View.GONE);
                // The bubble's layout parameters must be of class v1.d_2, which is used here as
                // margin parameters; any other type makes this cast throw.
                ViewGroup.MarginLayoutParams layoutParams = (v1.d_2) bubbleLayout.getLayoutParams();
                layoutParams.topMargin = getCommentTopMargin();
                bubbleLayout.setLayoutParams(layoutParams);
                if(isDarkMode()) {
                    getMessageTextView().setTextColor(m_2.g(getContext(), android.R.attr.textColorPrimary));
                } else {
                    getMessageTextView().setTextColor(m_2.g(getContext(), 2130969928));
                    getCommentContainer().setVisibility(View.VISIBLE);
                    bindComment(currentMessage);
                }
                commentIcon.setVisibility(View.GONE);
                getReplyContainer().setVisibility(View.VISIBLE);
                // This second check decides the final state of the comment container: hidden in
                // dark mode, shown and bound in light mode.
                if(isDarkMode()) {
                    getCommentContainer().setVisibility(View.GONE);
                } else {
                    getCommentContainer().setVisibility(View.VISIBLE);
                    bindComment(currentMessage);
                }
                // The reply indicator is handed over only when the message replies to nothing;
                // otherwise null is passed.
                ViewStyles.applyReplyStyle(attachmentRoot, currentMessage.getReplyTo() == null ? getReplyIndicator() : null, null, m_2.g(rootLayout.getContext(), 2130969999));
            } else {
                bubbleLayout.setVisibility(View.VISIBLE);
                if (isDarkMode()) {
                    bubbleLayout.setBackgroundColor(m_2.g(bubbleLayout.getContext(), 2130969912));
                    attachmentRoot.setBackgroundColor(m_2.g(attachmentRoot.getContext(), 2130969912));
                } else {
                    bubbleLayout.setBackgroundColor(m_2.g(bubbleLayout.getContext(), 2130969913));
                    attachmentRoot.setBackgroundColor(m_2.g(attachmentRoot.getContext(), 2130969913));
                }
                ViewGroup.MarginLayoutParams layoutParams = (v1.d_2) bubbleLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                bubbleLayout.setLayoutParams(layoutParams);
                getCommentContainer().setVisibility(View.GONE);
                getReplyContainer().setVisibility(View.GONE);

                // In light mode, the no-comment branch also runs bindAttachment with the comment
                // icon, which sets the failure or spinner state for failed or uploading messages.
                if (isDarkMode()) {
                    commentIcon.setVisibility(View.GONE);
                } else {
                    commentIcon.setVisibility(View.VISIBLE);
                    bindAttachment(currentMessage, false, commentIcon);
                }
            }

            // Every colour, tint and background is picked by mode on each bind, so nothing carries
            // over from a message bound earlier to this holder.
            if (isDarkMode()) {
                messageText.setTextColor(m_2.g(fileNameText.getContext(), 2130969930));
                statusIcon.setColorFilter(m_2.g(statusIcon.getContext(), 2130969869));
                fileNameText.setTextColor(m_2.g(fileNameText.getContext(), 2130969881));
                fileSizeText.setTextColor(m_2.g(fileNameText.getContext(), 2130969883));
                extensionBadge.setBackground(m_2.f(m_2.g(fileNameText.getContext(), 2130969875)));
                extensionText.setTextColor(m_2.g(fileNameText.getContext(), 2130969885));
                openContainer.setBackground(m_2.f(m_2.g(openContainer.getContext(), 2130969867)));
                downloadContainer.setBackground(m_2.f(m_2.g(downloadContainer.getContext(), 2130969867)));
                progressView.setColor(m_2.g(progressView.getContext(), 2130969869));
                fileIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131231262, m_2.g(fileIcon.getContext(), 2130969869)));
            } else {
                messageText.setTextColor(m_2.g(fileNameText.getContext(), 2130969931));
                statusIcon.setColorFilter(m_2.g(statusIcon.getContext(), 2130969870));
                fileNameText.setTextColor(m_2.g(fileNameText.getContext(), 2130969882));
                fileSizeText.setTextColor(m_2.g(fileNameText.getContext(), 2130969884));
                extensionBadge.setBackground(m_2.f(m_2.g(fileNameText.getContext(), 2130969876)));
                extensionText.setTextColor(m_2.g(fileNameText.getContext(), 2130969886));
                openContainer.setBackground(m_2.f(m_2.g(openContainer.getContext(), 2130969868)));
                downloadContainer.setBackground(m_2.f(m_2.g(downloadContainer.getContext(), 2130969868)));
                progressView.setColor(m_2.g(getContext(), 2130969870));
                fileIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131231262, m_2.g(getContext(), 2130969870)));
            }

            // Only Sent messages can be opened or downloaded; every other status shows the
            // download container with either the failure icon or the spinner.
            if (currentMessage.getStatus() == Message.MessageStatus.Sent) {
                // localFile is non-null only when the extras exist, so the extras call in the size
                // check below always has a value. A 4,000-byte local copy of a 5,000-byte
                // attachment counts as incomplete and goes to download.
                File localFile = null;
                if (currentMessage.getExtras() != null && currentMessage.getExtras().getLocalFilePath() != null) {
                    localFile = new File(currentMessage.getExtras().getLocalFilePath());
                }
                // A complete local copy is opened directly; otherwise the file is offered for download
                if (localFile != null && localFile.exists() && currentMessage.getExtras().getLocalFileSize() >= attachment.getSize()) {
                    downloadContainer.setVisibility(View.GONE);
                    openContainer.setVisibility(View.VISIBLE);
                    attachmentRoot.setOnClickListener(new ChatClickListener(5, this, localFile));
                } else {
                    // Starts empty; if building fails part way, the listener gets the string as
                    // built up to that point.
                    String downloadUrl = "";
                    try {
                        // Only the file name is URL-encoded; the attachment URL and size are
                        // appended as they are. For example, a name "my file.pdf" becomes
                        // "my+file.pdf" in the query.
                        downloadUrl = ChatEndpoints.getBaseUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
                        downloadUrl = downloadUrl + "?url=" + attachment.getUrl() + "&file_size=" + attachment.getSize();
                        downloadUrl = downloadUrl + "&file_name=" + URLEncoder.encode(attachment.getFileName(), "UTF-8");
                    } catch (Exception e) {
                        LiveChatUtil.log(e);
                    }
                    downloadContainer.setVisibility(View.VISIBLE);
                    openContainer.setVisibility(View.GONE);
                    // A message that is already downloading shows the spinner, has its tap
                    // listener cleared so a tap does nothing, and returns early.
                    if (DownloadRegistry.getInstance().inProgressIds.contains(currentMessage.getId())) {
                        statusIcon.setImageResource(2131231620);
                        progressView.setVisibility(View.VISIBLE);
                        if (!progressView.d) {
                            progressView.setIndeterminate(true);
                        }
                        attachmentRoot.setOnClickListener(null);
                        return;
                    }
                    // Otherwise the spinner is hidden, and a tap is handled by
                    // AttachmentDownloadListener with the address built above.
                    statusIcon.setImageResource(2131231462);
                    progressView.setVisibility(View.GONE);
                    attachmentRoot.setOnClickListener(new AttachmentDownloadListener(this, currentMessage, downloadUrl, attachment, chat));
                }
            } else {
                downloadContainer.setVisibility(View.VISIBLE);
                openContainer.setVisibility(View.GONE);
                if (Message.MessageStatus.isFailed(currentMessage.getStatus())) {
                    commentIcon.setVisibility(View.GONE);
                    statusIcon.setImageResource(2131231515);
                    progressView.setVisibility(View.GONE);
                } else {
                    showDownloading();
                }
            }
        }
    }

    @Override
    public final void updateCommentVisibility(Message currentMessage) {
        super.updateCommentVisibility(currentMessage);
        if (currentMessage.getHasComment()) {
            bubbleLayout.setVisibility(View.GONE);
        } else {
            bubbleLayout.setVisibility(View.VISIBLE);
        }
    }
}
