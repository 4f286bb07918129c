/*
 * Robolectric tests for SearchItemActivity. They cover the hot-word and history chips in
 * FlowViewGroups, searches started by the keyboard action, a tapped chip or the speech recognizer,
 * paged results in a SmartRefreshLayout, the fallback to recommendations and clearing the history.
 * open builds the screen and keeps the controller and activity in fields. The helpers read those
 * fields, and closeSearch destroys the screen after each test, so every test has to call open.
 * shown reports the single visible non-dialog fragment, which tells which page the screen is on.
 * History is stored in SPUtils under "searchWord" as a list in which each word ends with a comma.
 */
package com.pridavio.drawingdub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pridavio.drawingdub.Events.SearchNoContestEvent;
import com.pridavio.drawingdub.activity.MainActivity;
import com.pridavio.drawingdub.activity.SearchItemActivity;
import com.pridavio.drawingdub.fragment.SearchNoContestFragment;
import com.pridavio.drawingdub.fragment.SearchResultFragment;
import com.pridavio.drawingdub.fragment.StaySearchFragment;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.widget.FlowViewGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** Hot words and history, typed, tapped and spoken searches, paging, no result, clearing history. */
public class SearchTest extends AppTest {

    private ActivityController<SearchItemActivity> controller;
    private SearchItemActivity search;

    /** Opens the search screen as the home tab's mic does. */
    private void openFromHome() {
        // Robolectric's media player shadow needs media info for each data source it is given.
        // This provider answers every source with a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.iv_voice_search).performClick();
        // Checks that the home mic opens the search screen, then builds that screen from the same
        // intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchItemActivity.class.getName(), opened.getComponent().getClassName());
        open(opened);
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(SearchItemActivity.class, intent).setup();
        search = controller.get();
        // Hot words load asynchronously; tests start only once at least one hot chip exists.
        waitUntil(() -> group(R.id.fwg_hot_search).getChildCount() > 0);
    }

    /** EventBus outlives the test: the screen unregisters as it does when closed. */
    @After
    public void closeSearch() {
        // EventBus.getDefault is a static instance shared by all tests; destroying the screen
        // unregisters it, so a stale screen cannot react to events posted in later tests.
        controller.pause().stop().destroy();
    }

    private FlowViewGroup group(int id) {
        return search.findViewById(id);
    }

    private static String[] texts(FlowViewGroup group) {
        String[] texts = new String[group.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            // Chips are expected to be Buttons; any other child type throws ClassCastException.
            texts[i] = ((Button) group.getChildAt(i)).getText().toString();
        }
        return texts;
    }

