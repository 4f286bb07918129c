/*
 * Profile edit screen. On open it fetches the signed-in user's record from the server and fills
 * the form; on save it posts the edited fields back. Both requests send the uid stored in SPUtils
 * and a token from Utils.getToken, and the lc parameter picks the server action. The loading
 * dialog is shown before each request and dismissed in both the success and the error callback. A
 * reply with code "200" to a save closes the screen; any other outcome leaves the user on the
 * form.
 */
package com.pridavio.drawingdub.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.bean.MyInformationBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;

import org.json.JSONObject;

/**
 * 编辑个人资料：昵称、性别、生日、所在地、签名
 */
public class EditMyInformationActivity extends BaseActivity {
    /**
     * These fields are filled by the generated binding during BaseActivity.onCreate, before
     * initData starts the first request.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.et_suozaidi)
    EditText etSuozaidi;
    @BindView(R.id.et_signname)
    EditText etSignname;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_my_information;
    }

    @Override
    public void initView() {

    }

    /**
     * Runs once from BaseActivity.onCreate after binding, so the views the callback fills already
     * exist.
     */
    @Override
    public void initData() {
        loadingDialog.show();
        // The id is the stored uid, or an empty string when no uid has been saved yet.
        OkGo.<String>post("https://dub-server.example/api.php")
                .params("t", Utils.getToken())
                .params("lc", "selectuser")
                .params("id", (String) SPUtils.get("uid", ""))
                .params("where", "id")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        // A null bean, or any code other than "200", leaves the form as it was.
                        MyInformationBean bean = Utils.fromJson(response.body(), MyInformationBean.class);
                        if (bean != null && "200".equals(bean.getError_code())) {
                            MyInformationBean.DataBean dataBean = bean.getData();
                            etUsername.setText(dataBean.getUsername());
                            // "1" checks rbMan and any other non-empty value checks rbWoman, so
                            // "2" and "0" both select woman; an empty value leaves both buttons
                            // unchecked.
                            if (!TextUtils.isEmpty(dataBean.getSex())) {
                                (dataBean.getSex().equals("1") ? rbMan : rbWoman).setChecked(true);
                            }
                            etBirthday.setText(dataBean.getBirthday());
                            etSuozaidi.setText(dataBean.getSuozaidi());
                            etSignname.setText(dataBean.getSignname());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * One handler serves both bound views and dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Sends the trimmed text of each field, so "  abc " goes out as "abc". sex is "1" for man, "2"
     * for woman and empty when neither button is checked, which mirrors the mapping used when the
     * form is filled.
     */
    private void save() {
        loadingDialog.show();
        OkGo.<String>post("https://dub-server.example/api.php")
                .params("t", Utils.getToken())
                .params("lc", "upvip")
                .params("id", (String) SPUtils.get("uid", ""))
                .params("where", "id")
                .params("username", etUsername.getText().toString().trim())
                .params("sex", rbMan.isChecked() ? "1" : rbWoman.isChecked() ? "2" : "")
                .params("birthday", etBirthday.getText().toString().trim())
                .params("suozaidi", etSuozaidi.getText().toString().trim())
                .params("signname", etSignname.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            toastShort(jsonObject.optString("zhuang_tai"));
                            // Only code "200" closes the screen; the toast above appears for
                            // success and failure alike.
                            if (jsonObject.optString("error_code").equals("200")) {
                                finish();
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Network and HTTP failures end here; the dialog must be dismissed in code
                    // because the user cannot cancel it.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        toastShort("保存失败");
                    }
                });
    }
}
