/*
 * Pushes a playback update into an AudioAttachmentViewHolder: the seek bar position, the elapsed
 * or total duration text, and a play or pause icon chosen by the playing flag, the dark-mode state
 * and the comment flag. The update is dropped when the context activity is missing or no longer
 * live, or when the holder is no longer bound.
 */
package app.chat.cards;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ProgressUpdater {
    public final AudioAttachmentViewHolder holder;
    public final Message message;

    public ProgressUpdater(AudioAttachmentViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    public void updateProgress(int progress, boolean isPlaying) {
        final AudioAttachmentViewHolder viewHolder = this.holder;
        // The holder's view context must be a ChatActivity, or this cast throws.
        final ChatActivity activity = (ChatActivity) viewHolder.a.getContext();
        // b() is -1 once the holder is no longer bound to an adapter position
        if (activity == null || !LiveChatUtil.isActivityLive(activity) || viewHolder.b() == -1) {
            return;
        }
        viewHolder.seekBar.setProgress(progress);
        // Progress 0 shows the message's full duration text instead of an elapsed time of zero; a
        // progress of 42 is passed to formatDuration as the string "42".
        if (progress != 0) {
            viewHolder.durationText.setText(AudioAttachmentViewHolder.formatDuration(progress + ""));
        } else {
            viewHolder.durationText.setText(message.getExtras().getMediaDurationText());
        }
        if (isPlaying) {
            viewHolder.playPauseIcon.setImageDrawable(viewHolder.getPauseIcon(viewHolder.isDarkMode(), message.getHasComment()));
        } else {
            viewHolder.playPauseIcon.setImageDrawable(viewHolder.getPlayIcon(viewHolder.isDarkMode(), message.getHasComment()));
        }
    }
}
