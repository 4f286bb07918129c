/*
 * Drives MainActivity's home list with Robolectric against the test server that AppTest provides.
 * It loads the first page, pages on with drag-to-load-more, switches the category tabs and popup
 * filters, toggles the favourite heart of the header video, and checks the intent built for the
 * dubbing screen. Each network step goes through send, which notes how many calls the server has
 * seen and then waits until a new one arrives and the refresh layout is idle again. This way no
 * assertion reads a half-loaded list. Each test opens its own activity, and the heart test opens a
 * second one to see what the server kept.
 */
package com.pridavio.drawingdub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridavio.drawingdub.activity.CreateDubActivity;
import com.pridavio.drawingdub.activity.MainActivity;
import com.pridavio.drawingdub.bean.HomeListBean;
import com.pridavio.drawingdub.widget.DifficultyPopupWindow;
import com.pridavio.drawingdub.widget.StandardGSYVideoPlayer2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** HomeFragment as MainActivity's first tab, against stubs/server, up to the tap that opens the dubbing screen. */
public class HomeTest extends AppTest {
    /**
     * Kept as a field so a test can drive lifecycle steps such as pause and resume on the same
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.rv_list);
        refresh = main.findViewById(R.id.srl_home_lsit);
        // Both conditions are needed: items can be in the adapter while the refresh animation is
        // still running, and a drag or click made in that state can race the pending load.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && refresh.getState() == RefreshState.None);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private List<String> titles() {
        // Idling the main looper first lets RecyclerView lay out rows for the latest adapter
        // change; without it the children can still show the previous page.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        // Reads attached children only, so the result is the rows on screen, not the whole
        // adapter; tests compare it with short pages that fit, or with index 0 and 17 after a
        // layout.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_home_text)).getText().toString());
        }
        return out;
    }

    /** Runs the action and waits for the list request it sends and its reply. */
    private void send(Runnable action) {
        // The count is taken before the action runs, so a request already recorded by an earlier
        // step cannot satisfy the wait below.
        int sent = server.calls.size();
        action.run();
        waitUntil(() -> server.calls.size() > sent && refresh.getState() == RefreshState.None);
    }

    private void click(int id) {
        send(() -> main.findViewById(id).performClick());
    }

