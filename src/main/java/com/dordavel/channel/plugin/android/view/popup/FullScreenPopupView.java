/*
 * Full-screen popup that pages through a message's media in a horizontal ViewPager2. The base
 * binding feeds either the previewable files or the web page into a list adapter, after which
 * bindContent attaches that adapter; show then registers a page callback that keeps the n/total
 * counter and the volume button in step with the visible page. resetView undoes all of this,
 * detaching the callback and adapter and clearing per-message state, so each show starts from page
 * zero with sound off.
 */
package com.dordavel.channel.plugin.android.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.action.MarketingAction;
import com.dordavel.channel.plugin.android.action.UserAction;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.model.entity.Previewable;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.WebPage;
import com.dordavel.com.annimon.stream.Optional;
import com.dordavel.com.annimon.stream.Stream;

import io.channel.plugin.android.feature.popup.adapter.FullScreenPopUpListAdapter;

import java.util.List;
import java.util.Locale;

public class FullScreenPopupView extends BasePopupView {
    public static final int NONE = 0;
    private AppCompatTextView textImageMultiple;
    /**
     * Found by the same id as the base class's viewPopUpMedia, typed here as a pager.
     */
    private ViewPager2 viewPopUpMedia;

    private View buttonPopupLabelClose;
    private FrameLayout buttonVolume;
    private AppCompatImageView imageVolume;

    private FullScreenPopUpListAdapter viewPagerAdapter;
    @Nullable
    private List<File> previewableFiles;
    @Nullable
    private WebPage webPage;

    private boolean volumeOn = false;

