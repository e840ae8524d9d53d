/*
 * Tasks are rows in the download_info table, and a task's state is never stored but worked out on
 * each read. startTask takes a snapshot of the row, reserves the id in the shared RUNNING set and
 * queues download on the thread pool. download streams the body to file_path and writes the sizes
 * and finished flag back only once the whole body is on disk. post then re-reads the task on the
 * main thread for the callbacks. The finally block frees the id, whether the download succeeded or
 * failed.
 */
package com.evvanix.base.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.evvanix.base.download.data.DownloadPath;
import com.evvanix.base.download.data.db.SQLDownLoadInfo;
import com.evvanix.base.download.data.model.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * H5 模块压缩包的下载：任务保存在本机数据库中，应用重启后仍可读出；下载在后台线程进行，回调在主线程。
 */
public class DownloadManager {
    /**
     * Two worker threads, shared by all instances, so at most two downloads run at once and later
     * starts wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /**
     * Shared by every DownloadManager instance and guarded by synchronizing on itself. It holds
     * the ids whose download is in progress. startTask uses it to reject duplicate starts, and
     * getTask uses it to report STATE_RUNNING.
     */
    private static final Set<String> RUNNING = new HashSet<>();
    private static final String TABLE = "download_info";

    private final SQLiteOpenHelper helper;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Off by default, so each start rewrites the file from byte 0 even when part of it is already
     * on disk.
     */
    private boolean breakpointEnabled;
    private boolean autoStart = true;
    private DownloadObserver observer;
    private DownloadListener listener;

