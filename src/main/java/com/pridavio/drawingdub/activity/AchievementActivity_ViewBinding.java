/*
 * Connects AchievementActivity's view fields and back-button click to views found under a root
 * view, and undoes this in unbind. Both views are required, so a missing id makes construction
 * fail. The debouncing click listener ignores rapid repeat clicks and forwards to onViewClicked.
 * ivBackView is kept so that unbind can remove the listener.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class AchievementActivity_ViewBinding implements Unbinder {
  private AchievementActivity target;

  private View ivBackView;

  public AchievementActivity_ViewBinding(AchievementActivity target) {
    // Uses the activity's window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvAchievement = Utils.findRequiredViewAsType(source, R.id.lv_achievement, "field 'lvAchievement'", ListView.class);
  }

  @Override
  public void unbind() {
    AchievementActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvAchievement = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
