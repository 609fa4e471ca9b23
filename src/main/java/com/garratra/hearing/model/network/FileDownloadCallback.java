/*
 * Saves a Retrofit response body to a file on a background thread and reports progress, success
 * and failure through overridable hooks. onResponse either starts the write or, for a non-2xx
 * reply, reports failure at once. The write runs in an AsyncTask whose progress and result
 * callbacks reach the hooks on the main thread. onFinish waits until the background write ends, so
 * it follows onDownloaded or onFailed.
 */
package com.garratra.hearing.model.network;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.garratra.hearing.util.AppConstants;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a successful body to AppConstants.CACHE_DIR under the last URL segment. Subclasses
 * override the empty hooks. onFinish runs once after success, a failed write, a non-2xx reply or a
 * call failure.
 */
public class FileDownloadCallback implements Callback<ResponseBody> {

    private static final String TAG = "DownCallback";

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // onFinish is not called here; onPostExecute calls it once the write completes.
            startDownload(response.body(), getFileName(response));
        } else {
            // HTTP errors go to onFailed, not onCallFailure, which only sees transport failures.
            onFailed();
            onFinish();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onCallFailure(call, t);
        onFinish();
    }

    /**
     * totalByte is the body's contentLength, which OkHttp reports as -1 when the length is
     * unknown.
     */
    public void onProgress(long totalByte, long currentByte) {

    }

    public void onDownloaded(File file) {

    }

    public void onFailed() {

    }

    public void onCallFailure(Call<ResponseBody> call, Throwable t) {

    }

    public void onFinish() {

    }

    private String getFileName(Response<ResponseBody> response) {
        String url = response.raw().newBuilder().build().request().url().toString();
        String[] paths = url.split("/");
        return paths[paths.length - 1];
    }

    private void startDownload(ResponseBody responseBody, String filename) {
        AsyncTask<Void, Long, File> downloadFile = new AsyncTask<Void, Long, File>() {
            @Override
            protected File doInBackground(Void... params) {
                File file;
                try {
                    // CACHE_DIR is joined directly to the name, so it must end with a path
                    // separator.
                    new File(AppConstants.CACHE_DIR).mkdirs();
                    file = new File(AppConstants.CACHE_DIR + filename);
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        byte[] fileReader = new byte[4096];
                        long fileSize = responseBody.contentLength(), fileSizeDownloaded = 0;
                        inputStream = responseBody.byteStream();
                        outputStream = new FileOutputStream(file);
                        while (true) {
                            int read = inputStream.read(fileReader);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(fileReader, 0, read);
                            fileSizeDownloaded += read;
                            // Progress is published after every chunk of up to 4096 bytes and
                            // arrives in onProgressUpdate as total, then downloaded so far.
                            publishProgress(fileSize, fileSizeDownloaded);
                        }
                        outputStream.flush();
                    } catch (IOException e) {
                        // Returning null routes to onFailed in onPostExecute; a partly written
                        // file may remain in CACHE_DIR.
                        return null;
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                } catch (IOException e) {
                    // Catches failures thrown while closing the streams in the finally block; they
                    // also produce a null result.
                    return null;
                }
                return file;
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                onProgress(values[0], values[1]);
            }

            @Override
            protected void onPostExecute(File result) {
                super.onPostExecute(result);
                if (result != null) {
                    onDownloaded(result);
                } else {
                    onFailed();
                }
                onFinish();
            }
        };
        // execute runs the task on AsyncTask's default serial executor, so it waits behind other
        // AsyncTasks started the same way.
        downloadFile.execute();
    }
}
