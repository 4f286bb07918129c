/*
 * Lets the user preview a dub before merging it: the source video plays in a GSY player while a
 * separate MediaPlayer plays the recorded voice. The player's state callbacks start and pause the
 * voice, and the voice seek bar scales its volume. initData reads the paths and title from intent
 * extras. Saving runs an FFmpeg mux of the video and the recording into a fixed file; the player
 * then shows the result and the voice player is released. Only after that does dubVideoFilePath
 * become non-empty, which allows upload and lets back exit without a prompt. Leaving or destroying
 * the screen releases the players and deletes everything in the recording directory.
 */
package com.pridavio.drawingdub.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.base.Constant;
import com.pridavio.drawingdub.tools.FFmpegUtils;
import com.pridavio.drawingdub.tools.FileUtils;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;
import com.pridavio.drawingdub.widget.VerticalSeekbar;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

//合成视频
public class CompoundVideoActivity extends BaseActivity {
    @BindView(R.id.vv_dub)
    StandardGSYVideoPlayer vvDub;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.switch_zimu)
    Switch switchZimu;//字幕开关
    @BindView(R.id.switch_denoise)
    Switch switchDenoise;//降噪开关
    @BindView(R.id.sb_rs)
    VerticalSeekbar sbRs;//人声调节
    @BindView(R.id.sb_jz)
    VerticalSeekbar sbJz;//减噪
    @BindView(R.id.btn_save)
    Button btnSave;//合成保存
    @BindView(R.id.btn_uplode)
    Button btnUplode;//上传

    /**
     * Plays the recording alongside the video until the merge finishes. It is null after release,
     * so every use checks for null.
     */
    private MediaPlayer mediaPlayer;

    private String mLuYinFilePath = "";//录音路径
    /**
     * Stays empty until a merge succeeds; the back button and upload both branch on it.
     */
    private String dubVideoFilePath = "";//配音视频路径
    private String thisVideoPath = "";//当前视频路径
    private String title = "";

    private String adjustVolumeSoundRecordFileName = "adjustVolumeSoundRecord.mp3";
    private String adjustVolumeNoiseReductionFileName = "adjustVolumeNoiseReduction.wav";
    private String dubVideoFileName = "dubVideo.mp4";

    private float luyinIndex=0;

    private GSYVideoManager gsyVideoManager;

    @Override
    public void initView() {
        tvVideoTitle.setText(title);
        vvDub.getBackButton().setVisibility(View.GONE);
        vvDub.setGSYStateUiListener(gsyStateUiListener);

        sbRs.setOnSeekBarChangeListener(rsScrollChangeListener);
        sbJz.setOnSeekBarChangeListener(jzScrollChangeListener);
    }

    /**
     * Maps the voice seek bar to MediaPlayer volume on both channels: progress 75 becomes 0.75
     * left and right. The factor is still stored in luyinIndex after the player has been released.
     */
    SeekBar.OnSeekBarChangeListener rsScrollChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (mediaPlayer != null)
                mediaPlayer.setVolume(progress / 100f, progress / 100f);
            luyinIndex=progress/100f;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    SeekBar.OnSeekBarChangeListener jzScrollChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    // keeps the recorded voice in step with the video player's state
    GSYStateUiListener gsyStateUiListener = new GSYStateUiListener() {
        @Override
        public void onStateChanged(int state) {
            // Only the playing and pause states are mirrored onto the voice player; any other player
            // state leaves the voice as it is.
            switch (state) {
                case GSYVideoView.CURRENT_STATE_PLAYING://播放中
                    if (mediaPlayer != null)
                        mediaPlayer.start();
                    Log.i("yuqin...", "开始播放.....");
                    break;
                case GSYVideoView.CURRENT_STATE_PAUSE://暂停
                    if (mediaPlayer != null)
                        mediaPlayer.pause();
                    Log.i("yuqin...", "暂停播放.....");
                    break;
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_compound_video;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The manager is kept so that AVSynthesis can later read the duration of the loaded video.
        gsyVideoManager = (GSYVideoManager) vvDub.getGSYVideoManager();

        // Without an intent nothing is loaded and both paths stay empty, so saving does nothing.
        if (intent != null) {
            mLuYinFilePath = intent.getStringExtra("luYinPath");
            thisVideoPath = intent.getStringExtra("thisVideoPath");
            title = intent.getStringExtra("title");
            vvDub.setUp("file:///" + thisVideoPath, false, "");
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // prepareAsync returns at once; the voice only starts later, when the video
                // reports its playing state. An IOException leaves the player created but without
                // a source.
                mediaPlayer.setDataSource(mLuYinFilePath);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                Log.i("yuqin...", "播放录音失败.." + e.toString());
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.btn_uplode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // An empty dubVideoFilePath means no merge has finished, so the user is asked
                // before the recording is discarded.
                if(TextUtils.isEmpty(dubVideoFilePath)){
                    showTiShiDialog();
                }else {
                    releaseMediaPlayer();
                    deleteLuYinFile();
                    finish();
                }
                break;
            case R.id.btn_save:
                //生成
                startAVSynthesis();
                break;
            case R.id.btn_uplode:
                //生成后上传
                uploadVideo();
                break;
        }
    }

    private void showTiShiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前配音未合成，是否放弃？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Confirming discards the same way as a normal exit: it stops the voice, deletes
                // the recording directory and closes the screen.
                releaseMediaPlayer();
                deleteLuYinFile();
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void uploadVideo() {
        // Upload is allowed only after a merge. The merged file is sent as a multipart field
        // together with the token, a fixed lc value and the stored uid.
        if (!TextUtils.isEmpty(dubVideoFilePath)) {
            loadingDialog.show();
            OkGo.<String>post("https://app-server.example/api.php")
                    .params("t", Utils.getToken())
                    .params("lc", "yhpy")
                    .params("vid", (String) SPUtils.get("uid", ""))
                    .params("video", new File(dubVideoFilePath))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Only error_code "200" counts as success: the server's zhuang_tai
                                // text is shown and the screen closes. Any other code shows that
                                // text and a body that is not JSON the failure message; both stay.
                                if (jsonObject.optString("error_code").equals("200")) {
                                    toastShort(jsonObject.optString("zhuang_tai"));
                                    finish();
                                } else {
                                    toastShort(jsonObject.optString("zhuang_tai"));
                                }
                            } catch (Exception e) {
                                toastShort("上传失败");
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            loadingDialog.dismiss();
                            toastShort("上传失败");
                        }
                    });
        } else {
            toastShort("请先合成保存");
        }
    }

    private void startAVSynthesis() {
        // Both paths must be present. If either is null or empty, the click does nothing and no
        // dialog appears.
        if (!TextUtils.isEmpty(mLuYinFilePath) && !TextUtils.isEmpty(thisVideoPath)) {
            AVSynthesis(mLuYinFilePath, thisVideoPath);
        }
    }

    //音频视频合成
    private void AVSynthesis(String audioPath, String videoPath) {
        loadingDialog.show();
        //合成后地址
        String dubVideo = Constant.CREATE_DUB_PATH + dubVideoFileName;

        Log.i("yuqin...", "待合成视频路径："+videoPath+"待合成音频路径："+audioPath+"合成后视频路径："+dubVideo+"合成视频时长："+gsyVideoManager.getDuration());

        // The duration passed to mediaMux comes from the manager holding the loaded source video,
        // together with both input paths and the output path.
        String[] commands = FFmpegUtils.mediaMux(videoPath,
                audioPath,
                gsyVideoManager.getDuration(),
                dubVideo);
        // Results come back through RxFFmpeg's subscriber; every ending path dismisses the loading
        // dialog shown above.
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
                // Once the player shows the merged file, the separate voice player is released, so
                // later play and pause states and seek bar moves no longer reach it.
                vvDub.setUp("file:///" + dubVideo, false, "");

                // Setting this path is what allows upload and a back press without the prompt.
                dubVideoFilePath=dubVideo;

                releaseMediaPlayer();

                toastShort("音视频合成完成");
            }

            @Override
            public void onProgress(int progress, long progressTime) {

            }

            @Override
            public void onCancel() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                toastShort("音视频合成失败" + message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player before the voice player and the recordings are cleared.
        GSYVideoManager.releaseAllVideos();

        releaseMediaPlayer();
        deleteLuYinFile();
    }

    private void releaseMediaPlayer(){
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Deletes all files under CREATE_RECORD_PATH, not only mLuYinFilePath. It runs on every exit
     * route and again in onDestroy, so it can run twice.
     */
    private void deleteLuYinFile(){
        FileUtils.deleteAllFiles(new File(Constant.CREATE_RECORD_PATH));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity lifecycle to GSYVideoManager so the video pauses and resumes with
        // the screen.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

}