    /**
     * Initialized only after the base constructor returns, so it must not be touched from init;
     * show registers it. The update is posted so it runs after the pager finishes dispatching the
     * selection.
     */
    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            viewPopUpMedia.post(() -> onPageChanged(position));
        }
    };


    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    public FullScreenPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenPopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ch_plugin_view_push_full_screen;
    }

    @Override
    public int getDefaultTextMaxLine() {
        // Eight lines when text stands alone, four when media shares the screen.
        return 8;
    }

    @Override
    public int getAttachmentTextMaxLine() {
        return 4;
    }

    @Override
    public void setMediaSize(Previewable message) {
        if (message.getHeight() != 0) {
            float ratio = message.getWidth() / (float)message.getHeight();
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) viewPopUpMedia.getLayoutParams();

            if (ratio < 1) {
                layoutParams.dimensionRatio = "1:1";
            } else if (ratio > 1.7777778f) {
                layoutParams.dimensionRatio = "16:9";
            } else {
                // Same clamping as the bubble popup, but the H, prefix tells ConstraintLayout to
                // derive the height from the width, e.g. 800x600 becomes H, 800:600.
                layoutParams.dimensionRatio = String.format(Locale.ENGLISH, "H, %d:%d", message.getWidth(), message.getHeight());
            }
        }
    }

    @Override
    public void setWebPage(Message message, WebPage webPage) {
        // Any media swaps the corner close button for the labelled one.
        activateCloseLabelButton(true);
        this.webPage = webPage;
        viewPagerAdapter.setWebPage(message.getId(), webPage);
    }

    @Override
    public void bindContent(Message message) {
        super.bindContent(message);

        // The adapter was filled by setAttachment or setWebPage during super.bindContent and is
        // attached only now; resetView detaches it again.
        viewPopUpMedia.setAdapter(viewPagerAdapter);

        // A message with media but no text drops the profile and text areas so the media fills the
        // screen; resetView makes them visible again.
        if (!message.hasBlocks() && message.hasPreview()) {
            layoutContent.setVisibility(View.GONE);
            layoutProfile.setVisibility(View.GONE);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);

        viewPopUpMedia = root.findViewById(R.id.ch_viewPopUpMedia);
        textImageMultiple = root.findViewById(R.id.ch_textPopUpImageMultiple);
        buttonVolume = root.findViewById(R.id.ch_buttonPopUpVolume);
        imageVolume = root.findViewById(R.id.ch_imagePopUpVolume);

        buttonPopupLabelClose = root.findViewById(R.id.ch_buttonPopUpLabelClose);
        buttonPopupLabelClose.setOnClickListener(view -> UserAction.closePopUp());

        viewPagerAdapter = new FullScreenPopUpListAdapter(() -> onClickPopup());

        // Keeps up to three pages on each side alive so neighbours are ready when swiped. The
        // pager's first child is its internal RecyclerView, which gets no overscroll glow and no
        // item animations.
        viewPopUpMedia.setOffscreenPageLimit(3);
        viewPopUpMedia.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        RecyclerView childAt = (RecyclerView)viewPopUpMedia.getChildAt(0);
        childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        childAt.setItemAnimator(null);

        buttonVolume.setOnClickListener(v -> {
            onClickVolumeButton();
        });
    }

    @Override
    public void resetView() {
        super.resetView();

        layoutProfile.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.VISIBLE);

        buttonVolume.setVisibility(View.GONE);

        previewableFiles = null;
        webPage = null;

        volumeOn = false;

        imageVolume.setImageResource(R.drawable.ch_icon_volume_off_filled);
        // The callback is removed before jumping back to page 0 so the reset does not run
        // onPageChanged against stale data.
        viewPopUpMedia.unregisterOnPageChangeCallback(onPageChangeCallback);
        viewPopUpMedia.setCurrentItem(0);
        activateCloseLabelButton(false);
        viewPopUpMedia.setAdapter(null);
        viewPagerAdapter.clear();
    }

    @Override
    public void setAttachment(Message message, List<File> files) {
        viewPagerAdapter.setPreviewables(message.getId(), files);
        previewableFiles = files;
        activateCloseLabelButton(true);
        // The counter uses the adapter's count, e.g. three files give 1/3; with a single item no
        // text is set here.
        int size = viewPagerAdapter.getItemCount();
        if (size > 1) {
            textImageMultiple.setText("1/" + size);
        }
    }

    private void activateCloseLabelButton(boolean activate) {
        // The label close button and the corner close button are switched in opposite directions.
        Views.setVisibility(buttonPopupLabelClose, activate);
        Views.setVisibility(buttonPopupClose, !activate);
    }

    
    @Override
    public void show(Message item) {
        super.show(item);
        MarketingAction.sendViewEvent(item.getMarketing());
        List<File> fileList = Stream.ofNullable(item.getFiles())
                .sorted(fileComparator)
                .toList();

        // The file row appears only when the message has files and no preview.
        if (item.hasFiles() && !item.hasPreview()) {
            viewFileRow.setVisibility(View.VISIBLE);
            viewFileRow.setFile(fileList.get(0), fileList.size());
        }
        // onPageChanged(0) is called directly so the counter and volume button match the first
        // page without waiting for a swipe.
        viewPopUpMedia.registerOnPageChangeCallback(onPageChangeCallback);
        onPageChanged(0);
    }

    private void onClickVolumeButton() {
        volumeOn = !volumeOn;
        if (item != null && item.getMarketing() != null) {
            MarketingAction.sendClickEvent(item.getMarketing(), null);
        }
        imageVolume.setImageResource(volumeOn ?
                R.drawable.ch_icon_volume_up_filled :
                R.drawable.ch_icon_volume_off_filled);
        viewPagerAdapter.changeVolume(volumeOn);
    }

    public final void onPageChanged(final int position) {

        // The counter is 1-based over the file count, e.g. position 1 of 3 files reads 2/3; with
        // only a web page nothing is written.
        Optional.ofNullable(previewableFiles)
                .map(List::size)
                .ifPresent(
                        integer -> textImageMultiple.setText(String.valueOf(position + 1) + ("/" + integer)));

        // A missing web page or publisher becomes an empty string so the comparison below never
        // meets null, and the size check keeps a position past the file list from indexing out of
        // range.
        String publisher = Optional.ofNullable(webPage).map(WebPage::getPublisher).orElse("");
        // the volume button is shown for videos and YouTube pages
        Views.setVisibility(buttonVolume,
                (previewableFiles != null && previewableFiles.size() > position &&
                        previewableFiles.get(position).isVideo()) || publisher.equals("YouTube"));
        viewPagerAdapter.changePosition(position);
    }
}
