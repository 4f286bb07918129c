// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), not served by any registry: runs the ffmpeg program found on PATH instead of the bundled native library.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final int ERROR_LINES = 5;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * RxFFmpeg returns a Flowable here; this Command only offers subscribe, never calls onProgress
     * or onCancel and cannot stop the running process.
     */
    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    public static class Command {
        private final String[] command;

        Command(String[] command) {
            this.command = command;
        }

        /** 在后台线程运行命令，结果回到主线程；失败时带上 ffmpeg 最后几行输出 */
        public void subscribe(RxFFmpegSubscriber subscriber) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Deque<String> tail = new ArrayDeque<>();
                try {
                    Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                    try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                        for (String line; (line = err.readLine()) != null; ) {
                            tail.addLast(line);
                            if (tail.size() > ERROR_LINES) {
                                tail.removeFirst();
                            }
                        }
                    }
                    if (process.waitFor() == 0) {
                        main.post(subscriber::onFinish);
                    } else {
                        String message = String.join("\n", tail);
                        main.post(() -> subscriber.onError(message));
                    }
                } catch (IOException | InterruptedException e) {
                    main.post(() -> subscriber.onError(e.toString()));
                }
            }).start();
        }
    }
}
