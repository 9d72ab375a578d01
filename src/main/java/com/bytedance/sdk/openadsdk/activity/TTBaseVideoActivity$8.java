/*
 * Builds the activity's express view for the current ad and attaches it, but only when the
 * activity already holds ad info. It measures the space available in dp, creates the holder's view
 * on first use, and wires video, interaction, click and creative-click listeners back to the
 * activity. It then adds the view centered to the container and starts rendering. The size comes
 * from the window's decor view, and falls back to the screen size when the decor view reports
 * almost no area.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.component.reward.view.FullRewardExpressView;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardExpressHolder;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.RitUtils;
import com.com.bytedance.overseas.sdk.download.DownloadHelper;

import java.util.HashMap;

/**
 * A Runnable bound to one activity. It dereferences the activity's express holder and layout
 * holder without checks, so both must exist before it runs.
 */
class TTBaseVideoActivity$8 implements Runnable {
   public final TTBaseVideoActivity activity;

   public TTBaseVideoActivity$8(TTBaseVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if(this.activity.adInfo != null) {
         // Padding is subtracted twice on each axis, which treats the left and top padding as
         // equal to the right and bottom padding.
         float width = (float)(this.activity.getWindow().getDecorView().getWidth() - this.activity.getWindow().getDecorView().getPaddingLeft() * 2);
         float[] size = new float[]{width, (float)(this.activity.getWindow().getDecorView().getHeight() - this.activity.getWindow().getDecorView().getPaddingTop() * 2)};
         // Both sides are converted to dp before they reach the ad slot, so the threshold of 10
         // below is also in dp.
         size[0] = (float)DisplayUtils.pxToDp(this.activity, size[0]);
         size[1] = (float)DisplayUtils.pxToDp(this.activity, size[1]);
         // The decor view has no usable size yet, so fall back to the screen size
         if(size[0] < 10.0F || size[1] < 10.0F) {
            int inset = this.activity.screenInset;
            int screenWidthPx = DisplayUtils.getScreenWidth(this.activity.context);
            float screenWidth = (float)DisplayUtils.pxToDp(this.activity.context, screenWidthPx);
            int screenHeightPx = DisplayUtils.getScreenHeight(this.activity.context);
            float screenHeight = (float)DisplayUtils.pxToDp(this.activity.context, screenHeightPx);
            boolean isPortrait;
            // An orientation value of 1 counts as portrait, and any other value counts as
            // landscape.
            if(this.activity.screenOrientation == 1) {
               isPortrait = true;
            } else {
               isPortrait = false;
            }

            boolean widerThanTall;
            if(screenWidth > screenHeight) {
               widerThanTall = true;
            } else {
               widerThanTall = false;
            }

            // Swap the two values so that they match the orientation
            if(isPortrait != widerThanTall) {
               // The swap needs no temporary: with a width of 800 and a height of 360 in portrait,
               // the sum is 1160, the height becomes 800 and the width becomes 1160 - 800 = 360.
               float sum = screenWidth + screenHeight;
               screenHeight = sum - screenHeight;
               screenWidth = sum - screenHeight;
            }

            // The inset is taken off the width in portrait and off the height in landscape.
            if(isPortrait) {
               screenWidth -= (float)inset;
            } else {
               screenHeight -= (float)inset;
            }

            size = new float[]{screenHeight, screenWidth};
         }

         // The numeric code id is passed to the builder as its decimal string.
         int codeId = this.activity.adInfo.getCodeId();
         AdSlot adSlot = (new AdSlot.Builder()).setCodeId(String.valueOf(codeId)).setExpressViewAcceptedSize(size[0], size[1]).build();
         RewardExpressHolder holder = this.activity.expressHolder;
         AdInfo adInfo = this.activity.adInfo;
         String eventTag = this.activity.eventTag;
         boolean muted = this.activity.muted;
         // The express view is created only the first time. Later runs keep the holder's existing
         // view, ad info and tag, so a new size or mute flag does not reach a view that is already
         // built.
         if(!holder.initialized) {
            holder.initialized = true;
            holder.adInfo = adInfo;
            holder.eventTag = eventTag;
            holder.expressView = new FullRewardExpressView(holder.context, adInfo, adSlot, eventTag, muted);
         }

         // The helper is given the same view instance the holder owns.
         if(this.activity.activityHelper != null && this.activity.expressHolder != null) {
            this.activity.activityHelper.expressView = this.activity.expressHolder.expressView;
         }

         // Each run creates new listener objects, and the null checks skip wiring when the holder
         // has no view.
         TTBaseVideoActivity$9 videoListener = new TTBaseVideoActivity$9(this.activity);
         FullRewardExpressView listenedView = this.activity.expressHolder.expressView;
         if(listenedView != null) {
            listenedView.setExpressVideoListenerProxy(videoListener);
         }

         TTBaseVideoActivity$10 interactionListener = new TTBaseVideoActivity$10(this.activity);
         NativeExpressView interactionView = this.activity.expressHolder.expressView;
         if(interactionView != null) {
            interactionView.setExpressInteractionListener(interactionListener);
         }

         // The click and creative-click listeners get identical event parameters, built into two
         // separate maps.
         TTBaseVideoActivity$11 clickListener = new TTBaseVideoActivity$11(this.activity, this.activity.context, this.activity.adInfo, this.activity.eventTag, RitUtils.getTagType(this.activity.eventTag));
         HashMap clickParams = new HashMap();
         // rit_scene is added only for a non-empty scene. click_scence is always set: 3 for ads
         // the checker marks as a special click scene, and 1 otherwise.
         if(!TextUtils.isEmpty(this.activity.ritScene)) {
            clickParams.put("rit_scene", this.activity.ritScene);
         }

         if(AdTypeChecker.isSpecialClickScene(this.activity.adInfo)) {
            clickParams.put("click_scence", Integer.valueOf(3));
         } else {
            clickParams.put("click_scence", Integer.valueOf(1));
         }

         clickListener.setEventParams(clickParams);
         TTBaseVideoActivity$13 creativeListener = new TTBaseVideoActivity$13(this.activity, this.activity.context, this.activity.adInfo, this.activity.eventTag, RitUtils.getTagType(this.activity.eventTag));
         HashMap creativeParams = new HashMap();
         if(!TextUtils.isEmpty(this.activity.ritScene)) {
            creativeParams.put("rit_scene", this.activity.ritScene);
         }

         if(AdTypeChecker.isSpecialClickScene(this.activity.adInfo)) {
            creativeParams.put("click_scence", Integer.valueOf(3));
         } else {
            creativeParams.put("click_scence", Integer.valueOf(1));
         }

         creativeListener.setEventParams(creativeParams);
         RewardExpressHolder clickHolder = this.activity.expressHolder;
         if(clickHolder.expressView != null) {
            AdInfo holderAdInfo = clickHolder.adInfo;
            if(holderAdInfo != null) {
               EmptyView emptyView = null;
               // A download handler exists only for interaction type 4. For any other type it
               // stays null, and both listeners receive null.
               clickHolder.downloadHandler = holderAdInfo.interactionType == 4 ? DownloadHelper.create(clickHolder.context, holderAdInfo, clickHolder.eventTag) : null;
               ViewGroup container = clickHolder.expressView;
               // The first EmptyView among the view's direct children is reused, so repeated
               // binding does not stack extra ones. A new one is added only when none is found.
               for(int index = 0; index < container.getChildCount(); index++) {
                  View child = container.getChildAt(index);
                  if(child instanceof EmptyView) {
                     emptyView = (EmptyView)child;
                     break;
                  }
               }

               if(emptyView == null) {
                  emptyView = new EmptyView(clickHolder.expressView);
                  clickHolder.expressView.addView(emptyView);
               }

               // Both listeners are bound to the same view and share one download handler before
               // each is registered on the view.
               clickListener.bindView(clickHolder.expressView);
               clickListener.downloadHandler = clickHolder.downloadHandler;
               clickHolder.expressView.setClickListener(clickListener);
               creativeListener.bindView(clickHolder.expressView);
               creativeListener.downloadHandler = clickHolder.downloadHandler;
               clickHolder.expressView.setClickCreativeListener(creativeListener);
               emptyView.setNeedCheckingShow(false);
            }
         }

         // -2 means wrap-content for both sides, and gravity 17 centers the view inside the frame
         // container.
         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
         layoutParams.gravity = 17;
         this.activity.layoutHolder.expressContainer.addView(this.activity.expressHolder.expressView, layoutParams);
         // When the holder reports that the view is not ready, the activity leaves express mode,
         // but rendering below still proceeds.
         if(!this.activity.expressHolder.isExpressReady()) {
            this.activity.setExpressMode(false);
         }

         RewardExpressHolder renderHolder = this.activity.expressHolder;
         NativeExpressView renderView = renderHolder.expressView;
         // render and onShown run only when a view exists, and always in that order.
         if(renderView != null) {
            renderView.render();
            renderHolder.expressView.onShown();
         }
      }

   }
}
