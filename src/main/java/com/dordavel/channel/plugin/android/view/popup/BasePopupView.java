/*
 * Shared base for message popups: subclasses supply the layout and line limits and decide how
 * media, web pages and attachments are drawn, while this class wires the common widgets and binds
 * a Message to them. Construction calls init, which inflates getLayoutId into this view and looks
 * up each child, so subclass overrides of init run before their own field initializers. show
 * resets the view, stores the message, binds sender profile and content, optionally sounds an
 * alarm and only then reveals the root. Tapping the popup or a link button ends in resetView,
 * which hides the root and clears the stored message.
 */
package com.dordavel.channel.plugin.android.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.action.MarketingAction;
import com.dordavel.channel.plugin.android.action.UserAction;
import com.dordavel.channel.plugin.android.enumerate.LinkType;
import com.dordavel.channel.plugin.android.global.PrefSupervisor;
import com.dordavel.channel.plugin.android.model.entity.Previewable;
import com.dordavel.channel.plugin.android.model.rest.Button;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.WebPage;
import com.dordavel.channel.plugin.android.selector.ProfileSelector;
import com.dordavel.channel.plugin.android.util.AlarmCenter;
import com.dordavel.channel.plugin.android.util.Executor;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.util.TimeUtils;
import com.dordavel.channel.plugin.android.util.UriUtils;
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener;
import com.dordavel.channel.plugin.android.view.textview.FileRowTextView;
import com.dordavel.com.annimon.stream.Stream;

import io.channel.plugin.android.model.entity.ProfileEntity;

import java.util.Comparator;
import java.util.List;

public abstract class BasePopupView extends LinearLayout {
    public static final int NONE = 0;
    public Context context;

    public View root;
    public View itemRoot;

    public AvatarLayout avatarPopup;
    public TextView textPopupName;
    public TextView textPopupTime;

    public View layoutContent;
    public View layoutProfile;

    public TextMessageView viewPopupMessage;
    public FileRowTextView viewFileRow;
    public View viewPopUpMedia;
    public View imagePopUpImageMultiple;
    public View buttonPopupClose;
    public LinearLayout layoutLinkButton;

    /**
     * The message currently on screen; set by show after resetView clears it, and read by the
     * click handlers and by subclass line-limit logic.
     */
    @Nullable
    public Message item;
    @Nullable
    public OnPopupClickListener onPopupClickListener;
    // previewable files come first
    public Comparator<File> fileComparator = (file1, file2) -> Boolean.compare(file2.isPreviewable(), file1.isPreviewable());

    public BasePopupView(@NonNull Context context) {
        super(context);

        init(context);
    }

    public BasePopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public BasePopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public abstract int getLayoutId();
    public abstract int getDefaultTextMaxLine();
    public abstract int getAttachmentTextMaxLine();

    public abstract void setMediaSize(Previewable message);
    public abstract void setWebPage(Message message, WebPage webPage);
    public abstract void setAttachment(Message message, List<File> files);

    @Initializer
    public void init(Context context) {
        this.context = context;

        // getLayoutId is virtual and runs during the superclass constructor, so implementations
        // must not rely on subclass fields. The root stays GONE until show has finished binding.
        root = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        root.setVisibility(View.GONE);

        itemRoot = root.findViewById(R.id.ch_rootPopUp);
        itemRoot.setOnClickListener(view -> onClickPopup());

        avatarPopup = root.findViewById(R.id.ch_avatarPopUp);
        textPopupName = root.findViewById(R.id.ch_textPopUpName);
        textPopupTime = root.findViewById(R.id.ch_textPopUpTime);
        viewPopupMessage = root.findViewById(R.id.ch_viewPopUpMessage);

        layoutContent = root.findViewById(R.id.ch_layoutPopupContentLayout);
        layoutProfile = root.findViewById(R.id.ch_layoutPopupProfileContentLayout);

        viewFileRow = root.findViewById(R.id.ch_textPopUpFileName);
        viewPopUpMedia = root.findViewById(R.id.ch_viewPopUpMedia);
        imagePopUpImageMultiple = root.findViewById(R.id.ch_imagePopUpImageMultiple);

        buttonPopupClose = root.findViewById(R.id.ch_buttonPopUpClose);
        buttonPopupClose.setOnClickListener(view -> UserAction.closePopUp());

        layoutLinkButton = (LinearLayout) root.findViewById(R.id.ch_layoutPopUpLinkButtons);
    }

    /**
     * Public hook so a subclass can intercept link taps; by default the button URL goes through
     * onClickLinkButton.
     */
    public void onLinkButtonClick(Button button, View view) {
        onClickLinkButton(button.getUrl());
    }

