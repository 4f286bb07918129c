/*
 * Covers the list screens reached from the Me tab, plus the shop tab. Each screen is opened by
 * tapping its entry in Me for user 1, checking the intent, and then building that activity from
 * the same intent. post sends form requests straight to the test server's api.php, to seed data or
 * to check what the server kept, without going through the app. The edit helpers cover the flow
 * the favourites, my dubs and history screens share. Edit mode shows checkboxes, the select-all
 * label flips only when every row is ticked, and deleting or cancelling returns to the normal
 * mode.
 */
package com.pridavio.drawingdub;

import static com.pridavio.drawingdub.MeTest.assertOpens;
import static com.pridavio.drawingdub.MeTest.openMe;
import static com.pridavio.drawingdub.MeTest.tap;
import static com.pridavio.drawingdub.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridavio.drawingdub.activity.AchievementActivity;
import com.pridavio.drawingdub.activity.CollectActivity;
import com.pridavio.drawingdub.activity.HistoricalPerspectiveActivity;
import com.pridavio.drawingdub.activity.MainActivity;
import com.pridavio.drawingdub.activity.MyDubActivity;
import com.pridavio.drawingdub.adapter.HistoricalPerspectiveListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Favourites, my dubs, history, achievements (each opened from the Me tab) and the shop tab. */
public class ListsTest extends AppTest {

