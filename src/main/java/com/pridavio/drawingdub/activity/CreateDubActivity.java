/*
 * Runs the screen where the user records a dub for one role in a video. The role list arrives as
 * JSON in the launching Intent. The first role's lyric file and video are downloaded into a cache
 * directory, and another role can be loaded only while the player is idle or finished. Pressing
 * play with wired headphones in asks for permissions, builds an AudioRecord and runs a Handler
 * countdown. Then the video and a WaveCanvas start together; the WaveCanvas records the microphone
 * to a file and draws its waveform. Player progress drives the time label and lyric scrolling, and
 * the play button and activity lifecycle keep video and recording paused or running together.
 * Adopting hands the recording and local video paths to CompoundVideoActivity; cancel or back
 * deletes the recording directory.
 */
package com.pridavio.drawingdub.activity;

import android.Manifest;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lauzy.freedom.library.Lrc;
import com.lauzy.freedom.library.LrcHelper;
import com.lauzy.freedom.library.LrcView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.adapter.RoleListAdapter;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.base.Constant;
import com.pridavio.drawingdub.bean.HomeListBean;
import com.pridavio.drawingdub.tools.DateUtils;
import com.pridavio.drawingdub.tools.FileUtils;
import com.pridavio.drawingdub.tools.Utils;
import com.pridavio.drawingdub.widget.EmptyControlVideo;
import com.pridavio.drawingdub.widget.HeadsetTipsDialog;
import com.pridavio.drawingdub.widget.recordView.draw.WaveCanvas;
import com.pridavio.drawingdub.widget.recordView.view.WaveSurfaceView;
import com.pridavio.drawingdub.widget.recordView.view.WaveformView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateDubActivity extends BaseActivity {

    /**
     * Starting value of the countdown. The handler shows 3, 2, 1 and 0 and starts recording at 0,
     * so it takes four ticks: the first after 10 ms, the rest 1000 ms apart, which is about 3 s
     * from permission grant to recording.
     */
    private static final int COUNT_NUMBER = 3;
    /**
     * Mono input; together with FREQUENCY and AUDIOENCODING it sizes the recorder buffer through
     * AudioRecord.getMinBufferSize.
     */
    private static final int CHANNELCONGIFIGURATION = AudioFormat.CHANNEL_IN_MONO;
    // 音频输入-麦克风
    public final static int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    // 采样频率
    private final static int FREQUENCY = 16000;
    // 音频的格式
    private final static int AUDIOENCODING = AudioFormat.ENCODING_PCM_16BIT;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_select_close)
    LinearLayout llselectclose;
    @BindView(R.id.rl_select_open)
    RelativeLayout rlSelectOpen;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.waveview)
    WaveformView waveView;
    @BindView(R.id.tv_select_role)
    TextView tvSelectRole;
    @BindView(R.id.iv_select_role)
    ImageView ivSelectRole;
    @BindView(R.id.lv_roles)
    ListView lvRoles;
    @BindView(R.id.rl_select_close)
    RelativeLayout rlSelectClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.wavesfv)
    WaveSurfaceView wavesfv;
    @BindView(R.id.vv_dub)
    EmptyControlVideo vvDub;
    @BindView(R.id.lv_video_lines)
    LrcView lvVideoLines;
    @BindView(R.id.count_text)
    TextView tvCountText;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_adopt)
    ImageView ivAdopt;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    /**
     * Non-null while a recording session exists, whether it is running or paused. It is set in
     * startAudio and cleared in onAutoComplete and toCompoundVideo, and onClick, onPause, onResume
     * and onDestroy all branch on it.
     */
    private WaveCanvas waveCanvas;
    /**
     * Tracks whether the role selection panel is open, set by the open and close clicks in
     * onClick.
     */
    private boolean isSelctRole = false;
    /**
     * Rows shown by the role list adapter, rebuilt by getRoleData with one entry per lrcList item
     * in the same order, so a clicked position is also an lrcList index.
     */
    private List<RoleListAdapter.Role> roleList = new ArrayList<>();
    private RoleListAdapter roleListAdapter;
    //视频ID
    private String videoId;
    //视频地址
    private String videoUrl;
    //视频标题
    private String title;
    //角色台词列表
    List<HomeListBean.DataBean.JueseBean> lrcList;
    //播放器
    private GSYVideoViewBridge gsyVideoPlayer;
    //当前角色
    private int currentJuse = 0;
    /**
     * Message code for a countdown tick, the only code MyCountDownHandler acts on.
     */
    private static final int START_COUNTING = 1;

    /**
     * Base name of the recording without extension. WaveCanvas gets it with CREATE_RECORD_PATH,
     * and toCompoundVideo rebuilds the full path by appending ".wav".
     */
    private String mLuYinFileName = "userDubAudio";
    private Intent intent;

    private MyCountDownHandler myCountDownHandler;

    /**
     * Created on permission grant in initAudio; any earlier instance is released first so only one
     * recorder holds the microphone.
     */
    private AudioRecord audioRecord;
    /**
     * Minimum buffer size from getMinBufferSize, reused by startAudio and resumeAudio.
     */
    private int recBufSize;

    AdapterView.OnItemClickListener lvRolesItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Acts only on a different row when roles exist. It loads that role only while the
            // player is idle or has finished, so the role cannot change mid-recording; otherwise a
            // toast is shown. Both downloads run asynchronously, so thisVideoPath keeps the
            // previous video until the new download's completed callback replaces it.
            if (currentJuse != position && lrcList != null && lrcList.size() != 0) {
                if (vvDub.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL || vvDub.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                    downloadLrc(lrcList.get(position).getLrcs());
                    downloadVideo(lrcList.get(position).getVideo());
                    currentJuse = position;
                    roleListAdapter.setSelectPosition(position);
                } else {
                    toastShort("\u865a~ \u6b63\u5728\u5f55\u97f3...");
                }
            }
            Log.i(TAG, "\u9009\u62e9\u89d2\u8272");
        }
    };
    private ImageView thumbImageView;
    private String silentVideoFileName = "silentVideo.mp4";
    /**
     * Local path of the downloaded video, set in the download's completed callback. It stays empty
     * until then, and toCompoundVideo refuses to continue while it is empty.
     */
    private String thisVideoPath = "";
    GSYVideoProgressListener gsyVideoProgressListener = new GSYVideoProgressListener() {
        @Override
        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            // Shows position and total as formatted by DateUtils, and passes the position to the
            // lyric view so the current line follows playback.
            tvTime.setText(DateUtils.getFormatHMS(currentPosition) + "/" + DateUtils.getFormatHMS(duration));
            lvVideoLines.updateTime(currentPosition);
            Log.i(TAG, "\u64ad\u653e\u8fdb\u5ea6..." + progress + "\u64ad\u653e\u4f4d\u7f6e..." + currentPosition + "\u603b\u65f6\u957f\uff1a" + duration);
        }
    };
    /**
     * Only onAutoComplete does any work; every other player callback is left empty.
     */
    VideoAllCallBack videoAllCallBack = new VideoAllCallBack() {
        @Override
        public void onStartPrepared(String url, Object... objects) {

        }

        @Override
        public void onPrepared(String url, Object... objects) {

        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {

        }

        @Override
        public void onClickStartError(String url, Object... objects) {

        }

        @Override
        public void onClickStop(String url, Object... objects) {

        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {

        }

        @Override
        public void onClickResume(String url, Object... objects) {

        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {

        }

        @Override
        public void onClickSeekbar(String url, Object... objects) {

        }

        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {

        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            // When the video plays to its end, the recording is stopped, which finalizes its file.
            // waveCanvas is then cleared so toCompoundVideo and onDestroy do not stop it a second
            // time.
            ivPlay.setBackgroundResource(R.drawable.img_dub_play);
            waveCanvas.Stop();
            waveCanvas = null;
        }

        @Override
        public void onComplete(String url, Object... objects) {

        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {

        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {

        }

        @Override
        public void onQuitSmallWidget(String url, Object... objects) {

        }

        @Override
        public void onEnterSmallWidget(String url, Object... objects) {

        }

        @Override
        public void onTouchScreenSeekVolume(String url, Object... objects) {

        }

        @Override
        public void onTouchScreenSeekPosition(String url, Object... objects) {

        }

        @Override
        public void onTouchScreenSeekLight(String url, Object... objects) {

        }

        @Override
        public void onPlayError(String url, Object... objects) {

        }

        @Override
        public void onClickStartThumb(String url, Object... objects) {

        }

        @Override
        public void onClickBlank(String url, Object... objects) {

        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {

        }
    };

    @Override
    public int intiLayout() {
        // Layout inflated for this screen.
        return R.layout.activity_create_dub;
    }


    @Override
    public void initView() {
        // Relies on initData having already filled title, videoUrl and roleList. It registers both
        // player listeners, loads a placeholder thumbnail from the remote URL, binds the role list
        // with row 0 selected, and hides the recording controls until recording starts.
        tvVideoTitle.setText(title);
        vvDub.setVideoAllCallBack(videoAllCallBack);
        vvDub.setGSYVideoProgressListener(gsyVideoProgressListener);
        // The manager bridge is kept so the pause branch in onClick can resume playback through
        // it.
        gsyVideoPlayer = vvDub.getGSYVideoManager();
        thumbImageView = new ImageView(this);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //通过Glide设置缩略图
        Glide.with(this)
                .load(videoUrl)
                .apply(new RequestOptions().placeholder(R.drawable.img_video_loading).centerCrop())
                .into(thumbImageView);
        // This thumbnail is replaced by a frame of the local file once the video download
        // completes.
        vvDub.setThumbImageView(thumbImageView);
        roleListAdapter = new RoleListAdapter(this, R.layout.item_role_list, roleList);
        lvRoles.setAdapter(roleListAdapter);
        lvRoles.setOnItemClickListener(lvRolesItemClick);
        //设置默认选择角色
        roleListAdapter.setSelectPosition(0);
        //隐藏录音相关view
        isShowluyin(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player manager is shared, so its pause and resume follow this screen's lifecycle,
        // and a recording pauses and resumes with the video it dubs.
        if (waveCanvas != null && vvDub.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            waveCanvas.pause();
        }
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        // Recording resumes only if a session exists, the video is playing again after the manager
        // resumes it, and the recorder is stopped, as onPause leaves it. Starting a recorder that
        // is still running would start it twice.
        if (waveCanvas != null && vvDub.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING
                && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            resumeAudio();
        }
    }

    @Override
    public void initData() {
        //初始化文件下载相关
        FileDownloader.setup(this);

        // FileDownloader is set up first because downloadVideo calls getImpl, which needs it.
        intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra("videoId");
            videoUrl = intent.getStringExtra("videoUrl");
            title = intent.getStringExtra("title");
            //解析角色台词列表
            String lrcListStr = intent.getStringExtra("lrcList");
            Gson gson = new Gson();
            // Gson fills the list through a TypeToken so the elements are typed beans. With a
            // missing or empty extra nothing is downloaded and the role list stays empty.
            lrcList = gson.fromJson(lrcListStr, new TypeToken<List<HomeListBean.DataBean.JueseBean>>() {
            }.getType());
            if (lrcList != null && lrcList.size() != 0) {
                //下载台词文件
                downloadLrc(lrcList.get(0).getLrcs());
                //下载配音视频
                downloadVideo(lrcList.get(0).getVideo());
                // Role 0 is the one whose files were just requested, matching the default
                // selection made in initView.
                currentJuse = 0;
                //获取所有角色数据
                getRoleData();
            }
        }
    }

    private void downloadLrc(String lrcUrl) {
        // The lyric file is fetched with OkGo into CACH_VIDEO_PATH under the name taken from its
        // URL. On success the file is parsed into timed lines for the lyric view; on failure the
        // view shows a message instead. A blank URL does nothing, so the view keeps whatever it
        // showed before.
        Log.i("yuqin...", "\u53f0\u8bcdurl:" + lrcUrl);
        if (!TextUtils.isEmpty(lrcUrl)) {
            OkGo.get(lrcUrl)
                    .execute(new FileCallback(Constant.CACH_VIDEO_PATH, FileUtils.getFileName(lrcUrl)) {  //文件下载时，需要指定下载的文件目录和文件名
                        @Override
                        public void onSuccess(Response<File> response) {
                            List<Lrc> lrcs = LrcHelper.parseLrcFromFile(response.body());
                            lvVideoLines.setLrcData(lrcs);

                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            lvVideoLines.setEmptyContent("\u53f0\u8bcd\u52a0\u8f7d\u5931\u8d25");
                        }
                    });
        }

    }


    /**
     * 下载配音视频
     *
     * @param url 视频地址
     */
    private void downloadVideo(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The video goes to the same cache directory under its URL's file name. pending shows
            // the loading dialog, completed hides it and points the player, thumbnail and
            // thisVideoPath at the local file, and error closes the screen, since nothing can be
            // dubbed without the video. warn fires when the same task is already running.
            FileDownloader.getImpl().create(url)
                    .setPath(Constant.CACH_VIDEO_PATH + FileUtils.getFileName(url))
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            loadingDialog.show();
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // Converts bytes to a whole percentage: 2,500,000 of 10,000,000 bytes
                            // gives 0.25, then 25. The value is only logged.
                            double progress = (double) soFarBytes / totalBytes;
                            int progressIn = (int) (progress * 100);
                            Log.i("yu...", "\u4e0b\u8f7d\u4e2d..." + progressIn);
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            loadingDialog.dismiss();
                            // The player is given a file URI built from the downloaded path, so
                            // playback reads the local copy.
                            vvDub.setUp("file:///" + task.getPath(), false, title);
                            Glide.with(CreateDubActivity.this).load(task.getPath()).into(thumbImageView);
                            vvDub.setThumbImageView(thumbImageView);
                            thisVideoPath = task.getPath();
                            Log.i("yu...", "\u4e0b\u8f7d\u89c6\u9891\u6587\u4ef6\u8def\u5f84...." + task.getPath());
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // The screen closes before the toast and dialog calls, so the user
                            // returns to the previous screen with the failure message.
                            finish();
                            toastShort("\u89c6\u9891\u6587\u4ef6\u4e0b\u8f7d\u5931\u8d25");
                            loadingDialog.dismiss();
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            continueDownLoad(task);
                        }
                    }).start();
        }
    }

    private void continueDownLoad(BaseDownloadTask task) {
        // The same download is already running and its own listener reports it, so nothing is
        // waited for here on the UI thread.
    }

    /**
     * Runs when the countdown reaches 0. The recorder starts before the video so waveCanvas is
     * already set when the player reports playing, which the pause branches in onClick and onPause
     * rely on. It then swaps the static waveform view for the live drawing surface and shows the
     * recording controls.
     */
    private void startLuyin() {
        startAudio();
        tvCountText.setVisibility(View.GONE);
        isShowluyin(true);
        vvDub.startPlayLogic();
        ivPlay.setBackgroundResource(R.drawable.img_dub_playing);
        wavesfv.setVisibility(View.VISIBLE);
        waveView.setVisibility(View.INVISIBLE);
    }

    public void initAudio() {
        // Asks for microphone and storage access in one request. On grant it builds the recorder,
        // shows the countdown text and posts the first tick with COUNT_NUMBER after 10 ms. On
        // denial it only shows a toast, so the play button can be pressed again.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        recBufSize = AudioRecord.getMinBufferSize(FREQUENCY, CHANNELCONGIFIGURATION, AUDIOENCODING);
                        if (audioRecord != null) {
                            audioRecord.release();
                        }
                        audioRecord = new AudioRecord(AUDIO_SOURCE, FREQUENCY, CHANNELCONGIFIGURATION, AudioFormat.ENCODING_DEFAULT, recBufSize);
                        //开始倒计时
                        tvCountText.setVisibility(View.VISIBLE);
                        myCountDownHandler = new MyCountDownHandler();
                        Message msg = myCountDownHandler.obtainMessage();
                        msg.what = START_COUNTING;
                        msg.obj = COUNT_NUMBER;
                        myCountDownHandler.sendMessageDelayed(msg, 10);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        toastShort("\u6ca1\u6709\u6743\u9650\u4e0d\u80fd\u914d\u97f3\u5462\u5c0f\u670b\u53cb");
                    }
                });

    }

    private void startAudio() {
        // A fresh WaveCanvas is made for each session. Its baseline is half the surface height, so
        // a 400 px surface draws around y = 200. The callback passed in only consumes messages and
        // returns true.
        waveCanvas = new WaveCanvas();
        waveCanvas.baseLine = wavesfv.getHeight() / 2;
        waveCanvas.Start(audioRecord, recBufSize, wavesfv, mLuYinFileName, Constant.CREATE_RECORD_PATH, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        });
        Log.i(TAG, "\u4fdd\u5b58\u8def\u5f84\uff1a" + Constant.CREATE_RECORD_PATH + "\u6587\u4ef6\u540d\uff1a" + mLuYinFileName);
    }

    /** Restarts the paused recording on the same WaveCanvas. */
    private void resumeAudio() {
        // Reuses the existing canvas and recorder with the same name and directory, so the session
        // continues on the same WaveCanvas rather than starting a new one.
        waveCanvas.Start(audioRecord, recBufSize, wavesfv, mLuYinFileName, Constant.CREATE_RECORD_PATH, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        });
    }

    @OnClick({R.id.iv_play, R.id.tv_select_role, R.id.iv_select_role, R.id.iv_back, R.id.ll_select_close, R.id.rl_select_open, R.id.iv_cancel, R.id.iv_adopt})
    public void onClick(View view) {
        switch (view.getId()) {
            // The play button acts by player state. Idle asks for permissions and starts the
            // countdown, but only with wired headphones in and no countdown or recording already
            // under way. Playing pauses both video and waveform. Paused resumes both.
            case R.id.iv_play:
                //控制播放器播放音频
                if (vvDub.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                    // Ignores a tap while the countdown is showing, or after recording began but
                    // before the player leaves the normal state. Either would otherwise start a
                    // second recorder and countdown.
                    if (tvCountText.getVisibility() == View.VISIBLE || waveCanvas != null) {
                        break;
                    }
                    //检测是否插入耳机
                    if (Utils.checkIsWired(this)) {
                        initAudio();

                    } else {
                        showHeadsetTipsDialog();
                    }
                } else if (vvDub.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                    //暂停播放逻辑
                    vvDub.onVideoPause();

                    // The video pauses first and the waveform recording second, so both stop at
                    // about the same point in the clip.
                    waveCanvas.pause();

                    ivPlay.setBackgroundResource(R.drawable.img_dub_play);
                } else if (vvDub.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                    gsyVideoPlayer.start();
                    //恢复波形播放

                    resumeAudio();

                    ivPlay.setBackgroundResource(R.drawable.img_dub_playing);
                } else if (vvDub.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {

                }
                break;
            // Shows the expanded role list in place of the collapsed bar.
            case R.id.rl_select_open:
                //打开选择角色
                isSelctRole = true;
                rlSelectClose.setVisibility(View.VISIBLE);
                rlSelectOpen.setVisibility(View.GONE);
                break;
            // Closing discards the dub: everything under CREATE_RECORD_PATH is deleted, and
            // onDestroy later stops and releases the recorder.
            case R.id.iv_back:
                finish();
                FileUtils.deleteAllFiles(new File(Constant.CREATE_RECORD_PATH));
                break;
            // Collapses the role list back to the bar.
            case R.id.ll_select_close:
                //关闭选择角色
                isSelctRole = false;
                rlSelectClose.setVisibility(View.GONE);
                rlSelectOpen.setVisibility(View.VISIBLE);
                break;
            // Same discard as back: the screen closes and the recording directory is cleared.
            case R.id.iv_cancel:
                finish();
                FileUtils.deleteAllFiles(new File(Constant.CREATE_RECORD_PATH));
                break;
            // Hands the finished dub on to the compositing screen.
            case R.id.iv_adopt:
                toCompoundVideo();
                break;
            default:
                break;
        }
    }

    private void showHeadsetTipsDialog() {
        HeadsetTipsDialog headsetTipsDialog = new HeadsetTipsDialog();
        headsetTipsDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void toCompoundVideo() {
        // Continues only once a local video exists. The recording directory is kept here because
        // the next screen reads the .wav from it, and this screen finishes so going back does not
        // return to it.
        if (!TextUtils.isEmpty(thisVideoPath)) {
            // A recording that is still running is stopped as onAutoComplete does, which writes
            // the .wav handed on below.
            if (waveCanvas != null) {
                waveCanvas.Stop();
                waveCanvas = null;
            }
            Intent intent = new Intent(this, CompoundVideoActivity.class);
            //传递语音文件和视频文件地址
            intent.putExtra("luYinPath", Constant.CREATE_RECORD_PATH + mLuYinFileName + ".wav");
            intent.putExtra("thisVideoPath", thisVideoPath);
            intent.putExtra("title", title);
            startActivity(intent);
            finish();
        } else {
            toastShort("\u89c6\u9891\u52a0\u8f7d\u5931\u8d25");
        }

    }

    private void getRoleData() {
        // Clearing first keeps one row per role when this runs again. Each row takes the role
        // image and name from the matching lrcList entry.
        roleList.clear();
        for (int i = 0; i < lrcList.size(); i++) {
            roleList.add(new RoleListAdapter.Role(lrcList.get(i).getJueseimg(), lrcList.get(i).getJsese()));
        }
    }

    private void isShowluyin(boolean isshow) {
        // One flag shows or hides the time label, voice area, cancel button and adopt button
        // together. They are hidden in initView and shown when recording starts.
        tvTime.setVisibility(isshow ? View.VISIBLE : View.GONE);
        rlVoice.setVisibility(isshow ? View.VISIBLE : View.GONE);
        ivCancel.setVisibility(isshow ? View.VISIBLE : View.GONE);
        ivAdopt.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players held by the shared manager are released when this screen is destroyed, as
        // are a pending countdown and the recorder.
        GSYVideoManager.releaseAllVideos();
        if (myCountDownHandler != null) {
            // A null token removes every pending countdown tick, so startLuyin cannot fire after
            // the screen is gone.
            myCountDownHandler.removeCallbacksAndMessages(null);
        }
        if (waveCanvas != null) {
            waveCanvas.Stop();
        }
        if (audioRecord != null) {
            audioRecord.release();
        }
    }

    /**
     * Each tick carries the current count in msg.obj, shows it, and schedules count - 1 one second
     * later until 0 is shown; at 0 it starts recording instead of posting again. Trace: 3 shows
     * "3" and posts 2, then 2 and 1 follow, and 0 shows "0" and calls startLuyin, which hides the
     * text.
     */
    private class MyCountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                // The count was stored as a boxed Integer, so the cast unboxes it.
                int countNumber = (int) msg.obj;
                tvCountText.setText(countNumber + "");
                if (countNumber > 0) {
                    Message message = obtainMessage();
                    message.what = START_COUNTING;
                    message.obj = countNumber - 1;
                    sendMessageDelayed(message, 1000);
                } else {
                    //开始录音
                    startLuyin();
                }
            }
        }
    }
}
