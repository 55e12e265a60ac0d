/*
 * Binds an audio attachment message into a chat bubble and switches it between a pending layout
 * (failed, uploading or downloading) and a play layout. bindMessage chooses the state from three
 * things: the message status, whether a complete local copy exists, and whether a download is
 * registered for the message id. It also builds a download URL, which is the key for the playback
 * lookups. Colours come from four palettes chosen by alignment and by whether the message has a
 * comment, and the play and pause icons use the same choice. bindAttachment overlays the failed or
 * uploading state after the base binding.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import api.ChatEndpoints;
import app.chat.listeners.AudioMessageClickListener;
import chat.ui.ChatFragment;
import downloads.DownloadRegistry;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.m_2;

import java.io.File;
import java.net.URLEncoder;

public final class AudioAttachmentViewHolder extends BaseMessageHolder {
    public static final int DEFAULT_STATE = 0;

    /**
     * Visible only for messages without a comment.
     */
    public ConstraintLayout commentContainer;
    public RelativeLayout contentLayout;

    /**
     * Padded on every side when the message has a comment; otherwise its background is cleared and
     * its bottom padding is zero.
     */
    public LinearLayout bubbleLayout;

    public CircularProgressView progressView;

    public RelativeLayout playLayout;

    public RelativeLayout pendingLayout;

    /**
     * Shown only for left-aligned messages without a comment, hidden by showFailed, and passed to
     * the base binding as the accessory when currentMessage has no comment.
     */
    public AppCompatImageView retryIcon;

    public ImageView playPauseIcon;

    public ImageView statusIcon;

    public SeekBar seekBar;

    public MobilistenTextView senderText;

    public MobilistenTextView timeText;

    public TextView durationText;
    /**
     * Last bound message and chat, recorded in bindMessage before the attachment check.
     */
    public Message message;
    public SalesIQChat chat;

    /**
     * Failed state: pending layout with a fixed status icon and no spinner; the retry icon and the
     * message status view are hidden.
     */
    public final void showFailed() {

        retryIcon.setVisibility(View.GONE);

        getMessageStatusView().setVisibility(View.GONE);

        pendingLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);

        statusIcon.setImageResource(2131231515);
    }

    /**
     * Uploading state: pending layout with an indeterminate spinner and a status icon tinted for
     * the alignment. Unlike showFailed, it leaves the retry icon and status view untouched.
     */
    public final void showUploading() {

        pendingLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);

        progressView.setVisibility(View.VISIBLE);

        if (isRightAligned()) {
            statusIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131231620, m_2.g(getContext(), 2130969780)));
        } else {
            statusIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131231620, m_2.g(getContext(), 2130969781)));
        }

        if (!progressView.d) {
            progressView.setIndeterminate(true);
        }
    }

    public AudioAttachmentViewHolder(View view, ChatFragment listener) {
        super(view, listener);
    }

    /**
     * Does nothing when canBindAttachment is false. After the base binding, a failed or uploading
     * status overrides the layout.
     */
    @Override
    public final void bindAttachment(Message message, boolean rightAligned, ImageView accessory) {

        if (!canBindAttachment()) {
            return;
        }

        super.bindAttachment(message, rightAligned, currentMessage.getComment() == null ? retryIcon : null);

        if (Message.MessageStatus.isFailed(message.getStatus())) {
            showFailed();
        } else if (message.getStatus() == Message.MessageStatus.Uploading) {
            showUploading();
        }
    }

    /**
     * When there is no attachment it returns right after storing the message and chat, so the
     * views keep what the base binding set.
     */
    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        this.message = message;
        this.chat = chat;

        if (message.getAttachment() == null) {
            return;
        }

        if (isRightAligned()) {
            getMessageStatusView().setVisibility(View.GONE);
        } else {
            getMessageStatusView().setVisibility(View.VISIBLE);
            updateMessageStatus(message);
        }
        // Reset because a recycled holder still carries the previous message's progress.
        seekBar.setProgress(0);

        Message.Attachment attachment = message.getAttachment();

        // Built as base + /visitor/v2/<screen name>/conversations/<visitor
        // id>/download?url=<url>&file_size=<size>&file_name=<encoded name>. Only the file name is
        // URL-encoded. If a step throws, the exception is logged and url keeps the parts appended
        // so far.
        String url = "";
        try {
            url = ChatEndpoints.getBaseUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
            url = url + "?url=" + attachment.getUrl() + "&file_size=" + attachment.getSize();
            url = url + "&file_name=" + URLEncoder.encode(attachment.getFileName(), "UTF-8");
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        final String formattedTime = message.getFormattedClientTime();

        boolean hasComment = message.getHasComment();

        // With a comment, the bubble keeps full padding, gets a stroke, and uses the comment
        // palette; on the right, the comment text takes the theme's primary text colour.
        if (hasComment) {
            commentContainer.setVisibility(View.GONE);
            bubbleLayout.setPadding(BaseMessageHolder.getBubblePadding(), BaseMessageHolder.getBubblePadding(), BaseMessageHolder.getBubblePadding(), BaseMessageHolder.getBubblePadding());

            bindComment(message);

            if (isRightAligned()) {
                progressView.setColor(m_2.g(getContext(), 2130969776));
                statusIcon.setColorFilter(m_2.g(getContext(), 2130969776));
                seekBar.getProgressDrawable().setColorFilter(m_2.g(getContext(), 2130969782), PorterDuff.Mode.SRC_IN);
                contentLayout.setBackground(m_2.f(m_2.g(getContext(), 2130969774)));
                getCommentTextView().setTextColor(m_2.g(getContext(), android.R.attr.textColorPrimary));
                durationText.setTextColor(m_2.g(getContext(), 2130969790));
                seekBar.getThumb().setTint(m_2.g(getContext(), 2130969784));
            } else {
                progressView.setColor(m_2.g(getContext(), 2130969777));
                statusIcon.setColorFilter(m_2.g(getContext(), 2130969777));
                seekBar.getProgressDrawable().setColorFilter(m_2.g(getContext(), 2130969783), PorterDuff.Mode.SRC_IN);
                contentLayout.setBackground(m_2.f(m_2.g(getContext(), 2130969775)));
                getCommentTextView().setTextColor(m_2.g(getContext(), 2130969928));
                durationText.setTextColor(m_2.g(getContext(), 2130969791));
                seekBar.getThumb().setTint(m_2.g(getContext(), 2130969785));
            }

            if (isRightAligned()) {
                getMessageStatusView().setVisibility(View.GONE);
            } else {
                getMessageStatusView().setVisibility(View.VISIBLE);
                updateMessageStatus(message);
            }

            helpers.TrackingHelper.applyStroke((View) bubbleLayout, null, BaseMessageHolder.getBubblePadding(), m_2.g(getContext(), 2130969766));
        } else {
            // Without a comment, the bubble has no background or bottom padding, the footer and
            // status view are hidden, and the time goes in timeText.
            bubbleLayout.setBackground(null);
            commentContainer.setVisibility(View.VISIBLE);
            helpers.TrackingHelper.hide(getFooterView());
            helpers.TrackingHelper.hide(getMessageStatusView());
            bubbleLayout.setPadding(BaseMessageHolder.getBubblePadding(), BaseMessageHolder.getBubblePadding(), BaseMessageHolder.getBubblePadding(), 0);
            timeText.setText(formattedTime);

            if (isRightAligned()) {
                progressView.setColor(m_2.g(getContext(), 2130969780));
                statusIcon.setColorFilter(m_2.g(getContext(), 2130969780));
                seekBar.getProgressDrawable().setColorFilter(m_2.g(getContext(), 2130969788), PorterDuff.Mode.SRC_IN);
                contentLayout.setBackground(m_2.f(m_2.g(getContext(), 2130969778)));
                timeText.setTextColor(m_2.g(getContext(), 2130969930));
                durationText.setTextColor(m_2.g(getContext(), 2130969792));
                seekBar.getThumb().setTint(m_2.g(getContext(), 2130969786));
            } else {
                progressView.setColor(m_2.g(getContext(), 2130969781));
                statusIcon.setColorFilter(m_2.g(getContext(), 2130969781));
                seekBar.getProgressDrawable().setColorFilter(m_2.g(getContext(), 2130969789), PorterDuff.Mode.SRC_IN);
                contentLayout.setBackground(m_2.f(m_2.g(getContext(), 2130969779)));
                timeText.setTextColor(m_2.g(getContext(), 2130969931));
                durationText.setTextColor(m_2.g(getContext(), 2130969793));
                seekBar.getThumb().setTint(m_2.g(getContext(), 2130969787));
            }

            if (isRightAligned()) {
                retryIcon.setVisibility(View.GONE);
            } else {
                retryIcon.setVisibility(View.VISIBLE);
                updateMessageStatus(message);
            }
        }

        // Sent or read messages can be played or downloaded; any other status shows the failed or
        // uploading state.
        if (message.getStatus() == Message.MessageStatus.Sent || Boolean.TRUE.equals(message.isRead())) {
            File file = null;

            // Without extras or a local path, file stays null and the download branch below is
            // taken.
            if (message.getExtras() != null && message.getExtras().getLocalFilePath() != null) {
                file = new File(message.getExtras().getLocalFilePath());
            }

            ImageView playPauseIcon = this.playPauseIcon;
            View playLayout = this.playLayout;
            View pendingLayout = this.pendingLayout;

            // Playable only once the local copy is at least as large as the attachment
            if (file != null && file.exists() && message.getAttachment() != null && message.getExtras().getLocalFileSize() >= message.getAttachment().getSize()) {
                pendingLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.VISIBLE);

                setSeekEnabled(true);
                final String finalUrl = url;

                // The icon depends on d_2.c(url): play when it returns true, pause otherwise.
                if (com.zoho.livechat.android.utils.d_2.c(url)) {
                    playPauseIcon.setImageDrawable(getPlayIcon(isRightAligned(), message.getHasComment()));
                } else {
                    playPauseIcon.setImageDrawable(getPauseIcon(isRightAligned(), message.getHasComment()));
                }

                // The maximum is the media duration, turned into text by LiveChatUtil.getString
                // and then parsed as an int.
                seekBar.setMax(Integer.parseInt(LiveChatUtil.getString(Long.valueOf(message.getExtras().getMediaDuration()))));

                // A non-zero position from e_2.a(url) restores the seek bar and shows the elapsed
                // time, formatted as milliseconds (for example 65000 gives 1:05); zero shows the
                // full duration text.
                int position = com.zoho.livechat.android.utils.e_2.a(url);
                seekBar.setProgress(0);

                if (position != 0) {
                    seekBar.setProgress(position);
                    durationText.setText(formatDuration(position + ""));
                } else {
                    durationText.setText(message.getExtras().getMediaDurationText());
                }

                final File f = file;

                final ProgressUpdater progressUpdater = new ProgressUpdater(this, message);
                // The ProgressUpdater for this holder and message is stored in e_2.a under the
                // same URL key used to read the position.
                com.zoho.livechat.android.utils.e_2.a.put(url, progressUpdater);

                seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, finalUrl, message, f));

                // Only the content layout takes clicks here, with mode 1 and the local file; the
                // pending layout's listener is cleared.
                pendingLayout.setOnClickListener(null);
                contentLayout.setOnClickListener(new AudioMessageClickListener(1, this, url, message, file));

            } else {
                // The file is not fully on disk, so the duration text shows the file size and
                // seeking is turned off.
                durationText.setText(common.CoroutineUtils.formatFileSize(message.getAttachment().getSize()));
                setSeekEnabled(false);

                // When a download is registered for this message id, the spinner is shown and the
                // content click listener is cleared.
                if (DownloadRegistry.getInstance().downloadingIds.contains(message.getId())) {
                    pendingLayout.setVisibility(View.VISIBLE);
                    playLayout.setVisibility(View.GONE);

                    if (isRightAligned()) {
                        statusIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131231620, m_2.g(getContext(), 2130969780)));
                    } else if (message.getHasComment()) {
                        statusIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131231620, m_2.g(getContext(), 2130968848)));
                    } else {
                        statusIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131231620, m_2.g(getContext(), 2130969781)));
                    }

                    progressView.setVisibility(View.VISIBLE);
                    if (!progressView.d) {
                        progressView.setIndeterminate(true);
                    }

                    contentLayout.setOnClickListener(null);
                } else {
                    pendingLayout.setVisibility(View.GONE);
                    playLayout.setVisibility(View.VISIBLE);

                    playPauseIcon.setImageDrawable(getDownloadIcon(isRightAligned(), message.getHasComment()));

                    // Otherwise the download icon is shown, with a click listener built from mode
                    // 2, the URL and the chat.
                    contentLayout.setOnClickListener(new AudioMessageClickListener(2, this, message, url, chat));
                }
            }
        } else {
            // Without extras, the duration text is set to null.
            durationText.setText(message.getExtras() != null ? message.getExtras().getMediaDurationText() : null);
            setSeekEnabled(false);

            if (Message.MessageStatus.isFailed(message.getStatus())) {
                showFailed();
            } else {
                showUploading();
            }
        }
    }

    /**
     * Play icon tinted with the same four-way choice as bindMessage: right or left, with or
     * without a comment.
     */
    public final Drawable getPlayIcon(boolean rightAligned, boolean hasComment) {
        int colorRes;
        if (rightAligned) {
            colorRes = hasComment ? 2130969776 : 2130969780;
        } else {
            colorRes = hasComment ? 2130969777 : 2130969781;
        }
        return LiveChatUtil.changeDrawableColor(getContext(), 2131231240, m_2.g(getContext(), colorRes));
    }

    /**
     * Same tint choice as getPlayIcon, applied to the pause drawable.
     */
    public final Drawable getPauseIcon(boolean rightAligned, boolean hasComment) {
        int colorRes;
        if (rightAligned) {
            colorRes = hasComment ? 2130969776 : 2130969780;
        } else {
            colorRes = hasComment ? 2130969777 : 2130969781;
        }
        return LiveChatUtil.changeDrawableColor(getContext(), 2131231243, m_2.g(getContext(), colorRes));
    }

    /**
     * Swaps the seek bar's touch listener. bindMessage passes true only when a complete local file
     * exists and false in every other state.
     */
    public final void setSeekEnabled(boolean enabled) {
        View seekBar = this.seekBar;
        if (enabled) {
            seekBar.setOnTouchListener(new gestures.SeekBarTouchListener(this, 2));
        } else {
            seekBar.setOnTouchListener(new touch.BlockingTouchListener(1));
        }
    }

    /**
     * Passes this layout's sender and time views to the base holder.
     */
    @Override
    public final MobilistenTextView getNameTextView() {
        return senderText;
    }

    @Override
    public final MobilistenTextView getTimeTextView() {
        return timeText;
    }

    /**
     * Converts milliseconds given as text to m:ss. For example, "125000" is 125 s, which is 2
     * minutes and 5 seconds, giving "2:05". Minutes are not capped, so "3600000" gives "60:00".
     * Null returns null, and non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    public static String formatDuration(String milliseconds) {
        if (milliseconds != null) {
            long seconds = Long.valueOf(milliseconds) / 1000;
            long minutes = (long) (seconds / 60);
            seconds = seconds % 60;
            return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        }
        return null;
    }
}
