/*
 * Tests the dubbing flow from the home screen up to a recorded voice. tapFirstDubVideo drives
 * MainActivity to the first video of the second category and returns the intent it fires, which
 * the tests use to build CreateDubActivity. readyToRecord adds a 3000 ms player, a microphone that
 * returns a saw wave, the runtime permissions and a wired headset. The tests check the intent
 * extras, role switching, the headset and permission gates, the countdown and play states, the WAV
 * file, lifecycle handling of the microphone, the hand-off to CompoundVideoActivity and merging a
 * partial recording.
 */
package com.pridavio.drawingdub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lauzy.freedom.library.Lrc;
import com.lauzy.freedom.library.LrcView;
import com.pridavio.drawingdub.activity.CompoundVideoActivity;
import com.pridavio.drawingdub.activity.CreateDubActivity;
import com.pridavio.drawingdub.activity.MainActivity;
import com.pridavio.drawingdub.base.Constant;
import com.pridavio.drawingdub.widget.EmptyControlVideo;
import com.pridavio.drawingdub.widget.HeadsetTipsDialog;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** From a 说一说 video on the home screen to a recorded voice. */
public class CreateDubTest extends AppTest {
    /**
     * The title the stub server gives the first video of that category; the tests use it to tell
     * when the list or the video has loaded.
     */
    private static final String TITLE = "小猪佩奇跳泥坑";
    private final File video = new File(Constant.CACH_VIDEO_PATH + "v.mp4");
    private final File voice = new File(Constant.CREATE_RECORD_PATH + "userDubAudio.wav");

