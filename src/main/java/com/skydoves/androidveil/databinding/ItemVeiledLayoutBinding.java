/*
 * Keeps references to two VeilLayout views supplied by the caller, the root and a content layout,
 * and returns the root from getRoot as ViewBinding requires.
 */
package com.skydoves.androidveil.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.skydoves.androidveil.VeilLayout;

/** A view binding for the item_veiled_layout layout file. */
public final class ItemVeiledLayoutBinding implements ViewBinding {
  @NonNull public final VeilLayout rootView;

  @NonNull public final VeilLayout contentLayout;

  public ItemVeiledLayoutBinding(@NonNull VeilLayout rootView, @NonNull VeilLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull public View getRoot() {
    return rootView;
  }
}