    public void bindContent(Message message) {
        // Each optional part is hidden first so nothing from a previously shown message lingers;
        // the branches below re-show only what this message has.
        viewFileRow.setVisibility(View.GONE);
        viewPopupMessage.setVisibility(View.GONE);
        viewPopUpMedia.setVisibility(View.GONE);
        imagePopUpImageMultiple.setVisibility(View.GONE);
        layoutLinkButton.setVisibility(View.GONE);

        textPopupTime.setText(TimeUtils.getTime(message.getCreatedAt()));

        if (message.getBlocks() != null && !message.getBlocks().isEmpty()) {
            viewPopupMessage.setVisibility(View.VISIBLE);

            // Text gets the attachment limit when media will share the space, e.g. a web page or a
            // previewable file; otherwise the default limit applies.
            int maxLine = message.containsPreviewableFile() || message.getWebPage() != null
                    ? getAttachmentTextMaxLine() : getDefaultTextMaxLine();
            viewPopupMessage.setMaxLines(maxLine);
            viewPopupMessage.setBlocks(message.getBlocks());
        }
        // Only previewable files feed the media area; a null file list yields an empty list rather
        // than failing.
        List<File> fileList = Stream.ofNullable(message.getFiles())
                .filter(File::isPreviewable)
                .sorted(fileComparator)
                .toList();

        // A web page takes precedence: when one is present, files are not bound as media even if
        // previewable ones exist.
        if (message.getWebPage() != null) {
            bindWebPage(message, message.getWebPage());
        } else if (!fileList.isEmpty()) {
            bindPreviewableMedia(message, fileList);
        }

        final List<Button> buttons = message.getButtons();
        // One plain TextView is appended per button; resetView removes them, and because show
        // always resets first, buttons never pile up across messages.
        if (buttons != null && buttons.size() > 0) {
            Stream.of(buttons).forEach(button -> {
                TextView linkButton = new TextView(context);
                linkButton.setText(button.getTitle());
                linkButton.setOnClickListener(view -> onLinkButtonClick(button, view));
                layoutLinkButton.addView(linkButton);
            });
            layoutLinkButton.setVisibility(View.VISIBLE);
        }
    }

    public void bindProfileData(String personType, String personId) {
        // A missing profile still shows the avatar view, handed null, and falls back to the
        // generic unknown name.
        ProfileEntity profileEntity = ProfileSelector.getProfile(personType, personId);

        avatarPopup.setVisibility(VISIBLE);
        avatarPopup.set(profileEntity);

        textPopupName.setText(profileEntity != null ? profileEntity.getName() : ResUtils.getUnknown());
    }

    private void bindPreviewableMedia(Message message, List<File> fileList) {
        // Size comes from the first file alone; the multiple-image marker only signals that more
        // exist.
        setMediaSize(fileList.get(0));

        if (fileList.size() > 1) {
            imagePopUpImageMultiple.setVisibility(VISIBLE);
        }
        viewPopUpMedia.setVisibility(View.VISIBLE);
        setAttachment(message, fileList);
    }

    private void bindWebPage(Message message, WebPage webPage) {
        // Without a preview URL nothing is drawn for the web page, and because bindContent chose
        // this branch over files, the media area stays hidden.
        if (webPage.getPreviewUrl() != null) {
            setMediaSize(webPage);
            viewPopUpMedia.setVisibility(View.VISIBLE);
            setWebPage(message, webPage);
        }
    }


    public void onClickPopup() {
        // The listener hears only about messages tied to a chat, but the popup hides on every tap.
        if (item != null && item.getChatId() != null) {
            if (onPopupClickListener != null) {
                onPopupClickListener.onPopupClick(item.getChatId());
            }
        }

        BasePopupView.this.hide();
    }

    private void onClickLinkButton(String url) {
        // Opening the target needs a context; the marketing click event is sent only for marketing
        // messages and carries the raw URL, scheme included.
        if (context != null) {
            // strip the "mailto:" / "tel:" scheme
            if (UriUtils.isMailToUri(url)) {
                Executor.openEmail(context, url.substring(7));
            } else if (UriUtils.isTelUri(url)) {
                Executor.openCall(context, url.substring(4));
            } else {
                Executor.executeLinkAction(context, url, LinkType.URL);
            }

            if (item != null && item.getMarketing() != null) {
                MarketingAction.sendClickEvent(item.getMarketing(), url);
            }
        }

        // Unlike a plain popup tap, a link tap also reports the close through UserAction before
        // resetting.
        UserAction.closePopUp();
        BasePopupView.this.hide();
    }

    public void resetView() {
        // Clearing item first means click handlers see no message while the popup is hidden.
        item = null;
        root.setVisibility(View.GONE);

        if (viewPopupMessage != null) {
            viewPopupMessage.setText("");
        }

        if (layoutLinkButton != null) {
            layoutLinkButton.removeAllViews();
        }
    }

    public void setPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    public void show(Message item) {
        // resetView nulls item, so the new message must be assigned after it; bindContent may read
        // item through subclass overrides such as line limits.
        resetView();

        this.item = item;

        bindProfileData(item.getPersonType(), item.getPersonId());
        bindContent(item);

        if (PrefSupervisor.isEnabledPopupAlarm(context)) {
            AlarmCenter.alarm(context);
        }
        // Revealing last keeps a half-bound popup from showing.
        root.setVisibility(VISIBLE);
    }

    private void hide() {
        // Hiding is the same as resetting; resetView makes the root GONE.
        resetView();
    }
}
