/*
 * Wires the eight bound fields of EditMyInformationActivity to views in its layout. Taps on the
 * back button and the save button go through debouncing listeners to onViewClicked, which tells
 * them apart by id. Both clickable views are kept so unbind can remove their listeners. unbind
 * then nulls every field and refuses a second call.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class EditMyInformationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private EditMyInformationActivity target;

  private View ivBackClick;

  private View btnSaveClick;

  /**
   * Searches from the window's decor view, so setContentView must already have run, as
   * BaseActivity ensures before binding.
   */
  public EditMyInformationActivity_ViewBinding(EditMyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMyInformationActivity_ViewBinding(final EditMyInformationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // A second tap that arrives before the debouncer re-enables is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.etSuozaidi = Utils.findRequiredViewAsType(source, R.id.et_suozaidi, "field 'etSuozaidi'", EditText.class);
    target.etSignname = Utils.findRequiredViewAsType(source, R.id.et_signname, "field 'etSignname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClick = view;
    // Debouncing here means a fast double tap on save calls onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditMyInformationActivity target = this.target;
    // Fails fast if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etUsername = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.etBirthday = null;
    target.etSuozaidi = null;
    target.etSignname = null;
    target.btnSave = null;

    // Removing the listeners drops the views' hold on the activity captured by the anonymous
    // classes.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;
  }
}
