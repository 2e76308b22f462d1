/*
 * Declares the view holder for the layout_perm_alert1 layout. It exposes a header view, a title, a
 * permission RecyclerView, contact and guide texts and a next button, and has no bound variables.
 * The static inflate methods pass the layout id to ViewDataBinding.inflateInternal; the
 * three-argument one uses DataBindingUtil's default component.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public abstract class LayoutPermAlert1Binding extends ViewDataBinding {
  @NonNull
  public final TextView contactServerText;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView guideText;

  /**
   * Nothing in this class sets an adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView permList;

  @NonNull
  public final TextView titleText;

  protected LayoutPermAlert1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactServerText, View headerView, Barrier barrier, Button nextButton,
      TextView guideText, RecyclerView permList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactServerText = contactServerText;
    this.headerView = headerView;
    this.nextButton = nextButton;
    this.guideText = guideText;
    this.permList = permList;
    this.titleText = titleText;
  }

  @NonNull
  public static LayoutPermAlert1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPermAlert1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_perm_alert1, root, attachToRoot, component);
  }
}