    private Fragment shown() {
        Fragment shown = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // The voice dialog is also a fragment, so DialogFragments are skipped. The assertion
            // fails if two pages are visible at once, and the method returns null if none is.
            if (!f.isHidden() && !(f instanceof DialogFragment)) {
                assertEquals("one page at a time", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    private RecyclerView results() {
        return search.findViewById(R.id.rl_search_result);
    }

    private void waitForResults(int count) {
        // The wait passes only on the result page with exactly the given number of rows, so a
        // partly loaded page does not count.
        waitUntil(() -> shown() instanceof SearchResultFragment && results() != null
                && results().getAdapter().getItemCount() == count);
    }

    @Test
    public void hotWordsAndHistoryShowThenImeSearchShowsResultsAndStoresTheWord() {
        SPUtils.put("searchWord", "森林,月亮,");
        openFromHome();
        assertTrue(shown() instanceof StaySearchFragment);
        // The hot words come from the fake server in this order; 森林 and 月亮 appear there as well as
        // in the history.
        assertEquals(Arrays.asList("小猪", "恐龙", "小兔", "白雪公主", "小熊", "森林", "月亮", "小猫"),
                Arrays.asList(texts(group(R.id.fwg_hot_search))));
        assertEquals(Arrays.asList("森林", "月亮"), Arrays.asList(texts(group(R.id.fwg_history_search))));
        // Each getDrawable call returns a new Drawable, but drawables loaded from the same
        // resource share a ConstantState. Comparing constant states shows that only the first hot
        // chip has the yellow highlight.
        Drawable.ConstantState highlight = search.getDrawable(R.drawable.bg_yellow_button50).getConstantState();
        assertSame(highlight, group(R.id.fwg_hot_search).getChildAt(0).getBackground().getConstantState());
        assertNotSame(highlight, group(R.id.fwg_hot_search).getChildAt(1).getBackground().getConstantState());
        assertNotSame(highlight, group(R.id.fwg_history_search).getChildAt(0).getBackground().getConstantState());

        EditText word = search.findViewById(R.id.et_search_text);
        word.setText("小猪");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForResults(8);
        assertTrue(server.calls.contains("search"));
        // The new word is appended with its own comma: 森林,月亮, plus 小猪, gives 森林,月亮,小猪,.
        assertEquals("森林,月亮,小猪,", SPUtils.get("searchWord", ""));
        TextView title = results().getChildAt(0).findViewById(R.id.tv_item_text);
        assertTrue(title.getText().toString().contains("小猪"));
    }

    @Test
    public void tappedWordSearchesAndDraggingPastTheEndAddsTheNextPageThenKeepsTheResults() {
        SPUtils.put("searchWord", "小,");
        open(null);
        // Tapping the history chip fills the search box with 小 and searches; the first page has 10
        // rows.
        group(R.id.fwg_history_search).getChildAt(0).performClick();
        waitForResults(10);
        assertEquals("小", ((EditText) search.findViewById(R.id.et_search_text)).getText().toString());
        // Dragging past the end requests the next page, which adds 8 rows: 10 + 8 = 18.
        dragUntilRequest(search);
        waitForResults(18);
        assertEquals(server.calls.toString(), 2, server.calls.stream().filter("search"::equals).count());
        // The third page adds no rows. The wait also requires the refresh layout back in its idle
        // state, so the load has fully ended.
        dragUntilRequest(search);
        waitUntil(() -> server.calls.stream().filter("search"::equals).count() == 3
                && ((SmartRefreshLayout) search.findViewById(R.id.srl_search_lsit)).getState() == RefreshState.None);
        // After the empty page, dragging again sends no fourth request and the list keeps its 18
        // rows.
        dragUntilRequest(search);
        waitForResults(18);
        assertEquals(3, server.calls.stream().filter("search"::equals).count());
    }

    @Test
    public void wordWithoutResultSwitchesToRecommendations() {
        open(null);
        EditText word = search.findViewById(R.id.et_search_text);
        // 火箭 has no results, so the screen switches to SearchNoContestFragment, which fetches 4
        // recommendations through "stj".
        word.setText("火箭");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shown() instanceof SearchNoContestFragment);
        RecyclerView recommended = search.findViewById(R.id.rl_recommend);
        waitUntil(() -> recommended.getAdapter().getItemCount() == 4);
        assertTrue(server.calls.contains("stj"));
    }

    @Test
    public void failedRepliesEndTheSpinnerAndTheLoadingDialog() throws IOException {
        login("99");
        open(null);
        EditText word = search.findViewById(R.id.et_search_text);
        word.setText("小猪");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With uid 99 the search reply still ends the refresh spinner, returning the layout to its
        // idle state.
        waitUntil(() -> server.calls.contains("search") && results() != null
                && ((SmartRefreshLayout) search.findViewById(R.id.srl_search_lsit)).getState() == RefreshState.None);

        answerNotJson();
        // After answerNotJson, posting this event shows the no-result page and requests
        // recommendations; the failed reply gives the 推荐搜索失败 toast and closes the loading dialog.
        EventBus.getDefault().post(new SearchNoContestEvent());
        waitUntil(() -> "推荐搜索失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof SearchNoContestFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void binClearsHistoryOnlyAfterTheConfirm() {
        SPUtils.put("searchWord", "森林,月亮,");
        open(null);
        search.findViewById(R.id.ib_delete_history).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // Until the confirm is pressed, both the chips and the stored value are unchanged.
        assertEquals(2, group(R.id.fwg_history_search).getChildCount());
        assertEquals("森林,月亮,", SPUtils.get("searchWord", ""));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm before the history is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, group(R.id.fwg_history_search).getChildCount());
        assertEquals("", SPUtils.get("searchWord", ""));
    }

    private SpeechRecognizer listen() {
        search.findViewById(R.id.iv_voice_search).performClick();
        // The voice button adds a DialogFragment tagged "dialog" and creates a SpeechRecognizer;
        // both must exist before the recognizer's intent is checked.
        waitUntil(() -> search.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(recognizer).getLastRecognizerIntent().getAction());
        return recognizer;
    }

    @Test
    public void spokenWordsRunTheSearch() {
        open(null);
        SpeechRecognizer recognizer = listen();
        Bundle heard = new Bundle();
        // Two candidates are given; the search uses the first one, 小猪.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("小猪", "小朱")));
        shadowOf(recognizer).triggerOnResults(heard);
        waitForResults(8);
        assertEquals("小猪", ((EditText) search.findViewById(R.id.et_search_text)).getText().toString());
        // After a result, the dialog is removed and the recognizer destroyed.
        assertNull(search.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(shadowOf(recognizer).isDestroyed());
    }

    @Test
    public void cancellingTheDialogLeavesTheScreenAsItWas() {
        open(null);
        SpeechRecognizer recognizer = listen();
        Fragment dialog = search.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getView().findViewById(R.id.btn_cancel).performClick();
        waitUntil(() -> search.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertTrue(shadowOf(recognizer).isDestroyed());
        assertTrue(shown() instanceof StaySearchFragment);
        assertFalse(server.calls.contains("search"));
        // Cancelling the dialog sends no search and leaves the box empty.
        assertEquals("", ((EditText) search.findViewById(R.id.et_search_text)).getText().toString());
    }
}
