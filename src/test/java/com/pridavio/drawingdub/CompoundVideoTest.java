/*
 * Tests CompoundVideoActivity against the stub server. Setup copies the stub video, uses ffmpeg to
 * make a 3 s, 22.05 kHz sine voice, registers a 3000 ms duration for the video and logs every
 * source the shadow player is asked about, then launches the screen with the extras the dubbing
 * screen sends. The tests cover: upload stays locked until a merge; the merged file is checked
 * with ffprobe; the voice player is released; back asks first before a merge; a failed merge
 * reports the error; and the voice follows the slider and the video. ffmpeg and ffprobe must be on
 * the PATH.
 */
package com.pridavio.drawingdub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pridavio.drawingdub.activity.CompoundVideoActivity;
import com.pridavio.drawingdub.activity.MyDubActivity;
import com.pridavio.drawingdub.base.Constant;
import com.pridavio.drawingdub.widget.VerticalSeekbar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** The recorded voice played with the video, merged by ffmpeg and uploaded. */
public class CompoundVideoTest extends AppTest {
    /**
     * Filled in call order by the media-info provider, so its last entry is the most recent source
     * the shadow player was given.
     */
    private final List<DataSource> played = new ArrayList<>();
    private File video;
    private File voice;
    private File merged;
    private CompoundVideoActivity compound;

    /**
     * Merges stderr into stdout and reads all output before waitFor, so a full pipe cannot stall
     * the process. A nonzero exit fails with the tool's own output as the message.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /** The 3 s video CreateDubActivity downloads, a 22.05 kHz voice (the video's own audio is 16 kHz) and the extras it sends. */
    @Before
    public void open() throws Exception {
        video = new File(Constant.CACH_VIDEO_PATH + "v.mp4");
        voice = new File(Constant.CREATE_RECORD_PATH + "userDubAudio.wav");
        merged = new File(Constant.CREATE_DUB_PATH + "dubVideo.mp4");
        Files.copy(new File("stubs/server/media/v.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // -y overwrites any earlier voice and -v error keeps the output quiet. The lavfi sine
        // source gives a 440 Hz tone at 22050 Hz for 3 s, and the .wav extension picks the
        // container.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=22050:duration=3", voice.getPath());
        // Robolectric's retriever returns only registered metadata, so the video's 3000 ms
        // duration has to be added by path.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Every source reports a 3000 ms duration and no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompoundVideoActivity.class)
                .putExtra("luYinPath", voice.getPath())
                .putExtra("thisVideoPath", video.getPath())
                .putExtra("title", "小猪佩奇跳泥坑");
        compound = Robolectric.buildActivity(CompoundVideoActivity.class, intent).setup().get();
    }

    private void click(int id) {
        // Runs pending main-looper work first, so the click lands on the screen's settled state.
        shadowOf(Looper.getMainLooper()).idle();
        compound.findViewById(id).performClick();
    }

    private void save() {
        click(R.id.btn_save);
        // Merging finishes off the main thread, and the completion toast is the signal that
        // waitUntil polls for.
        waitUntil(() -> "音视频合成完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saveMergesTheVoiceIntoTheVideoAndOnlyThenUploadPostsIt() throws Exception {
        login("1");
        // The player is captured before save, since the field is null afterwards.
        MediaPlayer voicePlayer = ReflectionHelpers.getField(compound, "mediaPlayer");
        click(R.id.btn_uplode);
        assertEquals("请先合成保存", ShadowToast.getTextOfLatestToast());
        // Gives a stray upload 300 ms to reach the stub server before the test asserts that none
        // arrived.
        Thread.sleep(300);
        assertTrue(server.calls.isEmpty());

        save();
        String streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,codec_name,sample_rate,duration",
                "-of", "csv=p=0", merged.getPath());
        // Exactly two streams must come out: h264 video of about 3.0 s, and aac audio still at the
        // voice's 22050 Hz (not the video's 16 kHz) lasting 2.9x or 3.0x s.
        assertTrue(streams, streams.matches("h264,video,3\\.0\\d*\naac,audio,22050,(2\\.9|3\\.0)\\d*\n"));
        assertNull(ReflectionHelpers.getField(compound, "mediaPlayer"));
        // END is the shadow player's state after release, so the voice player was released, not
        // just stopped.
        assertEquals(State.END, shadowOf(voicePlayer).getState());
        ((StandardGSYVideoPlayer) compound.findViewById(R.id.vv_dub)).startPlayLogic();
        // Playback started after the merge has to use the merged file.
        assertEquals(DataSource.toDataSource(merged.getPath()), played.get(played.size() - 1));

        click(R.id.btn_uplode);
        waitUntil(compound::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The upload is exactly one call to the stub server, named yhpy.
        assertEquals(List.of("yhpy"), server.calls);
        MyDubActivity mine = Robolectric.setupActivity(MyDubActivity.class);
        RecyclerView dubs = mine.findViewById(R.id.rv_mydub_list);
        // The list must hold 4 items with the first row bound. The newest dub comes first, titled
        // with the merged file's name without its extension.
        waitUntil(() -> dubs.getAdapter().getItemCount() == 4 && dubs.findViewHolderForAdapterPosition(0) != null);
        TextView newest = dubs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("dubVideo", newest.getText().toString());
    }

    @Test
    public void backAsksBeforeSaveAndAfterItLeavesDeletingTheRecording() {
        // Before any merge, back opens a dialog and leaves the screen open.
        click(R.id.iv_back);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(compound.isFinishing());
        ask.dismiss();

        save();
        assertTrue(voice.exists());
        // After a merge, back finishes at once, deleting the recorded voice and keeping the merged
        // video.
        click(R.id.iv_back);
        assertTrue(compound.isFinishing());
        assertFalse(voice.exists());
        assertTrue(merged.exists());
    }

    @Test
    public void aFailedMergeShowsFfmpegsErrorAndUploadStaysLocked() {
        // With the voice missing, ffmpeg fails, and the toast must quote the missing path.
        voice.delete();
        click(R.id.btn_save);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("音视频合成失败"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(voice.getPath()));
        click(R.id.btn_uplode);
        assertEquals("请先合成保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVoiceFollowsTheVideoAndTheVoiceSlider() {
        MediaPlayer voicePlayer = ReflectionHelpers.getField(compound, "mediaPlayer");
        VerticalSeekbar slider = compound.findViewById(R.id.sb_rs);
        long now = SystemClock.uptimeMillis();
        // A touch at a quarter of the height gives progress 100 - 25 = 75, which must set both
        // voice channels to 0.75.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, slider.getHeight() / 4f, 0));
        assertEquals(75, slider.getProgress());
        assertEquals(0.75f, shadowOf(voicePlayer).getLeftVolume(), 0.001f);
        assertEquals(0.75f, shadowOf(voicePlayer).getRightVolume(), 0.001f);

        StandardGSYVideoPlayer player = compound.findViewById(R.id.vv_dub);
        player.startPlayLogic();
        // Starting the video starts the voice. Pausing the video pauses it, and restarting through
        // the shared manager starts it again.
        waitUntil(() -> shadowOf(voicePlayer).getState() == State.STARTED);
        player.onVideoPause();
        assertEquals(State.PAUSED, shadowOf(voicePlayer).getState());
        GSYVideoManager.instance().start();
        assertEquals(State.STARTED, shadowOf(voicePlayer).getState());
    }
}
