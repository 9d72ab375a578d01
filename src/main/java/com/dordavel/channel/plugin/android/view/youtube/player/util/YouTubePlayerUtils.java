package com.dordavel.channel.plugin.android.view.youtube.player.util;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.dordavel.channel.plugin.android.view.youtube.player.YouTubePlayer;

public class YouTubePlayerUtils {

  /**
   * Utility method to load or cue the video based on whether the lifecycle is resumed
   * or not.
   * @param youTubePlayer  The YouTubePlayer instance on which to call loadVideo or cueVideo.
   * @param lifecycle      The lifecycle to check the status of.
   * @param videoId        The videoId of the video.
   * @param startSeconds   The time from which the video should start playing.
   */
  public static void loadOrCueVideo(YouTubePlayer youTubePlayer,
      Lifecycle lifecycle,
      @Nullable String videoId,
      float startSeconds) {
    // Only RESUMED counts as resumed; STARTED or any earlier state leads to cueing.
    boolean lifecycleResumed = lifecycle.getCurrentState() == Lifecycle.State.RESUMED;
    loadOrCueVideo(youTubePlayer, lifecycleResumed, videoId, startSeconds);
  }

  /**
   * Utility method to load or cue the video based on whether the lifecycleResumed value is
   * {@code true} or {@code false}.
   * @param youTubePlayer  The YouTubePlayer instance on which to call loadVideo or cueVideo.
   * @param lifecycleResumed Whether the owning lifecycle is in a resumed state.
   * @param videoId        The videoId of the video.
   * @param startSeconds   The time from which the video should start playing.
   */
  public static void loadOrCueVideo(YouTubePlayer youTubePlayer,
      boolean lifecycleResumed,
      @Nullable String videoId,
      float startSeconds) {
    // Loading happens only while resumed; every other case cues. The video id is passed through
    // unchecked, including null.
    if (lifecycleResumed) {
      youTubePlayer.loadVideo(videoId, startSeconds);
    } else {
      youTubePlayer.cueVideo(videoId, startSeconds);
    }
  }
}
