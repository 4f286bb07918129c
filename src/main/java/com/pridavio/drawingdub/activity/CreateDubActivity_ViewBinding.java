/*
 * Connects a CreateDubActivity to the views of its layout. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. Taps on eight of those views are
 * routed through debouncing listeners to the activity's single onClick method. The clickable views
 * are also kept here so that unbind can detach their listeners later. unbind may run once: it
 * leaves every bound field of the activity null, and a second call throws IllegalStateException.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;
import com.lauzy.freedom.library.LrcView;
import com.pridavio.drawingdub.widget.EmptyControlVideo;
import com.pridavio.drawingdub.widget.recordView.view.WaveSurfaceView;
import com.pridavio.drawingdub.widget.recordView.view.WaveformView;

public class CreateDubActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private CreateDubActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners; the
   * ivPlay one is typical of all eight declared here.
   */
  private View ivPlayClick;

  private View tvSelectRoleClick;

  private View ivSelectRoleClick;

  private View ivBackClick;

  private View llselectcloseClick;

  private View rlSelectOpenClick;

  private View ivCancelClick;

  private View ivAdoptClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public CreateDubActivity_ViewBinding(CreateDubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. The first id missing from source, or bound to a view of an
   * incompatible class, makes Utils throw, and any later fields are left unset.
   */
  public CreateDubActivity_ViewBinding(final CreateDubActivity target, View source) {
    this.target = target;

    View view;
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The description names both the field and the method, so an error for a missing view also
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.ll_select_close, "field 'llselectclose' and method 'onClick'");
    target.llselectclose = Utils.castView(view, R.id.ll_select_close, "field 'llselectclose'", LinearLayout.class);
    // Kept so unbind can clear this listener later.
    llselectcloseClick = view;
    // The debouncing listener ignores further taps until it re-enables itself after the first one,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight clickable views share target.onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_open, "field 'rlSelectOpen' and method 'onClick'");
    target.rlSelectOpen = Utils.castView(view, R.id.rl_select_open, "field 'rlSelectOpen'", RelativeLayout.class);
    rlSelectOpenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveView'", WaveformView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_role, "field 'tvSelectRole' and method 'onClick'");
    target.tvSelectRole = Utils.castView(view, R.id.tv_select_role, "field 'tvSelectRole'", TextView.class);
    tvSelectRoleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_role, "field 'ivSelectRole' and method 'onClick'");
    target.ivSelectRole = Utils.castView(view, R.id.iv_select_role, "field 'ivSelectRole'", ImageView.class);
    ivSelectRoleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lvRoles = Utils.findRequiredViewAsType(source, R.id.lv_roles, "field 'lvRoles'", ListView.class);
    target.rlSelectClose = Utils.findRequiredViewAsType(source, R.id.rl_select_close, "field 'rlSelectClose'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wavesfv = Utils.findRequiredViewAsType(source, R.id.wavesfv, "field 'wavesfv'", WaveSurfaceView.class);
    target.vvDub = Utils.findRequiredViewAsType(source, R.id.vv_dub, "field 'vvDub'", EmptyControlVideo.class);
    target.lvVideoLines = Utils.findRequiredViewAsType(source, R.id.lv_video_lines, "field 'lvVideoLines'", LrcView.class);
    target.tvCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'tvCountText'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adopt, "field 'ivAdopt' and method 'onClick'");
    target.ivAdopt = Utils.castView(view, R.id.iv_adopt, "field 'ivAdopt'", ImageView.class);
    ivAdoptClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateDubActivity target = this.target;
    // Fails fast on a second unbind instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the bound state counts as gone even if a later step throws.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.rlVoice = null;
    target.tvTime = null;
    target.llselectclose = null;
    target.rlSelectOpen = null;
    target.ivPlay = null;
    target.waveView = null;
    target.tvSelectRole = null;
    target.ivSelectRole = null;
    target.lvRoles = null;
    target.rlSelectClose = null;
    target.ivBack = null;
    target.wavesfv = null;
    target.vvDub = null;
    target.lvVideoLines = null;
    target.tvCountText = null;
    target.tvVideoTitle = null;
    target.ivCancel = null;
    target.ivAdopt = null;
    target.llControl = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from
    // these views back to the activity.
    ivPlayClick.setOnClickListener(null);
    ivPlayClick = null;
    tvSelectRoleClick.setOnClickListener(null);
    tvSelectRoleClick = null;
    ivSelectRoleClick.setOnClickListener(null);
    ivSelectRoleClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    llselectcloseClick.setOnClickListener(null);
    llselectcloseClick = null;
    rlSelectOpenClick.setOnClickListener(null);
    rlSelectOpenClick = null;
    ivCancelClick.setOnClickListener(null);
    ivCancelClick = null;
    ivAdoptClick.setOnClickListener(null);
    ivAdoptClick = null;
  }
}
