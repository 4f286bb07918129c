/*
 * Records 16-bit mono PCM from an AudioRecord supplied by the caller on a background thread and
 * draws a scrolling waveform into a SurfaceView. Start opens path+audioName.pcm only when no
 * stream is open, so Start after pause keeps appending to the same file. pause clears the flag and
 * joins the thread, which keeps the file open. Stop pauses, closes the PCM, copies it behind a
 * 44-byte WAV header into the .wav file, deletes the PCM and posts message 0 to the callback on
 * the main looper. The points deque and the output stream are touched only by the recording thread
 * while it runs.
 */
package com.pridavio.drawingdub.widget.recordView.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * 录音并在 SurfaceView 上画波形：先写 path+audioName.pcm，Stop 时转成 .wav（16000Hz 单声道 16 位）
 */
public class WaveCanvas {
    private static final String TAG = "WaveCanvas";
    /**
     * Used only to write the WAV header. Nothing here checks that the AudioRecord was actually set
     * up at this rate.
     */
    private static final int SAMPLE_RATE = 16000;
    /** 每隔多少个采样取一个点画波形 */
    private static final int SAMPLE_STEP = 200;
    /** 波形点之间的像素间距 */
    private static final int LINE_STEP = 3;

    /**
     * The y of the centre line, and also the bar half-height of a full-scale sample. The caller
     * must set it before recording, because with zero every bar is flat at the top.
     */
    public int baseLine;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint();
    /**
     * Written in record and read in draw, and both run on the recording thread.
     */
    private final ArrayDeque<Short> points = new ArrayDeque<>();
    private AudioRecord audioRecord;
    private SurfaceView sfv;
    private Handler.Callback callback;
    private File pcmFile;
    private File wavFile;
    private OutputStream pcmOut;
    private Thread recordThread;
    private volatile boolean isRecording;

    public WaveCanvas() {
        wavePaint.setColor(0xFF7BC52A);
        wavePaint.setStrokeWidth(2);
        centerPaint.setColor(Color.LTGRAY);
    }

    public void Start(AudioRecord audioRecord, int recBufSize, SurfaceView sfv, String audioName, String path, Handler.Callback callback) {
        this.audioRecord = audioRecord;
        this.sfv = sfv;
        this.callback = callback;
        // pcmOut is null only before the first Start or after Stop. path is joined to the name as
        // plain text, so it must end with a separator.
        if (pcmOut == null) {
            new File(path).mkdirs();
            pcmFile = new File(path + audioName + ".pcm");
            wavFile = new File(path + audioName + ".wav");
            try {
                pcmOut = new BufferedOutputStream(new FileOutputStream(pcmFile));
            } catch (IOException e) {
                Log.e(TAG, "open " + pcmFile, e);
                // When the file cannot be opened, the method returns before startRecording, so
                // nothing is recorded.
                return;
            }
        }
        audioRecord.startRecording();
        isRecording = true;
        // recBufSize is in bytes and is halved for 16-bit samples. For example, 1280 bytes gives
        // 640 shorts per read.
        final short[] buffer = new short[recBufSize / 2];
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(buffer);
            }
        });
        recordThread.start();
    }

    /**
     * 暂停：停止读取，文件保持打开，再次 Start 时继续追加
     */
    public void pause() {
        // The flag is cleared first and the thread is then joined. Once pause returns, the loop no
        // longer writes to pcmOut, which Stop relies on before closing it.
        isRecording = false;
        if (audioRecord != null) {
            audioRecord.stop();
        }
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag. recordThread is cleared anyway, even if the join
                // was cut short.
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
    }

    public void Stop() {
        pause();
        if (pcmOut != null) {
            try {
                // The stream is closed before writeWav, so buffered bytes are flushed and
                // pcmFile.length() counts every sample.
                pcmOut.close();
                writeWav();
                // The PCM is deleted only after the WAV has been written; on an IOException it
                // stays on disk.
                pcmFile.delete();
            } catch (IOException e) {
                Log.e(TAG, "write " + wavFile, e);
            }
            // Reset even after a failure, so the next Start opens fresh files.
            pcmOut = null;
        }
        if (callback != null) {
            // The message is sent whether or not the WAV was written. The callback runs on the
            // main thread with what 0.
            new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(0);
        }
    }

    private void record(short[] buffer) {
        // Samples are stored little-endian, low byte first. 500 (0x01F4) is written as F4 then 01.
        byte[] bytes = new byte[buffer.length * 2];
        while (isRecording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // A zero or negative result (an error code) writes nothing. The loop waits 5 ms and
            // tries again, and an interrupt ends the thread.
            if (read <= 0) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            for (int i = 0; i < read; i++) {
                bytes[i * 2] = (byte) buffer[i];
                bytes[i * 2 + 1] = (byte) (buffer[i] >> 8);
            }
            try {
                pcmOut.write(bytes, 0, read * 2);
            } catch (IOException e) {
                Log.e(TAG, "write " + pcmFile, e);
                // A write failure ends the recording thread while isRecording is still true.
                return;
            }
            // One point per 200 samples is 80 points a second at 16000 Hz. A 640-sample read adds
            // the samples at 0, 200, 400 and 600.
            for (int i = 0; i < read; i += SAMPLE_STEP) {
                points.addLast(buffer[i]);
            }
            draw();
        }
    }

    private void draw() {
        int width = sfv.getWidth();
        // The oldest points are dropped so the bars fit the width at 3 px each. A 900 px view
        // keeps 300 points, about 3.75 s of sound.
        while (points.size() > width / LINE_STEP) {
            points.pollFirst();
        }
        Canvas canvas = sfv.getHolder().lockCanvas();
        // lockCanvas gives null while the surface is not ready. That frame is skipped, but the
        // points are kept.
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        canvas.drawLine(0, baseLine, width, baseLine, centerPaint);
        int x = 0;
        for (short point : points) {
            // A full-scale sample reaches about baseLine, so bars span 0 to 2*baseLine. With
            // baseLine 100, the sample 16384 gives 50, a bar from y=50 to y=150.
            float amplitude = Math.abs(point) * baseLine / 32768f;
            canvas.drawLine(x, baseLine - amplitude, x, baseLine + amplitude, wavePaint);
            x += LINE_STEP;
        }
        sfv.getHolder().unlockCanvasAndPost(canvas);
    }

    private void writeWav() throws IOException {
        // The header fields are 32-bit, so the length is narrowed to int.
        int dataLength = (int) pcmFile.length();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Standard PCM WAV layout: the RIFF size is 36 plus the data length, and the fmt chunk is
        // 16 bytes. It records format 1, one channel, the sample rate, a byte rate of rate*2, a
        // block align of 2 and 16 bits, followed by the data size.
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        // Try-with-resources closes both streams even when copying fails. The PCM bytes follow the
        // header unchanged.
        try (InputStream in = new FileInputStream(pcmFile);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wavFile))) {
            out.write(header.array());
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }
}
