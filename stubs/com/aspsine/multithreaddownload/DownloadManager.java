// Stand-in for the multi-thread download library's DownloadManager (com.aspsine.multithreaddownload),
// which no registry serves: a small replacement written from the app's calls. It fetches each
// request over HTTP on its own worker thread and reports through the CallBack on the main thread.
package com.aspsine.multithreaddownload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    private static DownloadManager instance;

    /** Running downloads by tag. */
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Starts fetching request under tag; does nothing while a download with that tag runs. */
    public void download(DownloadRequest request, String tag, CallBack callBack) {
        Task task = new Task(request, tag, callBack);
        if (tasks.putIfAbsent(tag, task) == null) {
            new Thread(task, "download-" + tag).start();
        }
    }

    /** Stops the download running under tag; it then reports onDownloadPaused. */
    public void pause(String tag) {
        Task task = tasks.get(tag);
        if (task != null) {
            task.pause();
        }
    }

    public void pauseAll() {
        for (Task task : tasks.values()) {
            task.pause();
        }
    }

    /**
     * Fetches into folder/name + ".tmp", renamed to folder/name once complete, so the final name
     * only ever holds a whole file. A paused download resumes from the partial file when the
     * server answers a Range request with 206.
     */
    private class Task implements Runnable {
        private final DownloadRequest request;
        private final String tag;
        private final CallBack callBack;
        private volatile boolean paused;
        private volatile HttpURLConnection connection;

        Task(DownloadRequest request, String tag, CallBack callBack) {
            this.request = request;
            this.tag = tag;
            this.callBack = callBack;
        }

        void pause() {
            paused = true;
            HttpURLConnection c = connection;
            if (c != null) {
                // Unblocks a pending read.
                c.disconnect();
            }
        }

        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStarted();
                    callBack.onConnecting();
                }
            });
            File target = new File(request.folder, request.name);
            File part = new File(request.folder, request.name + ".tmp");
            try {
                request.folder.mkdirs();
                long existing = part.exists() ? part.length() : 0;
                // One connection per download, where the real library splits a file across several
                // threads.
                HttpURLConnection c = (HttpURLConnection) new URL(request.uri).openConnection();
                connection = c;
                c.setConnectTimeout(15000);
                c.setReadTimeout(15000);
                if (existing > 0) {
                    c.setRequestProperty("Range", "bytes=" + existing + "-");
                }
                if (paused) {
                    throw new IOException("paused");
                }
                int code = c.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    if (code == 416) {
                        // The partial file no longer matches the server's; start afresh next time.
                        part.delete();
                    }
                    throw new DownloadException("HTTP " + code + " for " + request.uri);
                }
                final boolean rangeSupport = code == HttpURLConnection.HTTP_PARTIAL
                        || "bytes".equalsIgnoreCase(c.getHeaderField("Accept-Ranges"));
                final boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    existing = 0;
                }
                long length = c.getContentLengthLong();
                final long total = length < 0 ? -1 : existing + length;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onConnected(total, rangeSupport);
                    }
                });

                long finished = existing;
                int lastPercent = -1;
                long lastPost = 0;
                InputStream in = c.getInputStream();
                FileOutputStream out = new FileOutputStream(part, append);
                try {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while (!paused && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        finished += n;
                        final int percent = total > 0 ? (int) (finished * 100 / total) : 0;
                        long now = System.currentTimeMillis();
                        // One report per percent step, or every 200 ms when the size is unknown.
                        if (percent != lastPercent || now - lastPost >= 200) {
                            lastPercent = percent;
                            lastPost = now;
                            final long done = finished;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onProgress(done, total, percent);
                                }
                            });
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                    c.disconnect();
                }
                if (paused) {
                    throw new IOException("paused");
                }
                target.delete();
                if (!part.renameTo(target)) {
                    throw new DownloadException("Could not save " + target);
                }
                finish(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onCompleted();
                    }
                });
            } catch (Exception e) {
                final DownloadException error = e instanceof DownloadException
                        ? (DownloadException) e : new DownloadException(e.toString(), e);
                finish(new Runnable() {
                    @Override
                    public void run() {
                        if (paused) {
                            callBack.onDownloadPaused();
                        } else {
                            callBack.onFailed(error);
                        }
                    }
                });
            }
        }

        /** Frees the tag, then reports the outcome. */
        private void finish(Runnable report) {
            tasks.remove(tag, this);
            post(report);
        }

        private void post(Runnable r) {
            mainHandler.post(r);
        }
    }
}
