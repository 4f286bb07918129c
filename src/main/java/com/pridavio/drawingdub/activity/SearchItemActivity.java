/*
 * Runs a search screen that swaps three fragments in one container. It starts with
 * StaySearchFragment, moves to SearchResultFragment on each search, and to SearchNoContestFragment
 * when a SearchNoContestEvent reports isNoContest. A search comes from the keyboard's search
 * action or a SearchTagEvent. searchWord switches fragments, stores the term in a static field,
 * posts a SearchUserTagEvent and appends the term to a history string in SPUtils. The voice button
 * opens a RecordDialogFragment.
 */
package com.pridavio.drawingdub.activity;

import android.content.res.Resources;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridavio.drawingdub.Events.SearchNoContestEvent;
import com.pridavio.drawingdub.Events.SearchTagEvent;
import com.pridavio.drawingdub.Events.SearchUserTagEvent;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.fragment.SearchNoContestFragment;
import com.pridavio.drawingdub.fragment.SearchResultFragment;
import com.pridavio.drawingdub.fragment.StaySearchFragment;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.widget.RecordDialogFragment;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchItemActivity extends BaseActivity {
    @BindView(R.id.et_search_text)
    EditText etSearchText;
    @BindView(R.id.iv_voice_search)
    Button ivVoiceSearch;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.fm_search_mian)
    FrameLayout fmSearchMian;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private Fragment staySearchFragment;
    private Fragment searchResultFragment;
    private Fragment searchNoContestFragment;
    /**
     * Static, so the last term can be read through the class from elsewhere and outlives this
     * activity.
     */
    public static String searchWord = "";
    /**
     * True from showRecordDialog until the dialog's cancel callback fires.
     */
    private boolean isRecordDialogShow = false;
    private RecordDialogFragment recordDialogFragment;
    @Override
    public int intiLayout() {
        return R.layout.activity_item_search;
    }

    @Override
    public void initView() {
        staySearchFragment = new StaySearchFragment();
        searchResultFragment = new SearchResultFragment();
        searchNoContestFragment = new SearchNoContestFragment();
        currentFragment = staySearchFragment;
        // fragmentManager is assigned in initData, so initData must run before initView or this
        // call has no manager.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first fragment is added, not replaced, so switchContent can later hide it and show
        // the others in the same container.
        transaction.add(R.id.fm_search_mian, currentFragment);
        transaction.commit();

        etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWord(etSearchText.getText().toString().trim());
                    return true;
                }else {
                    return false;
                }
            }

        });
    }

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroy; the two @Subscribe methods receive events only
        // between those calls.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
    }

    @OnClick({R.id.iv_voice_search, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_voice_search:
                //切换会录音弹窗
                showRecordDialog();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * 显示录音界面
     */
    private void showRecordDialog() {
        //对话框的具体实现
        recordDialogFragment = RecordDialogFragment.newInstance();
        recordDialogFragment.show(fragmentManager, "dialog");
        isRecordDialogShow = true;
        recordDialogFragment.setOnCancelListener(new RecordDialogFragment.OnCancelInterface() {
            @Override
            public void onCancel() {
                isRecordDialogShow = false;
            }
        });
    }
    /*
        注册接收消息实现搜索
     */
    @Subscribe
    public void onSearchEvent(SearchTagEvent event) {
        //搜索公用方法
        searchWord(event.getSearchStr());
    }

    /*
        公用搜索方法  1将当前fragment切换为结果fragment 2发送结果fragment搜索广播
     */
    private void searchWord(String word) {
        switchContent(searchResultFragment);
        searchWord = word;
        //设置额外事件传递
        SearchUserTagEvent searchUserTagEvent = new SearchUserTagEvent();
        //设置搜索内容
        searchUserTagEvent.setSearchStr(searchWord);
        //设置了seT后直接发送出去
        EventBus.getDefault().post(searchUserTagEvent);
        // Writes the term back into the box, so a search that came from an event also shows its
        // word there.
        etSearchText.setText(searchWord);
        // History is one string with a comma after each term: searching "cat" then "dog" leaves
        // "cat,dog,". A repeated term is appended again.
        SPUtils.put("searchWord", (String) SPUtils.get("searchWord", "") + word + ",");
        Log.i(TAG, "执行搜索。。。" + word);
    }

    /*
        添加监听实现ui切换
     */
    @Subscribe
    public void onNoContestEvent(SearchNoContestEvent event) {
        if (event.isNoContest()) {
            switchContent(searchNoContestFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps one fragment visible: it hides the current one, then adds the target on first use or
     * shows it after that.
     */
    public void switchContent(Fragment to) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(currentFragment).add(R.id.fm_search_mian, to).commit();
        } else {
            transaction.hide(currentFragment).show(to).commit();
        }
        // Updated after the commit so the next switch hides the fragment now on screen.
        currentFragment = to;
    }

    @Override
    public Resources getResources() {
        //实现所有界面屏幕适配
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        // Called on every getResources call, so the AutoSize density is applied again before
        // resources are returned.
        return super.getResources();
    }
}
