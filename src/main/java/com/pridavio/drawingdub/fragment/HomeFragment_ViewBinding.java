/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up each view
 * by id and stores it in a field of the fragment. For eight of them it also installs a click
 * listener that forwards to the fragment's single onViewClicked method. unbind undoes both steps
 * and may be called only once; after it, the fragment's view fields are null and the clickable
 * views no longer reference the fragment.
 */
package com.pridavio.drawingdub.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.widget.StandardGSYVideoPlayer2;
import com.pridavio.drawingdub.widget.StickyScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private HomeFragment target;

  /**
   * This and the following View fields keep the clickable views themselves, apart from the
   * fragment's fields, so unbind can still detach their listeners after it has nulled the
   * fragment's references.
   */
  private View llSelectLeftClick;

  private View llSelectRightClick;

  private View rlTytClick;

  private View rlKykClick;

  private View rlSysClick;

  private View llTitleClick;

  private View ivVoiceSearchClick;

  private View ivCollectClick;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException when the id is missing from the layout,
    // and the quoted text names the field in that message. The AsType form also checks that the
    // view has the given class.
    target.vvRecommend = Utils.findRequiredViewAsType(source, R.id.vv_recommend, "field 'vvRecommend'", StandardGSYVideoPlayer2.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    // Clickable views are first found as plain View and cast separately, because the same uncast
    // reference is kept in rlTytClick and given the listener. The lookup text names both the field
    // and onViewClicked for error reporting.
    view = Utils.findRequiredView(source, R.id.rl_tyt, "field 'rlTyt' and method 'onViewClicked'");
    target.rlTyt = Utils.castView(view, R.id.rl_tyt, "field 'rlTyt'", RelativeLayout.class);
    rlTytClick = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After any click
    // it ignores further clicks until the main thread runs the task that re-enables it, so a fast
    // double tap on any of these views gives only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same method with itself as argument, so onViewClicked has
        // to tell them apart by the view passed in.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kyk, "field 'rlKyk' and method 'onViewClicked'");
    target.rlKyk = Utils.castView(view, R.id.rl_kyk, "field 'rlKyk'", RelativeLayout.class);
    rlKykClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sys, "field 'rlSys' and method 'onViewClicked'");
    target.rlSys = Utils.castView(view, R.id.rl_sys, "field 'rlSys'", RelativeLayout.class);
    rlSysClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without listeners are looked up and cast in one call, since only the fragment needs a
    // reference to them.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlHomeLsit = Utils.findRequiredViewAsType(source, R.id.srl_home_lsit, "field 'srlHomeLsit'", SmartRefreshLayout.class);
    target.ssvScrollview = Utils.findRequiredViewAsType(source, R.id.ssv_scroll_view, "field 'ssvScrollview'", StickyScrollView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", RelativeLayout.class);
    target.llTopType = Utils.findRequiredViewAsType(source, R.id.ll_top_type, "field 'llTopType'", RelativeLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvSelectLeft = Utils.findRequiredViewAsType(source, R.id.tv_select_left, "field 'tvSelectLeft'", TextView.class);
    target.ivSelectLeft = Utils.findRequiredViewAsType(source, R.id.iv_select_left, "field 'ivSelectLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_left, "field 'llSelectLeft' and method 'onViewClicked'");
    target.llSelectLeft = Utils.castView(view, R.id.ll_select_left, "field 'llSelectLeft'", LinearLayout.class);
    llSelectLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSelectRight = Utils.findRequiredViewAsType(source, R.id.tv_select_right, "field 'tvSelectRight'", TextView.class);
    target.ivSelectRight = Utils.findRequiredViewAsType(source, R.id.iv_select_right, "field 'ivSelectRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_right, "field 'llSelectRight' and method 'onViewClicked'");
    target.llSelectRight = Utils.castView(view, R.id.ll_select_right, "field 'llSelectRight'", LinearLayout.class);
    llSelectRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTypeTyt = Utils.findRequiredViewAsType(source, R.id.tv_type_tyt, "field 'tvTypeTyt'", TextView.class);
    target.ivTypeTyt = Utils.findRequiredViewAsType(source, R.id.iv_type_tyt, "field 'ivTypeTyt'", ImageView.class);
    target.tvTypeKyk = Utils.findRequiredViewAsType(source, R.id.tv_type_kyk, "field 'tvTypeKyk'", TextView.class);
    target.ivTypeKyk = Utils.findRequiredViewAsType(source, R.id.iv_type_kyk, "field 'ivTypeKyk'", ImageView.class);
    target.tvTypeSys = Utils.findRequiredViewAsType(source, R.id.tv_type_sys, "field 'tvTypeSys'", TextView.class);
    target.ivTypeSys = Utils.findRequiredViewAsType(source, R.id.iv_type_sys, "field 'ivTypeSys'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    llTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVideoTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_video_title2, "field 'tvVideoTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Looked up as a plain View, so any view type placed under this id is accepted.
    target.vTypeBg = Utils.findRequiredViewAsType(source, R.id.v_type_bg, "field 'vTypeBg'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_search, "field 'ivVoiceSearch' and method 'onViewClicked'");
    target.ivVoiceSearch = Utils.castView(view, R.id.iv_voice_search, "field 'ivVoiceSearch'", ImageView.class);
    ivVoiceSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then detaches each listener and drops the held views,
   * so neither side keeps the other reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // After this block the fragment must not use any of these fields until a new binding assigns
    // them again.
    target.vvRecommend = null;
    target.tvVideoTitle = null;
    target.rlTyt = null;
    target.rlKyk = null;
    target.rlSys = null;
    target.rvList = null;
    target.srlHomeLsit = null;
    target.ssvScrollview = null;
    target.llType = null;
    target.llTopType = null;
    target.llSelect = null;
    target.tvSelectLeft = null;
    target.ivSelectLeft = null;
    target.llSelectLeft = null;
    target.tvSelectRight = null;
    target.ivSelectRight = null;
    target.llSelectRight = null;
    target.tvTypeTyt = null;
    target.ivTypeTyt = null;
    target.tvTypeKyk = null;
    target.ivTypeKyk = null;
    target.tvTypeSys = null;
    target.ivTypeSys = null;
    target.llTitle = null;
    target.tvVideoTitle2 = null;
    target.ivCollect = null;
    target.vTypeBg = null;
    target.ivVoiceSearch = null;

    // Removing the listener breaks the link from the view back to the fragment, which the
    // anonymous listener captured; the view reference is then dropped too.
    llSelectLeftClick.setOnClickListener(null);
    llSelectLeftClick = null;
    llSelectRightClick.setOnClickListener(null);
    llSelectRightClick = null;
    rlTytClick.setOnClickListener(null);
    rlTytClick = null;
    rlKykClick.setOnClickListener(null);
    rlKykClick = null;
    rlSysClick.setOnClickListener(null);
    rlSysClick = null;
    llTitleClick.setOnClickListener(null);
    llTitleClick = null;
    ivVoiceSearchClick.setOnClickListener(null);
    ivVoiceSearchClick = null;
    ivCollectClick.setOnClickListener(null);
    ivCollectClick = null;
  }
}
