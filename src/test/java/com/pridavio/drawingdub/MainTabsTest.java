/*
 * Checks that MainActivity keeps its three tab fragments in one container and switches by hiding
 * and showing them, not by replacing them. visible walks the fragment manager and fails if more
 * than one fragment is not hidden. The test plays the home video, switches to the shop tab, and
 * checks the player paused while the home fragment stayed added. It then goes through the Me tab
 * and back home, and checks that the same HomeFragment instance is shown again and that only three
 * fragments exist.
 */
package com.pridavio.drawingdub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pridavio.drawingdub.activity.MainActivity;
import com.pridavio.drawingdub.fragment.HomeFragment;
import com.pridavio.drawingdub.fragment.MeFragment;
import com.pridavio.drawingdub.fragment.ShopFragment;
import com.pridavio.drawingdub.widget.StandardGSYVideoPlayer2;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** One container, three tabs shown and hidden; the home video pauses when its tab hides. */
public class MainTabsTest extends AppTest {

    /**
     * Returns null when every fragment is hidden, and fails as soon as a second unhidden fragment
     * is found.
     */
    private static Fragment visible(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals("one tab at a time", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchInOneContainerAndHiddenFragmentsStayAlive() {
        // Makes the shadow media player accept any source as 3000 ms of media with no preparation
        // delay, so the player can reach the playing state without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fragment home = visible(main);
        assertTrue(home instanceof HomeFragment);
        RecyclerView list = main.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        StandardGSYVideoPlayer2 player = main.findViewById(R.id.vv_recommend);
        player.startPlayLogic();
        waitUntil(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);

        main.findViewById(R.id.tv_shop).performClick();
        waitUntil(() -> visible(main) instanceof ShopFragment);
        // Hiding the home tab must pause the video, not stop or release it.
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertTrue(home.isAdded());

        main.findViewById(R.id.tv_me).performClick();
        waitUntil(() -> visible(main) instanceof MeFragment);

        main.findViewById(R.id.tv_home).performClick();
        // Compared by identity, so the home tab shown again must be the original fragment, not a
        // new one.
        waitUntil(() -> visible(main) == home);
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // Exactly three fragments, with home still first in the list, shows that the switches only
        // hid and showed fragments and added none.
        assertEquals(3, all.size());
        assertSame(home, all.get(0));
        assertFalse(home.isHidden());
    }
}
