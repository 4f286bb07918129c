/*
 * Wires the views of a MyInformationActivity to its fields and sends clicks on four of them to the
 * activity's onViewClicked. The constructor finds each view by id under the source view and stores
 * it in the matching target field. For each clickable view it also keeps the view here, so unbind
 * can remove its listener. unbind may run at most once: it nulls the ten view fields and detaches
 * the four listeners, and a second call throws.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.widget.XCRoundImageView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how unbind tells that the
   * bindings are already gone.
   */
  private MyInformationActivity target;

  /**
   * Views that got a click listener are held so unbind can detach it; the four fields match the
   * four setOnClickListener calls in the constructor.
   */
  private View ivBackView;

  private View ivHeadImgView;

  private View llToPasswordSetView;

  private View btnEditDataView;

  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // With only an activity given, the decor view of its window is the root in which every id is
    // looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this text, naming the field and method, when the id is missing
    // from the layout. A layout that drops the view therefore stops binding here instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated taps. Every clickable view shares the same
    // handler, so onViewClicked must pick its action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'ivHeadImg'", XCRoundImageView.class);
    ivHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one call and need no stored reference.
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_password_set, "field 'llToPasswordSet' and method 'onViewClicked'");
    target.llToPasswordSet = Utils.castView(view, R.id.ll_to_password_set, "field 'llToPasswordSet'", LinearLayout.class);
    llToPasswordSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_data, "field 'btnEditData' and method 'onViewClicked'");
    target.btnEditData = Utils.castView(view, R.id.btn_edit_data, "field 'btnEditData'", Button.class);
    btnEditDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyInformationActivity target = this.target;
    // The target is read into a local before the field is nulled, so its views can still be
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivHeadImg = null;
    target.tvTel = null;
    target.llToPasswordSet = null;
    target.tvUsername = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvLocation = null;
    target.tvSign = null;
    target.btnEditData = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadImgView.setOnClickListener(null);
    ivHeadImgView = null;
    llToPasswordSetView.setOnClickListener(null);
    llToPasswordSetView = null;
    btnEditDataView.setOnClickListener(null);
    btnEditDataView = null;
  }
}
