/*
 * Receives broadcasts and, on each one, checks connectivity through Utils.isOnline, then runs the
 * callback registered for that result. Both callbacks are optional and set through their setters.
 */
package com.dordavel.channel.plugin.android.view.youtube.player.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.rx.functions.Action0;

public class NetworkListener extends BroadcastReceiver {

  @Nullable private Action0 onNetworkAvailable;
  @Nullable private Action0 onNetworkUnavailable;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (Utils.isOnline(context)) {
      if (onNetworkAvailable != null) {
        onNetworkAvailable.call();
        // Returning here keeps the unavailable callback from also running after the available one.
        return;
      }
    }
    if (onNetworkUnavailable != null) {
      onNetworkUnavailable.call();
    }
  }

  public void setOnNetworkAvailable(@NonNull Action0 onNetworkAvailable) {
    this.onNetworkAvailable = onNetworkAvailable;
  }

  public void setOnNetworkUnavailable(@NonNull Action0 onNetworkUnavailable) {
    this.onNetworkUnavailable = onNetworkUnavailable;
  }
}
