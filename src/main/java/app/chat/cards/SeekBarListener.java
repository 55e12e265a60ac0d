/*
 * Handles a user dragging an audio attachment's seek bar. It stores the new position under the
 * download id in e_2.b and updates the duration text the same way ProgressUpdater does. When d_2.c
 * returns true for that id, it starts a b_2 with the id, the position, the file's URI and the
 * message id. Changes not made by the user are ignored, and touch start and stop do nothing.
 */
package app.chat.cards;

import android.net.Uri;
import android.widget.SeekBar;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.File;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final String downloadId;
    public final Message message;
    public final File file;
    public final AudioAttachmentViewHolder holder;

    public SeekBarListener(final AudioAttachmentViewHolder holder, final String downloadId, Message message, final File file) {
        this.holder = holder;
        this.downloadId = downloadId;
        this.message = message;
        this.file = file;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Changes made from code, such as ProgressUpdater's setProgress calls, arrive with
        // fromUser false and are skipped, so they are never written back.
        if (fromUser) {
            com.zoho.livechat.android.utils.e_2.b.put(downloadId, progress);
            // As in ProgressUpdater, position 0 shows the full duration text instead of a zero
            // elapsed time.
            if (progress != 0) {
                holder.durationText.setText(AudioAttachmentViewHolder.formatDuration(progress + ""));
            } else {
                holder.durationText.setText(message.getExtras().getMediaDurationText());
            }
            if (com.zoho.livechat.android.utils.d_2.c(downloadId)) {
                new com.zoho.livechat.android.utils.b_2(downloadId, progress, Uri.fromFile(file), message.getId()).start();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
