/*
 * Started service that streams one file per start request to external storage on the shared thread
 * pool. Each start posts a toast, downloads on a worker thread, posts a result toast, then calls
 * stopSelf with its own start id. Toasts go through a main-looper Handler because the worker
 * thread has no looper.
 */
package com.solsavio.gamesdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.log.Log;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载游戏：把 extra "url" 的内容存为 &lt;外部存储&gt;"path""filename"，开始和结束时各提示一次
 * （extra "name" 为游戏名）。下载失败时删掉不完整的文件。
 */
public class GrDownLoadGameService extends Service {

    private static final String TAG = "GrDownLoadGameService";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String name = intent.getStringExtra("name");
        final String url = intent.getStringExtra("url");
        // path is joined to the storage directory as plain text, so it must begin with a
        // separator: "/games/" gives "<storage>/games/".
        final File file = new File(Environment.getExternalStorageDirectory() + intent.getStringExtra("path"),
                intent.getStringExtra("filename"));
        toast(getString(R.string.solsavio_update_downloading) + name);
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (download(url, file)) {
                    toast(getString(R.string.solsavio_version_update_loaded) + name);
                } else {
                    toast(getString(R.string.solsavio_network_error));
                }
                // stopSelf with this id stops the service only if no newer start has arrived, so a
                // later request that is still downloading keeps it alive.
                stopSelf(startId);
            }
        });
        // If the process is killed, the system does not restart the service, so unfinished
        // downloads are not resumed.
        return START_NOT_STICKY;
    }

    private boolean download(String url, File file) {
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream throws for statuses of 400 and above, which lands in the catch below
            // and deletes the partial file.
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download " + url + " exception:" + e.toString());
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void toast(final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GrDownLoadGameService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