    /** Opens the Me tab entry of user 1 and returns the content of the screen it starts. */
    private static View openFromMe(int entry, Class<? extends Activity> screen) {
        // tap and assertOpens come from MeTest, so the intent checked here is the same one the Me
        // tab would send.
        Intent intent = tap(openMe("1"), entry);
        assertOpens(screen, intent);
        // The android.R.id.content root lets the helpers find views without keeping a reference to
        // the activity.
        return Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content);
    }

    private String post(String form) throws IOException {
        // setDoOutput turns the request into a POST. The body is the given form with t=1 appended,
        // and the reply is read whole as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write((form + "&t=1").getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling for 100 ms first makes sure the holder for an off-screen position
        // is bound; findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Enters edit mode; the boxes show only there. */
    private static void edit(View screen, RecyclerView list) {
        // Before edit mode the checkboxes are gone, so their later visibility shows that the tap
        // switched modes.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ck_select).getVisibility());
        tap(screen, R.id.tv_compile);
        assertEquals("取消", text(screen, R.id.tv_compile));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ck_select).getVisibility());
    }

    /** Taps every row in turn: only the last one flips the label. */
    private static void selectOneByOne(View screen, RecyclerView list) {
        // The label is checked before each tap, so it must still read as select-all after n-1 taps
        // and flip only after the last one.
        int n = list.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            assertEquals("全选", text(screen, R.id.tv_select_all));
            row(list, i).performClick();
        }
        assertEquals("取消全选", text(screen, R.id.tv_select_all));
    }

    private static void assertLeftEditMode(View screen) {
        assertEquals("编辑", text(screen, R.id.tv_compile));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_delete).getVisibility());
    }

    @Test
    public void favouritesPageSelectAllAndDelete() throws IOException {
        // Ten favourites are added for user 1 through the same call the app uses. The screen then
        // shows 10 on the first page and 13 after one load-more.
        for (String id : new String[]{"1", "2", "4", "5", "6", "7", "8", "9", "10", "11"}) {
            post("lc=shoucang&uid=1&conid=" + id);
        }
        View screen = openFromMe(R.id.ll_shoucang, CollectActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_collect_list);
        SmartRefreshLayout refresh = screen.findViewById(R.id.srl_collect_lsit);
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        assertEquals("拔萝卜", text(row(list, 0), R.id.tv_name));
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> list.getAdapter().getItemCount() == 13);

        edit(screen, list);
        selectOneByOne(screen, list);
        // With every row ticked, select-all clears them all. Then only row 0 is ticked, so delete
        // removes one row (13 -> 12) and the screen leaves edit mode.
        tap(screen, R.id.ll_selct_all);
        assertEquals("全选", text(screen, R.id.tv_select_all));
        row(list, 0).performClick();
        tap(screen, R.id.btn_delete);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertLeftEditMode(screen);

        edit(screen, list);
        // Ticking 11 of the 12 rows one by one leaves the label unchanged. Select-all then ticks
        // the 12th, and delete empties the list; the direct query afterwards shows the server
        // holds none either.
        for (int i = 0; i < 11; i++) {
            row(list, i).performClick();
            assertEquals("全选", text(screen, R.id.tv_select_all));
        }
        tap(screen, R.id.ll_selct_all);
        assertEquals("取消全选", text(screen, R.id.tv_select_all));
        tap(screen, R.id.btn_delete);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertLeftEditMode(screen);
        assertTrue(post("lc=shoucang-page&uid=1&page=1&pagesize=10").contains("\"data\":[]"));
    }

    @Test
    public void myDubsShowDateAndDeleteTheSelectedOnes() throws IOException {
        View screen = openFromMe(R.id.ll_peiyin, MyDubActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_mydub_list);
        SmartRefreshLayout refresh = screen.findViewById(R.id.srl_mydub_lsit);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && refresh.getState() == RefreshState.None);
        View first = row(list, 0);
        assertEquals("熊出没之过冬", text(first, R.id.tv_title));
        assertEquals("配音者：小明", text(first, R.id.tv_username));
        // The expected date is formatted here from the same millisecond value, with the JVM's
        // default time zone, so the check does not depend on the zone the test runs in.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(1764979200000L)), text(first, R.id.tv_date));
        assertTrue(refresh.autoLoadMore());
        // Load-more sends a second catpg request; the wait ends once that reply has been handled,
        // and the count stays 3, so the second page added nothing.
        waitUntil(() -> Collections.frequency(server.calls, "catpg") == 2 && !refresh.isLoading());
        assertEquals(3, list.getAdapter().getItemCount());

        edit(screen, list);
        // Two taps tick every row and then clear them; with nothing ticked the delete button is
        // disabled.
        tap(screen, R.id.ll_selct_all);
        tap(screen, R.id.ll_selct_all);
        assertFalse(screen.findViewById(R.id.btn_delete).isEnabled());
        selectOneByOne(screen, list);
        assertTrue(screen.findViewById(R.id.btn_delete).isEnabled());
        // After all three rows are ticked, unticking rows 2 and 1 leaves only row 0, so delete
        // brings the list from 3 to 2.
        row(list, 2).performClick();
        row(list, 1).performClick();
        assertEquals("全选", text(screen, R.id.tv_select_all));
        tap(screen, R.id.btn_delete);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertLeftEditMode(screen);

        edit(screen, list);
        row(list, 0).performClick();
        assertEquals("全选", text(screen, R.id.tv_select_all));
        // Select-all after a partial selection ticks every row; unticking row 1 then leaves row 0
        // alone to delete (2 -> 1).
        tap(screen, R.id.ll_selct_all);
        assertEquals("取消全选", text(screen, R.id.tv_select_all));
        row(list, 1).performClick();
        tap(screen, R.id.btn_delete);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertLeftEditMode(screen);
        assertEquals("小猪佩奇跳泥坑", text(row(list, 0), R.id.tv_title));
        // Asks the server directly for user 1's list, so the check covers what was deleted on the
        // server and not only what the adapter shows.
        String left = post("lc=catpg&cpg=" + URLEncoder.encode("{\"catid\":\"4\",\"page\":1,\"pagesize\":10,\"uid\":\"1\"}", "UTF-8"));
        assertTrue(left.contains("\"id\":\"1\""));
        assertFalse(left.contains("\"id\":\"2\"") || left.contains("\"id\":\"3\""));
    }

    @Test
    public void aFailedLoadLeavesTheListsUsableAndAsksForTheSamePageAgain() throws IOException {
        // The favourites intent is taken now, but its activity is built only after answerNotJson
        // takes effect, so that screen's first load meets the same bad replies.
        Intent favourites = tap(openMe("1"), R.id.ll_shoucang);
        View screen = openFromMe(R.id.ll_peiyin, MyDubActivity.class);
        SmartRefreshLayout refresh = screen.findViewById(R.id.srl_mydub_lsit);
        waitUntil(() -> refresh.getState() == RefreshState.None && ((RecyclerView) screen.findViewById(R.id.rv_mydub_list)).getAdapter().getItemCount() == 3);
        // asked collects the requests made from here on. Each failed load-more must ask for page 2
        // again, which shows the page number moves forward only after a load succeeds.
        List<String> asked = answerNotJson();
        for (int tries = 1; tries <= 2; tries++) {
            assertTrue(refresh.autoLoadMore());
            int sent = tries;
            waitUntil(() -> asked.size() == sent && refresh.getState() == RefreshState.None);
            assertTrue(asked.get(sent - 1), asked.get(sent - 1).contains("\"page\":2"));
        }

        View collect = Robolectric.buildActivity(CollectActivity.class, favourites).setup().get().findViewById(android.R.id.content);
        SmartRefreshLayout collectRefresh = collect.findViewById(R.id.srl_collect_lsit);
        // The favourites screen's first load is the third request recorded; it fails, and the
        // screen ends idle with an empty list rather than stuck loading.
        waitUntil(() -> asked.size() == 3 && collectRefresh.getState() == RefreshState.None);
        assertEquals(0, ((RecyclerView) collect.findViewById(R.id.rv_collect_list)).getAdapter().getItemCount());
    }

    @Test
    public void historyShowsProgressAndDateAndSelects() {
        View screen = openFromMe(R.id.ll_lishi, HistoricalPerspectiveActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_historical);
        // Four history rows load; the progress text and the date format come from the row's data.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        View first = row(list, 0);
        assertEquals("观看至35%", text(first, R.id.tv_progress));
        assertEquals("2026-12-01", text(first, R.id.tv_date));

        edit(screen, list);
        selectOneByOne(screen, list);
        // After every row is ticked, select-all clears all of them. The adapter's own data
        // confirms row 3 is unticked, and a second tap ticks it again, so the label and the items
        // stay in step.
        tap(screen, R.id.ll_selct_all);
        assertEquals("全选", text(screen, R.id.tv_select_all));
        HistoricalPerspectiveListAdapter adapter = (HistoricalPerspectiveListAdapter) list.getAdapter();
        assertFalse(adapter.getLiveList().get(3).isSelect());
        tap(screen, R.id.ll_selct_all);
        assertTrue(adapter.getLiveList().get(3).isSelect());
        // Tapping the edit button again cancels edit mode without deleting anything.
        tap(screen, R.id.tv_compile);
        assertLeftEditMode(screen);
    }

    @Test
    public void achievementsFollowReadingTotalAndProfileRank() {
        View screen = openFromMe(R.id.ll_chengjiu, AchievementActivity.class);
        ListView list = screen.findViewById(R.id.lv_achievement);
        // The progress column is empty for badges already earned; for the others it shows the same
        // current total of 60 against each badge's threshold.
        String[][] rows = {
                // grade, earned, current tier, progress shown
                {"青铜徽章", "1", "0", ""},
                {"资料完成", "1", "0", ""},
                {"白银徽章", "1", "1", ""},
                {"黄金徽章", "0", "0", "60/200"},
                {"钻石徽章", "0", "0", "60/500"},
                {"王者徽章", "0", "0", "60/1000"}};
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // getView with a null convertView inflates a fresh row, so every row can be checked
            // without laying out the ListView.
            View item = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], text(item, R.id.tv_grade));
            // The grade name is passed as the assertion message, so a failure names the row.
            assertEquals(rows[i][0], rows[i][1].equals("1"), item.findViewById(R.id.iv_has_been).getVisibility() == View.VISIBLE);
            assertEquals(rows[i][0], rows[i][2].equals("1"), item.findViewById(R.id.iv_this_rank).getVisibility() == View.VISIBLE);
            boolean progress = item.findViewById(R.id.tv_progress).getVisibility() == View.VISIBLE;
            assertEquals(rows[i][3], progress ? text(item, R.id.tv_progress) : "");
        }
    }

    @Test
    public void shopTabLoadsItsPage() {
        // The shop tab needs no login or list data. The shadow WebView records the URL passed to
        // load without fetching it, so the check works offline.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = main.findViewById(R.id.wv_shop);
        assertEquals("https://weidian.com/?userid=1000000000", shadowOf(web).getLastLoadedUrl());
    }
}
