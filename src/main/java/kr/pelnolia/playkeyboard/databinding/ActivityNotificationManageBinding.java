/*
 * Abstract holder for the notification settings toolbar and list, both final and set only by the
 * constructor. The constructor takes the RecyclerView before the Toolbar, so a subclass must pass
 * them in that order, not in layout order.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The notification settings screen: its toolbar and the list of topic switches.
 */
public abstract class ActivityNotificationManageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final Toolbar toolbarNotificationManage;

  protected ActivityNotificationManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvNotification, Toolbar toolbarNotificationManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNotification = rvNotification;
    this.toolbarNotificationManage = toolbarNotificationManage;
  }
}
