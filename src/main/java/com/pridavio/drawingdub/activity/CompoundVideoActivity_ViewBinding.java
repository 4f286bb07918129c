/*
 * Connects CompoundVideoActivity's video player, title, two switches, two vertical seek bars and
 * buttons to its fields. Clicks on back, save and upload go to the activity's onClick method,
 * which switches on the view id. The constructor fails on any missing or mistyped view. It keeps
 * the three clickable views so that unbind can remove their listeners, and unbind may run only
 * once.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.widget.VerticalSeekbar;

public class CompoundVideoActivity_ViewBinding implements Unbinder {
  private CompoundVideoActivity target;

  private View ivBackView;

  private View btnSaveView;

  private View btnUplodeView;

  public CompoundVideoActivity_ViewBinding(CompoundVideoActivity target) {
    // Searches the whole window content, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CompoundVideoActivity_ViewBinding(final CompoundVideoActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are looked up and cast in one step and are not kept here.
    target.vvDub = Utils.findRequiredViewAsType(source, R.id.vv_dub, "field 'vvDub'", StandardGSYVideoPlayer.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    // Back, save and upload are found as plain Views, cast into their fields and stored so their
    // listeners can later be detached.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a tap that lands while an earlier one is still pending in the same
    // main-thread cycle, so a burst of taps on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.switchZimu = Utils.findRequiredViewAsType(source, R.id.switch_zimu, "field 'switchZimu'", Switch.class);
    target.switchDenoise = Utils.findRequiredViewAsType(source, R.id.switch_denoise, "field 'switchDenoise'", Switch.class);
    target.sbRs = Utils.findRequiredViewAsType(source, R.id.sb_rs, "field 'sbRs'", VerticalSeekbar.class);
    target.sbJz = Utils.findRequiredViewAsType(source, R.id.sb_jz, "field 'sbJz'", VerticalSeekbar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_uplode, "field 'btnUplode' and method 'onClick'");
    target.btnUplode = Utils.castView(view, R.id.btn_uplode, "field 'btnUplode'", Button.class);
    btnUplodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CompoundVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into the exception above rather than a second
    // pass over null fields.
    this.target = null;

    target.vvDub = null;
    target.tvVideoTitle = null;
    target.ivBack = null;
    target.switchZimu = null;
    target.switchDenoise = null;
    target.sbRs = null;
    target.sbJz = null;
    target.btnSave = null;
    target.btnUplode = null;

    // The listeners hold the activity, so they are removed before the stored views are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnUplodeView.setOnClickListener(null);
    btnUplodeView = null;
  }
}