    private static PopupWindow popup() {
        // Returns the last popup shown anywhere in the application, which is the one pick has just
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the popup under the view and taps its row. */
    private void pick(int id, int row) {
        main.findViewById(id).performClick();
        // The click shows the popup through the looper; idling makes it visible and its ListView
        // inflated before a row is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = popup().getContentView().findViewById(R.id.lv_pop);
        // The row index is passed as both position and id, and the row view comes from the popup's
        // own list, so the row must be laid out.
        send(() -> rows.performItemClick(rows.getChildAt(row), row, row));
    }

    private int heart() {
        // Compares by the resource id the drawable was created from, because two drawables loaded
        // from the same resource are different objects.
        return shadowOf(((ImageView) main.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    private StandardGSYVideoPlayer2 player() {
        return main.findViewById(R.id.vv_recommend);
    }

    private void tapHeart(String toast) {
        // Counts toasts instead of reading only the latest text, because the same text may still
        // be showing from an earlier tap.
        int shown = ShadowToast.shownToastCount();
        main.findViewById(R.id.iv_collect).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensFirstPageOfCatid5AndLoadsMoreUntilAnEmptyPage() {
        open();
        // No user is logged in here, so the heart stays invisible; the first page holds 15 items,
        // where row 0 carries the tag icon and row 4 does not.
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("三只小猪盖房子", titles().get(0));
        assertEquals("三只小猪盖房子", text(R.id.tv_video_title));
        assertEquals("三只小猪盖房子", player().getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_tag).getVisibility());
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.iv_tag).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_collect).getVisibility());

        // The first drag loads the next page and adds 3 rows (15 -> 18). The second drag gets an
        // empty page, so the count stays at 18.
        send(() -> dragUntilRequest(main));
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals("春天在哪里", titles().get(17));
        send(() -> dragUntilRequest(main));
        assertEquals(18, list.getAdapter().getItemCount());
        // After the empty page, load-more is turned off: autoLoadMore returns false, and idling
        // sends nothing, so the call count taken here does not change.
        int sent = server.calls.size();
        assertFalse(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, server.calls.size());
    }

    @Test
    public void tabsSubCategoriesAndFiltersReloadWithTheirValues() {
        open();
        // Each tab reloads with its own values; only the active tab gets a background, and the
        // previously active one has its background cleared.
        click(R.id.rl_kyk);
        assertEquals(Arrays.asList("小熊请客", "三个和尚", "小猪学游泳", "皇帝的新装", "灰姑娘"), titles());
        assertNull(main.findViewById(R.id.rl_tyt).getBackground());
        assertNotNull(main.findViewById(R.id.rl_kyk).getBackground());

        pick(R.id.ll_select_left, 1);
        assertEquals("动画", text(R.id.tv_select_left));
        assertEquals("恐龙大冒险", titles().get(0));
        // The right filter combines with the left one already picked, narrowing the list to two
        // rows.
        pick(R.id.ll_select_right, 1);
        assertEquals("6岁", text(R.id.tv_select_right));
        assertEquals(Arrays.asList("小兔子开铺子", "小猪飞上天"), titles());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_tag).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_tag).getVisibility());

        // Switching tab resets both filter labels to their defaults and reloads without filters.
        click(R.id.rl_sys);
        assertEquals("分类", text(R.id.tv_select_left));
        assertEquals("难易程度", text(R.id.tv_select_right));
        assertEquals(Arrays.asList("小猪佩奇跳泥坑", "熊出没之过冬", "小兔和大灰狼", "猫和老鼠", "恐龙宝宝找妈妈"), titles());
        pick(R.id.ll_select_right, 2);
        assertEquals("困难", text(R.id.tv_select_right));
        assertEquals(Arrays.asList("小兔和大灰狼", "恐龙宝宝找妈妈"), titles());

        // An empty reply leaves the adapter with 0 items and no child rows, rather than keeping
        // the previous page.
        pick(R.id.ll_select_left, 1);
        assertEquals("拟音", text(R.id.tv_select_left));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), titles());
        // On this tab the right filter opens a DifficultyPopupWindow, the same popup whose third
        // row set the label above.
        main.findViewById(R.id.ll_select_right).performClick();
        assertTrue(popup() instanceof DifficultyPopupWindow);
    }

    @Test
    public void loggedInTheHeartAddsAndRemovesTheFavouriteOfTheHeaderVideo() {
        // Logging in before the activity opens makes the heart visible. The test expects
        // icon_collect2 before adding and icon_collect after the add toast.
        login("1");
        open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_collect).getVisibility());
        assertEquals(R.drawable.icon_collect2, heart());
        tapHeart("收藏成功");
        assertEquals(R.drawable.icon_collect, heart());

        // Tapping a row moves its video into the header. The title and player title follow. The
        // heart shows icon_collect because this video is already a favourite on the server, so the
        // tap removes it.
        list.getChildAt(2).performClick();
        assertEquals("龟兔赛跑", text(R.id.tv_video_title));
        assertEquals("龟兔赛跑", player().getTitleTextView().getText().toString());
        assertEquals(R.drawable.icon_collect, heart());
        tapHeart("取消收藏成功");
        assertEquals(R.drawable.icon_collect2, heart());

        // A second activity reads favourites from the server again. The first header video still
        // shows as added from the earlier tap; after removing it, row 2 also shows as not added,
        // so both removals were kept.
        open();
        assertEquals(R.drawable.icon_collect, heart());
        tapHeart("取消收藏成功");
        assertEquals(R.drawable.icon_collect2, heart());
        list.getChildAt(2).performClick();
        assertEquals(R.drawable.icon_collect2, heart());
    }

    @Test
    public void serverErrorEmptiesTheListAndToasts() {
        open();
        // The user is set only after the first page has loaded. The pause and resume cycle runs
        // before the refresh, and the reply to that refresh is the server's error for uid 99.
        login("99");
        controller.pause().resume();
        send(refresh::autoRefresh);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dubbingItemOpensCreateDubWithItsRoles() {
        open();
        click(R.id.rl_sys);
        // Row 0 of this tab is a dubbing item, so the tap starts CreateDubActivity with the
        // video's id, title, URL and roles as extras, instead of playing it in the header.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateDubActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("34", intent.getStringExtra("videoId"));
        assertEquals("小猪佩奇跳泥坑", intent.getStringExtra("title"));
        // Only the suffix is checked, because the URL starts with the test server's address, which
        // changes from run to run.
        assertTrue(intent.getStringExtra("videoUrl").endsWith("/media/v.mp4"));
        // The roles travel as one JSON string; a TypeToken is needed so Gson builds a List of
        // JueseBean rather than untyped maps.
        List<HomeListBean.DataBean.JueseBean> roles = new Gson().fromJson(intent.getStringExtra("lrcList"),
                new TypeToken<List<HomeListBean.DataBean.JueseBean>>() { }.getType());
        assertEquals(2, roles.size());
        assertEquals("乔治", roles.get(1).getJsese());
        assertTrue(roles.get(1).getLrcs().endsWith("/media/b.lrc"));
    }
}
