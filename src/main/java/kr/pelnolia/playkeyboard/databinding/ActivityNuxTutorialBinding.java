/*
 * Abstract holder for the typing tutorial's eleven views, each final and assigned once by the
 * constructor from views a subclass finds by id. The parameters follow the fields' alphabetical
 * order, not layout order. Several parameters share a type (two ImageViews, three TextViews), so a
 * swapped argument still compiles and silently binds the wrong view.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The typing tutorial: the chat list, the input row, and the overlays each step shows.
 */
public abstract class ActivityNuxTutorialBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final EditText editTutorial;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgTutorialArrow;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textTutorialNice;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView tutorialRecycler;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewTutorialBlack;

  /**
   * Typed as a TextView, unlike viewTutorialBlack just above, which is a plain View.
   */
  @NonNull
  public final TextView viewTutorialTypo;

  public ActivityNuxTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, EditText editTutorial, ImageView imageView, ImageView imgTutorialArrow, Button submitButton, TextView textTutorialNice, TextView titleText, Toolbar toolbar, RecyclerView tutorialRecycler, View viewTutorialBlack, TextView viewTutorialTypo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.editTutorial = editTutorial;
    this.imageView = imageView;
    this.imgTutorialArrow = imgTutorialArrow;
    this.submitButton = submitButton;
    this.textTutorialNice = textTutorialNice;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tutorialRecycler = tutorialRecycler;
    this.viewTutorialBlack = viewTutorialBlack;
    this.viewTutorialTypo = viewTutorialTypo;
  }
}
