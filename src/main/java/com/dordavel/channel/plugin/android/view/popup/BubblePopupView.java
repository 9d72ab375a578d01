/*
 * Compact bubble popup that shows at most one media item from a message. Media, whether the first
 * previewable file or a web page preview, goes into a single PopupMediaView that is bound per
 * message and reset with the view, and taps on it act like tapping the popup. Text is limited to
 * one or two lines, and after the base show a file row summarises the attachments when the message
 * has no blocks or no previewable file.
 */
package com.dordavel.channel.plugin.android.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.model.entity.Previewable;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.WebPage;
import com.dordavel.com.annimon.stream.Optional;
import com.dordavel.com.annimon.stream.Stream;

import io.channel.plugin.android.view.video.PopupMediaView;

import java.util.List;
import java.util.Locale;

public class BubblePopupView extends BasePopupView {
    public static final int NONE = 0;
    private PopupMediaView popupMediaView;

    public BubblePopupView(@NonNull Context context) {
        super(context);
    }

    public BubblePopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BubblePopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ch_plugin_view_push_bubble;
    }

    @Override
    public int getDefaultTextMaxLine() {
        // One line when the message's primary file exists but cannot be previewed, leaving room
        // for the file row; two lines otherwise, including when item is null.
        return Optional.ofNullable(item)
                .map(Message::getPrimaryFile)
                .filter(file -> !file.isPreviewable())
                .map(file -> 1)
                .orElse(2);
    }

    @Override
    public int getAttachmentTextMaxLine() {
        return getDefaultTextMaxLine();
    }

    @Override
    public void setMediaSize(Previewable message) {
        // Media replaces the avatar in the bubble. A zero height leaves the previous ratio
        // untouched and skips the division. The cast requires the media view's parent to be a
        // ConstraintLayout.
        avatarPopup.setVisibility(View.GONE);

        if (message.getHeight() != 0) {
            float ratio = message.getWidth() / (float)message.getHeight();
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) viewPopUpMedia.getLayoutParams();

            // Ratios are clamped between square and 16:9, e.g. 600x800 gives 1:1, 1920x800 (2.4)
            // gives 16:9, and 800x600 (1.33) keeps 800:600.
            if (ratio < 1) {
                layoutParams.dimensionRatio = "1:1";
            } else if (ratio > 1.7777778f) {
                layoutParams.dimensionRatio = "16:9";
            } else {
                layoutParams.dimensionRatio = String.format(Locale.ENGLISH, "%d:%d", message.getWidth(), message.getHeight());
            }
        }
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Runs inside the base constructor, after the layout is inflated.
        popupMediaView = root.findViewById(R.id.ch_popUpMedia);
    }

    @Override
    public void resetView() {
        super.resetView();
        popupMediaView.reset();
    }

    @Override
    public void setAttachment(Message message, List<File> files) {
        File file = files.get(0);
        // Only the first file is shown; files that are neither image nor video clear the media
        // view instead.
        if (file.isVideo() || file.isImage()) {
            setMedia(message, file);
        } else {
            setMedia(message, null);
        }
    }

    @Override
    public void setWebPage(Message message, WebPage webPage) {
        if (webPage != null) {
            setMedia(message, webPage);
        } else {
            setMedia(message, null);
        }

        // When the message has no blocks the base left the text hidden, so the page title, or
        // failing that its URL, becomes the two-line text.
        if (item != null && item.getBlocks() == null) {
            viewPopupMessage.setVisibility(View.VISIBLE);
            viewPopupMessage.setMaxLines(2);
            if (webPage.getTitle() != null) {
                viewPopupMessage.setText(webPage.getTitle());
            } else if (webPage.getUrl() != null) {
                viewPopupMessage.setText(webPage.getUrl());
            }
        }
    }


    private void setMedia(Message message, @Nullable Previewable previewable) {
        if (previewable != null) {
            popupMediaView.bind(
                    message.getId(), previewable, true, false, true,
                    () -> onClickPopup());
        } else {
            popupMediaView.reset();
        }
    }


    @Override
    public void show(Message item) {
        super.show(item);

        // Unlike bindContent, this list keeps non-previewable files, sorted previewable first, so
        // the row shows the first file plus the total count.
        List<File> fileList = Stream.ofNullable(item.getFiles())
                .sorted(fileComparator)
                .toList();

        if (fileList != null && !fileList.isEmpty() &&
                (item.getBlocks() == null || !item.containsPreviewableFile())) {
            viewFileRow.setVisibility(View.VISIBLE);
            viewFileRow.setFile(fileList.get(0), fileList.size());
        }
    }
}