    /** Home -> 说一说 tab -> first video: the intent the tap sends. */
    private Intent tapFirstDubVideo() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rv_list);
        // Waits for the first list before switching tab, so the tab click lands on a loaded
        // screen.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        main.findViewById(R.id.rl_sys).performClick();
        // Row 0 showing TITLE marks that the tab's items have replaced the earlier list.
        waitUntil(() -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && TITLE.equals(((TextView) row.itemView.findViewById(R.id.tv_item_home_text)).getText().toString());
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Takes the fired intent without launching it; each test builds the activity from it
        // itself.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void waitForVideo(CreateDubActivity dub) {
        EmptyControlVideo player = dub.findViewById(R.id.vv_dub);
        // The player's title is filled in once the video is set up, so this serves as the ready
        // signal.
        waitUntil(() -> TITLE.equals(player.getTitleTextView().getText().toString()));
    }

    private static String firstLine(CreateDubActivity dub) {
        // Reads LrcView's private lrcs list by reflection. It returns an empty string while no
        // lines are parsed, so the callers can poll.
        List<Lrc> lines = ReflectionHelpers.getField((LrcView) dub.findViewById(R.id.lv_video_lines), "lrcs");
        return lines.isEmpty() ? "" : lines.get(0).getText();
    }

    private static void click(Activity dub, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        dub.findViewById(id).performClick();
    }

    @Test
    public void homeTapInSayCategoryOpensDubbingWithTheRoles() {
        Intent dub = tapFirstDubVideo();
        assertEquals(CreateDubActivity.class.getName(), dub.getComponent().getClassName());
        assertEquals("34", dub.getStringExtra("videoId"));
        // The video URL must point at the stub server's media file.
        assertEquals(server.baseUrl() + "/media/v.mp4", dub.getStringExtra("videoUrl"));
        assertEquals(TITLE, dub.getStringExtra("title"));
        String roles = dub.getStringExtra("lrcList");
        // lrcList is JSON text carrying each role's name and the URL of its lines file.
        assertTrue(roles, roles.contains("\"jsese\":\"乔治\"") && roles.contains("\"lrcs\":\"" + server.baseUrl() + "/media/b.lrc\""));
    }

    @Test
    public void rolesLinesAndVideoLoadAndAnotherRoleReloadsThem() {
        CreateDubActivity dub = Robolectric.buildActivity(CreateDubActivity.class, tapFirstDubVideo()).setup().get();
        ListView roles = dub.findViewById(R.id.lv_roles);
        waitUntil(() -> firstLine(dub).equals("小猪佩奇来啦"));
        waitForVideo(dub);
        assertEquals(2, roles.getAdapter().getCount());
        // The cached video must match the stub file byte for byte in length, so the download
        // finished.
        assertEquals(new File("stubs/server/media/v.mp4").length(), video.length());

        // Deleting the cached copy forces switching role to download again, and the wait checks
        // both the new first line and the full size.
        video.delete();
        click(dub, R.id.rl_select_open);
        assertEquals(View.VISIBLE, dub.findViewById(R.id.rl_select_close).getVisibility());
        roles.performItemClick(roles.getAdapter().getView(1, null, roles), 1, 1);
        waitUntil(() -> firstLine(dub).equals("乔治也要去") && video.length() == new File("stubs/server/media/v.mp4").length());
    }

    @Test
    public void playNeedsAWiredHeadsetAndTheMicrophone() {
        CreateDubActivity dub = Robolectric.buildActivity(CreateDubActivity.class, tapFirstDubVideo()).setup().get();
        waitForVideo(dub);
        click(dub, R.id.iv_play);
        // Without a headset, play only shows HeadsetTipsDialog under the tag "dialog".
        waitUntil(() -> dub.getSupportFragmentManager().findFragmentByTag("dialog") instanceof HeadsetTipsDialog);

        // With a headset but no permissions granted, play shows a toast and the countdown stays
        // hidden.
        dub.getSystemService(AudioManager.class).setWiredHeadsetOn(true);
        click(dub, R.id.iv_play);
        assertEquals("\u6ca1\u6709\u6743\u9650\u4e0d\u80fd\u914d\u97f3\u5462\u5c0f\u670b\u53cb", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dub.findViewById(R.id.count_text).getVisibility());
    }

    /** The dubbing screen with a wired headset, the permissions and a microphone that hears a saw wave, its video and lines loaded. */
    private ActivityController<CreateDubActivity> readyToRecord() {
        // Every media source reports 3000 ms, so the clip runs for three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeping size/16 ms delivers 16 samples per ms, about real time at 16 kHz. A
                    // 640-sample read takes 40 ms.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    // A saw wave: 0, 500, ... 15500, then it repeats. Because i restarts on each
                    // read, every read begins with 0 then 500.
                    data[offset + i] = (short) (i % 32 * 500);
                }
                return size;
            }
        });
        // Grants the runtime permissions that the screen checks before recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<CreateDubActivity> controller = Robolectric.buildActivity(CreateDubActivity.class, tapFirstDubVideo()).setup();
        CreateDubActivity dub = controller.get();
        // The headset is switched on after setup, before the first play.
        dub.getSystemService(AudioManager.class).setWiredHeadsetOn(true);
        waitForVideo(dub);
        waitUntil(() -> firstLine(dub).length() > 0);
        return controller;
    }

    @Test
    public void countdownThenPlayPauseResumeAndTheEndWritesTheWav() throws Exception {
        CreateDubActivity dub = readyToRecord().get();
        EmptyControlVideo player = dub.findViewById(R.id.vv_dub);
        TextView count = dub.findViewById(R.id.count_text);

        click(dub, R.id.iv_play);
        waitUntil(() -> "3".equals(count.getText().toString()));
        waitUntil(() -> "1".equals(count.getText().toString()));
        // A play tap during the countdown is ignored: the count stays at 1 and the player has not
        // started.
        click(dub, R.id.iv_play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("1", count.getText().toString());
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, player.getCurrentState());
        // Playback begins only when the countdown reaches 0. The count is then hidden and the
        // adopt button shows.
        waitUntil(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        assertEquals("0", count.getText().toString());
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(View.VISIBLE, dub.findViewById(R.id.iv_adopt).getVisibility());
        // The time label reads elapsed/total, and the total comes from the 3000 ms duration.
        waitUntil(() -> ((TextView) dub.findViewById(R.id.tv_time)).getText().toString().endsWith("/00:03"));

        ListView roles = dub.findViewById(R.id.lv_roles);
        // Picking another role while recording is refused with a toast.
        roles.performItemClick(roles.getAdapter().getView(1, null, roles), 1, 1);
        assertEquals("\u865a~ \u6b63\u5728\u5f55\u97f3...", ShadowToast.getTextOfLatestToast());

        // Play toggles pause and resume while recording.
        click(dub, R.id.iv_play);
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());
        click(dub, R.id.iv_play);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        // When the video completes, the recording ends and the WAV is written.
        waitUntil(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE);

        byte[] wav = Files.readAllBytes(voice.toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        // The RIFF size is the file length minus 8 bytes, for the "RIFF" tag and the size field.
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, StandardCharsets.US_ASCII));
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(16000, header.getInt(24));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(wav, 36, 4, StandardCharsets.US_ASCII));
        assertEquals(wav.length - 44, header.getInt(40));
        // More than 16000 data bytes means over half a second at 32000 bytes per second.
        assertTrue(wav.length > 44 + 16000);
        // Offset 46 is the second sample after the 44-byte header, and the saw wave puts 500
        // there.
        assertEquals(500, header.getShort(46));
    }

    @Test
    public void theRecordingPausesInTheBackgroundAndStopsWithTheScreen() {
        ActivityController<CreateDubActivity> controller = readyToRecord();
        EmptyControlVideo player = controller.get().findViewById(R.id.vv_dub);
        click(controller.get(), R.id.iv_play);
        waitUntil(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        AudioRecord mic = ReflectionHelpers.getField(controller.get(), "audioRecord");
        // Pausing the screen pauses the video and stops the microphone, and resuming restarts
        // both.
        controller.pause();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, mic.getRecordingState());
        controller.resume();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, mic.getRecordingState());
        controller.pause().stop().destroy();
        // Destroying the screen releases the microphone.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, mic.getState());

        ActivityController<CreateDubActivity> left = readyToRecord();
        click(left.get(), R.id.iv_play);
        waitUntil(() -> "3".equals(((TextView) left.get().findViewById(R.id.count_text)).getText().toString()));
        // Leaving during the countdown and destroying the screen must stop recording from
        // starting. After 4 s, more than the 3-step countdown, waveCanvas is still null.
        click(left.get(), R.id.iv_back);
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ReflectionHelpers.getField(left.get(), "waveCanvas"));
    }

    @Test
    public void adoptNeedsTheVideoAndBackDeletesTheRecordings() throws Exception {
        Intent intent = tapFirstDubVideo();
        // With create only, the video is not loaded. Adopt shows a toast and starts nothing.
        ActivityController<CreateDubActivity> controller = Robolectric.buildActivity(CreateDubActivity.class, intent).create();
        CreateDubActivity dub = controller.get();
        dub.findViewById(R.id.iv_adopt).performClick();
        assertEquals("\u89c6\u9891\u52a0\u8f7d\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dub).getNextStartedActivity());

        // Once the video loads, adopt opens CompoundVideoActivity with the voice path, video path
        // and title, then finishes.
        controller.start().resume().visible();
        waitForVideo(dub);
        click(dub, R.id.iv_adopt);
        Intent next = shadowOf(dub).getNextStartedActivity();
        assertEquals(CompoundVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(voice.getPath(), next.getStringExtra("luYinPath"));
        assertEquals(video.getPath(), next.getStringExtra("thisVideoPath"));
        assertEquals(TITLE, next.getStringExtra("title"));
        assertTrue(dub.isFinishing());

        // Writes a header-sized file of zeros at the voice path, so back has a recording to
        // delete.
        Files.write(voice.toPath(), new byte[44]);
        CreateDubActivity again = Robolectric.buildActivity(CreateDubActivity.class, intent).setup().get();
        click(again, R.id.iv_back);
        assertTrue(again.isFinishing());
        assertFalse(voice.exists());
    }

    @Test
    public void adoptAfterAPauseHandsOnTheVoiceRecordedSoFarAndSaveMergesIt() {
        CreateDubActivity dub = readyToRecord().get();
        EmptyControlVideo player = dub.findViewById(R.id.vv_dub);
        click(dub, R.id.iv_play);
        // Records until 00:01 of 00:03, pauses, then adopts. A voice longer than 44 bytes shows
        // that the part recorded so far was written as a WAV with data.
        waitUntil(() -> ((TextView) dub.findViewById(R.id.tv_time)).getText().toString().equals("00:01/00:03"));
        click(dub, R.id.iv_play);
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());
        click(dub, R.id.iv_adopt);
        assertTrue(voice.length() > 44);

        // The merge screen reads the video duration, so it is registered before launch.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        CompoundVideoActivity compound = Robolectric.buildActivity(CompoundVideoActivity.class,
                shadowOf(dub).getNextStartedActivity()).setup().get();
        click(compound, R.id.btn_save);
        // The partial voice has to merge, ending with the completion toast.
        waitUntil(() -> "音视频合成完成".equals(ShadowToast.getTextOfLatestToast()));
    }
}
