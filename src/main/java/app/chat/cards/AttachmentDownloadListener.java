/*
 * Starts downloading a message's file attachment when its view is clicked, then switches the
 * holder's status icon to a cancel drawable and rebinds the holder with the same chat and message.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.FileUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import downloads.DownloadManager;

public final class AttachmentDownloadListener implements View.OnClickListener {
    public final Message.Attachment attachment;
    public final FileMessageHolder adapter;
    public final Message message;
    public final String localPath;
    public final SalesIQChat chat;

    public AttachmentDownloadListener(FileMessageHolder adapter, Message message, String localPath, Message.Attachment attachment, SalesIQChat chat) {
        this.adapter = adapter;
        this.message = message;
        this.localPath = localPath;
        this.attachment = attachment;
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        // The saved file name is built from the attachment name and the message id parsed to a
        // long; the chat id, message id, local path and attachment size are passed along with it.
        DownloadManager.getInstance().download(message.getChatId(), message.getId(), localPath, FileUtil.INSTANCE.getFileName(attachment.getFileName(), LiveChatUtil.getLong(message.getId())), attachment.getSize());
        adapter.statusIcon.setImageResource(R.drawable.salesiq_ic_cancel);
        adapter.bind(chat, message);
    }
}
