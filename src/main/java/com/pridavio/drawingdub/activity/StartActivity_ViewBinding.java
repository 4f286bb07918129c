/*
 * Wires a StartActivity's login button and main-screen text view into its fields, and sends clicks
 * on both views to the activity's onClick(View). The constructor finds each view by id and casts
 * it into the activity field. It keeps the raw view for later use and installs a Butter Knife
 * debouncing click listener on it. unbind undoes all of this and can succeed only once per
 * binding.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View butToLoginView;

  private View tvToMainView;

  public StartActivity_ViewBinding(StartActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_to_login, "field 'butToLogin' and method 'onClick'");
    target.butToLogin = Utils.castView(view, R.id.but_to_login, "field 'butToLogin'", Button.class);
    // The raw view is kept so unbind can detach its listener after the activity field has been
    // nulled.
    butToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_main, "field 'tvToMain' and method 'onClick'");
    target.tvToMain = Utils.castView(view, R.id.tv_to_main, "field 'tvToMain'", TextView.class);
    tvToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.butToLogin = null;
    target.tvToMain = null;

    butToLoginView.setOnClickListener(null);
    butToLoginView = null;
    tvToMainView.setOnClickListener(null);
    tvToMainView = null;
  }
}