    public DownloadManager(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "download.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // task_id is the primary key, so each id has at most one row and addTask's REPLACE
                // overwrites it.
                db.execSQL("CREATE TABLE " + TABLE + " (task_id TEXT PRIMARY KEY, url TEXT, file_name TEXT, file_path TEXT,"
                        + " version TEXT, online_url TEXT, file_size INTEGER, download_size INTEGER, finished TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** 续传：已下载的部分保留，从断点接着下载 */
    public void setBreakpointEnabled(boolean enabled) {
        breakpointEnabled = enabled;
    }

    /** 新建的任务是否立即开始 */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAllTaskListener(DownloadObserver observer) {
        this.observer = observer;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** 所有任务的 id（模块名），按添加顺序 */
    public ArrayList<String> getAllTaskIds() {
        ArrayList<String> ids = new ArrayList<>();
        // Ordered by rowid, which follows insertion order. Re-adding an existing id replaces its
        // row, which can move that task to the end.
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"task_id"}, null, null, null, null, "rowid");
        while (c.moveToNext()) {
            ids.add(c.getString(0));
        }
        c.close();
        return ids;
    }

    public ArrayList<String> loadTasks() {
        return getAllTaskIds();
    }

    public SQLDownLoadInfo getTaskInfo(String id) {
        // Returns null when there is no row for id.
        return read(id, new SQLDownLoadInfo());
    }

    public DownloadTask getTask(String id) {
        DownloadTask task = read(id, new DownloadTask());
        if (task != null) {
            // State is derived on every read and never stored. A finished value of "true" gives
            // FINISHED. Otherwise an id in RUNNING gives RUNNING, and anything else gives WAITING.
            // Example: a download that failed is not finished and its id has left RUNNING, so it
            // reads as WAITING.
            task.setState("true".equals(task.getFinished()) ? DownloadTask.STATE_FINISHED
                    : RUNNING.contains(id) ? DownloadTask.STATE_RUNNING : DownloadTask.STATE_WAITING);
        }
        return task;
    }

    public void addTask(String id, String url, String fileName, String version, String onlineUrl) {
        ContentValues values = new ContentValues();
        values.put("task_id", id);
        values.put("url", url);
        values.put("file_name", fileName);
        // fileName is appended to the root directory unchanged, giving root/fileName.
        values.put("file_path", DownloadPath.getRootDir() + "/" + fileName);
        values.put("version", version);
        values.put("online_url", onlineUrl);
        // Sizes go back to 0 and finished to "false", so re-adding a finished id makes it
        // downloadable again.
        values.put("file_size", 0);
        values.put("download_size", 0);
        values.put("finished", "false");
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (listener != null) {
            // Called synchronously, on the caller's thread, before the download is queued.
            listener.onTaskCreated(getTask(id));
        }
        if (autoStart) {
            startTask(id);
        }
    }

    public void deleteTask(String id) {
        DownloadTask task = getTask(id);
        // The task is read before the row is deleted, so its file path is still known. With no row
        // there is nothing to delete and no callback.
        helper.getWritableDatabase().delete(TABLE, "task_id = ?", new String[]{id});
        if (task != null) {
            new File(task.getFilePath()).delete();
            if (listener != null) {
                listener.onTaskDeleted(task);
            }
        }
    }

    public void resumeTask(String id) {
        startTask(id);
    }

    public void startTask(final String id) {
        // The row is read on the caller's thread, and the worker uses this snapshot rather than
        // reading the row again.
        final SQLDownLoadInfo info = getTaskInfo(id);
        synchronized (RUNNING) {
            // Checking and adding under the lock is one atomic step. Set.add returns false for an
            // id already present, so a second start while the first is active is ignored. A
            // missing row or a finished task is also ignored.
            if (info == null || "true".equals(info.getFinished()) || !RUNNING.add(id)) {
                return;
            }
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(info);
                } catch (Exception e) {
                    // Any exception, including HTTP errors thrown below, takes this path. The row
                    // is not updated, so finished stays "false" and the task can be started again.
                    post(info, false, true);
                } finally {
                    // The id is removed even after a failure, so a later startTask is accepted.
                    synchronized (RUNNING) {
                        RUNNING.remove(id);
                    }
                }
            }
        });
    }

    private void download(SQLDownLoadInfo info) throws Exception {
        File file = new File(info.getFilePath());
        file.getParentFile().mkdirs();
        // The resume offset is the length of the file already on disk. Example: with
        // breakpointEnabled on and 300000 bytes saved, the request asks for bytes=300000- .
        long start = breakpointEnabled && file.exists() ? file.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        if (start > 0) {
            conn.setRequestProperty("Range", "bytes=" + start + "-");
        }
        int status = conn.getResponseCode();
        if (status >= 400) {
            throw new Exception("HTTP " + status);
        }
        // Appending happens only when the server answered 206. A 200 to a Range request carries
        // the whole body, so the file is rewritten from byte 0 and done starts at 0.
        boolean append = start > 0 && status == HttpURLConnection.HTTP_PARTIAL;
        long done = append ? start : 0;
        // With a 206 response the content length covers only the remainder. Example: 300000 +
        // 700000 = 1000000. When the length is unknown, getContentLength gives -1.
        info.setFileSize(done + conn.getContentLength());
        // The start callback fires before any body bytes are read. fileSize is set on the snapshot
        // but not written to the database here.
        post(info, false, false);
        InputStream in = conn.getInputStream();
        FileOutputStream out = new FileOutputStream(file, append);
        byte[] buf = new byte[8192];
        // read returns -1 at end of stream. The buffer is never empty, so a result of 0 cannot end
        // the loop early.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            done += n;
        }
        out.close();
        in.close();
        conn.disconnect();
        info.setDownloadSize(done);
        info.setFinished("true");
        // Sizes reach the database only here, after the whole body is written. Until then the row
        // keeps download_size 0 and finished "false".
        ContentValues values = new ContentValues();
        values.put("file_size", info.getFileSize());
        values.put("download_size", done);
        values.put("finished", "true");
        helper.getWritableDatabase().update(TABLE, values, "task_id = ?", new String[]{info.getTaskID()});
        post(info, true, false);
    }

    /** 在主线程回调：开始、完成或失败 */
    private void post(final SQLDownLoadInfo info, final boolean finished, final boolean failed) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // The task is read when the Runnable runs, not when it was posted. If the row was
                // deleted in the meantime, listener callbacks receive null. The state may also
                // already reflect the id's removal from RUNNING.
                DownloadTask task = getTask(info.getTaskID());
                if (failed) {
                    if (observer != null) {
                        observer.onError(info);
                    }
                    if (listener != null) {
                        listener.onTaskPaused(task, false);
                    }
                } else if (finished) {
                    if (observer != null) {
                        // The observer gets onProgress only once, with true, at completion, just
                        // before onSuccess. No intermediate progress is reported.
                        observer.onProgress(info, true);
                        observer.onSuccess(info);
                    }
                    if (listener != null) {
                        listener.onTaskFinished(task);
                    }
                } else {
                    if (observer != null) {
                        observer.onStart(info);
                    }
                    if (listener != null) {
                        listener.onTaskStarted(task, false);
                    }
                }
            }
        });
    }

    /**
     * Fills the instance it is given, so SQLDownLoadInfo and its subclass DownloadTask share one
     * column mapping. Returns null when no row matches, and the cursor is closed in every case.
     */
    private <T extends SQLDownLoadInfo> T read(String id, T info) {
        Cursor c = helper.getReadableDatabase().query(TABLE, null, "task_id = ?", new String[]{id}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            info.setTaskID(c.getString(c.getColumnIndexOrThrow("task_id")));
            info.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
            info.setFileName(c.getString(c.getColumnIndexOrThrow("file_name")));
            info.setFilePath(c.getString(c.getColumnIndexOrThrow("file_path")));
            info.setVersion(c.getString(c.getColumnIndexOrThrow("version")));
            info.setOnlineUrl(c.getString(c.getColumnIndexOrThrow("online_url")));
            info.setFileSize(c.getLong(c.getColumnIndexOrThrow("file_size")));
            info.setDownloadSize(c.getLong(c.getColumnIndexOrThrow("download_size")));
            info.setFinished(c.getString(c.getColumnIndexOrThrow("finished")));
            return info;
        } finally {
            c.close();
        }
    }
}
