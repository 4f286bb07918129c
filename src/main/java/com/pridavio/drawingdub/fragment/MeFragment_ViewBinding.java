/*
 * Binds MeFragment's view fields and click handling to an inflated layout. The constructor looks
 * up each id in the given root, checks its type and stores it in the matching fragment field; for
 * the ten clickable ids it also keeps the view and installs a listener that forwards to
 * onViewClicked. unbind reverses this by clearing every field and listener, and may run only once
 * per binding.
 */
package com.pridavio.drawingdub.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.widget.XCRoundImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private MeFragment target;

  /**
   * Only views that got a listener are kept here, so unbind can detach those listeners; plain
   * fields such as llVip have no entry.
   */
  private View rlMyInformationClick;
  private View ivImgheadClick;
  private View rlRankClick;
  private View llDingdanClick;
  private View llShoucangClick;
  private View llLishiClick;
  private View llPeiyinClick;
  private View llChengjiuClick;
  private View llGrmbClick;
  private View llLogOutClick;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception quoting this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.rl_my_information, "field 'rlMyInformation' and method 'onViewClicked'");
    // Fails with an exception naming the field if the view is not a RelativeLayout.
    target.rlMyInformation = Utils.castView(view, R.id.rl_my_information, "field 'rlMyInformation'", RelativeLayout.class);
    rlMyInformationClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a burst of taps in that cycle triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_imghead, "field 'ivImghead' and method 'onViewClicked'");
    target.ivImghead = Utils.castView(view, R.id.iv_imghead, "field 'ivImghead'", XCRoundImageView.class);
    ivImgheadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookup and type check in one call; these views receive no click listener.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.ivTextRank = Utils.findRequiredViewAsType(source, R.id.iv_text_rank, "field 'ivTextRank'", ImageView.class);
    target.tvRankNote = Utils.findRequiredViewAsType(source, R.id.tv_rank_note, "field 'tvRankNote'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
    // The rank panel is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_rank, "field 'rlRank' and method 'onViewClicked'");
    target.rlRank = Utils.castView(view, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    rlRankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views, bound without listeners.
    target.ivClubCard = Utils.findRequiredViewAsType(source, R.id.iv_club_card, "field 'ivClubCard'", ImageView.class);
    target.tvTodayReadM = Utils.findRequiredViewAsType(source, R.id.tv_today_read_m, "field 'tvTodayReadM'", TextView.class);
    target.tvAddupReadH = Utils.findRequiredViewAsType(source, R.id.tv_addup_read_h, "field 'tvAddupReadH'", TextView.class);
    target.tvMarkRead = Utils.findRequiredViewAsType(source, R.id.tv_mark_read, "field 'tvMarkRead'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    // Bound with a listener even though onViewClicked does nothing for this id.
    view = Utils.findRequiredView(source, R.id.ll_dingdan, "field 'llDingdan' and method 'onViewClicked'");
    target.llDingdan = Utils.castView(view, R.id.ll_dingdan, "field 'llDingdan'", LinearLayout.class);
    llDingdanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onViewClicked'");
    target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    llShoucangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lishi, "field 'llLishi' and method 'onViewClicked'");
    target.llLishi = Utils.castView(view, R.id.ll_lishi, "field 'llLishi'", LinearLayout.class);
    llLishiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peiyin, "field 'llPeiyin' and method 'onViewClicked'");
    target.llPeiyin = Utils.castView(view, R.id.ll_peiyin, "field 'llPeiyin'", LinearLayout.class);
    llPeiyinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chengjiu, "field 'llChengjiu' and method 'onViewClicked'");
    target.llChengjiu = Utils.castView(view, R.id.ll_chengjiu, "field 'llChengjiu'", LinearLayout.class);
    llChengjiuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grmb, "field 'llGrmb' and method 'onViewClicked'");
    target.llGrmb = Utils.castView(view, R.id.ll_grmb, "field 'llGrmb'", LinearLayout.class);
    llGrmbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The log-out entry is the last click target; its branch needs no login check.
    view = Utils.findRequiredView(source, R.id.ll_log_out, "field 'llLogOut' and method 'onViewClicked'");
    target.llLogOut = Utils.castView(view, R.id.ll_log_out, "field 'llLogOut'", LinearLayout.class);
    llLogOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for clearing its fields after this.target is
    // nulled.
    MeFragment target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null until a new binding is made, so code using
    // them must run only while bound.
    target.rlMyInformation = null;
    target.ivImghead = null;
    target.tvUsername = null;
    target.tvSignature = null;
    target.ivRank = null;
    target.ivTextRank = null;
    target.tvRankNote = null;
    target.tvProgress = null;
    target.ivBadge = null;
    target.rlRank = null;
    target.ivClubCard = null;
    target.tvTodayReadM = null;
    target.tvAddupReadH = null;
    target.tvMarkRead = null;
    target.llVip = null;
    target.llDingdan = null;
    target.llShoucang = null;
    target.llLishi = null;
    target.llPeiyin = null;
    target.llChengjiu = null;
    target.llGrmb = null;
    target.llLogOut = null;

    // Each listener holds the fragment, so it is removed from its view and the stored view
    // reference dropped.
    rlMyInformationClick.setOnClickListener(null);
    rlMyInformationClick = null;
    ivImgheadClick.setOnClickListener(null);
    ivImgheadClick = null;
    rlRankClick.setOnClickListener(null);
    rlRankClick = null;
    llDingdanClick.setOnClickListener(null);
    llDingdanClick = null;
    llShoucangClick.setOnClickListener(null);
    llShoucangClick = null;
    llLishiClick.setOnClickListener(null);
    llLishiClick = null;
    llPeiyinClick.setOnClickListener(null);
    llPeiyinClick = null;
    llChengjiuClick.setOnClickListener(null);
    llChengjiuClick = null;
    llGrmbClick.setOnClickListener(null);
    llGrmbClick = null;
    llLogOutClick.setOnClickListener(null);
    llLogOutClick = null;
  }
}
