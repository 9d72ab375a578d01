/*
 * Relays callbacks from the express view to the reward video activity. It reports playback
 * position and a numeric state, and it maps incoming state changes onto the activity's video
 * controller. Skip, close and sound requests become simulated taps on the activity's existing
 * buttons. Each button request walks a chain of views that may be null, and does nothing if any
 * link is missing.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.manager.RewardVideoController;
import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutDislike2;
import com.bytedance.sdk.openadsdk.component.reward.top.TopProxyLayout;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardExpressHolder;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardLayoutHolder;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressVideoListener;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoPlayController;

class TTBaseVideoActivity$9 implements ExpressVideoListener {
   public final TTBaseVideoActivity activity;

   public TTBaseVideoActivity$9(TTBaseVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void setEndCardVisible(boolean value) {
      // Acts only when the value differs from the current muted flag. Tapping the sound button
      // lets that button's own click handler flip the state, so an equal value causes no change.
      if(this.activity.muted != value) {
         TopProxyLayout proxyLayout = this.activity.activityHelper.topProxyLayout;
         if(proxyLayout != null) {
            TopLayoutDislike2 topLayout = proxyLayout.topLayout;
            if(topLayout != null) {
               View soundButton = topLayout.soundButton;
               if(soundButton != null) {
                  soundButton.performClick();
               }
            }
         }
      }

   }

   @Override
   public final long getPlayPosition() {
      // Reads the controller's stored position field directly instead of querying the player.
      return this.activity.videoController.playPosition;
   }

   @Override
   public final int getState() {
      // Codes are checked in priority order: 4 for released, 5 for failed, 1 for completed, 2 for
      // playing, and 3 for anything else, including paused. A released or failed holder wins even
      // if the player reports completion.
      RewardExpressHolder holder = this.activity.expressHolder;
      if(holder.videoReleased) {
         return 4;
      }
      if(holder.videoFailed) {
         return 5;
      }
      RewardVideoController controller = this.activity.videoController;
      VideoPlayController player = controller.player;
      if(player != null && player.completed) {
         return 1;
      }
      if(controller.isPlaying()) {
         return 2;
      }
      this.activity.videoController.isPaused();
      return 3;
   }

   @Override
   public final void onPlayFinished() {
      this.activity.handlePlayFinished();
   }

   @Override
   public final void setTargetPosition(int position) {
      this.activity.targetPosition = position;
   }

   @Override
   public final void clickSkip() {
      // Follows the same null-guarded chain as the sound button, ending in a tap on the skip
      // button.
      TopProxyLayout proxyLayout = this.activity.activityHelper.topProxyLayout;
      if(proxyLayout != null) {
         TopLayoutDislike2 topLayout = proxyLayout.topLayout;
         if(topLayout != null) {
            View skipButton = topLayout.skipButton;
            if(skipButton != null) {
               skipButton.performClick();
            }
         }
      }

   }

   @Override
   public final void onStateChanged(int state) {
      // States 1 and 5 start playback from position 0 only when the controller is neither playing
      // nor paused, so an active or paused video is left as it is.
      if(state != 1 && state != 5) {
         // State 2 pauses a video that is playing and marks the pause as user-initiated. Any
         // Throwable raised while doing so is caught and ignored.
         if(state == 2) {
            RewardVideoController controller = this.activity.videoController;
            try {
               if(controller.isPlaying()) {
                  controller.pausedByUser = true;
                  controller.pause();
               }
            } catch (Throwable error) {
               error.getMessage();
            }
         } else if(state == 3) {
            // State 3 clears the user-pause flag. If a restart is pending, it resets the
            // controller, restarts it with this activity and returns early; otherwise it resumes a
            // paused player.
            RewardVideoController controller = this.activity.videoController;
            if(!this.activity.isFinished.get()) {
               this.activity.isPlayComplete.get();
            }
            TTBaseVideoActivity owner = this.activity;
            try {
               controller.pausedByUser = false;
               if(controller.needRestart) {
                  controller.reset();
                  controller.restart(owner);
                  return;
               }

               if(controller.isPaused()) {
                  VideoPlayController player = controller.player;
                  if(player != null) {
                     player.resume();
                  }
               }
            } catch (Throwable error) {
               error.getMessage();
            }
         } else if(state == 4) {
            // State 4 releases the player and clears the reference, so getState can no longer see
            // a completed player. Other state values are ignored.
            RewardVideoController controller = this.activity.videoController;
            VideoPlayController player = controller.player;
            if(player != null) {
               player.release();
               controller.player = null;
            }
         }

      } else {
         if(!this.activity.videoController.isPlaying() && !this.activity.videoController.isPaused()) {
            this.activity.playVideo(0L, false);
         }

      }
   }

   @Override
   public final void clickCloseButton() {
      // Taps the layout holder's close button only when both the holder and the button exist.
      RewardLayoutHolder layoutHolder = this.activity.layoutHolder;
      if(layoutHolder != null) {
         View closeButton = layoutHolder.closeButton;
         if(closeButton != null) {
            closeButton.performClick();
         }
      }

   }
}
