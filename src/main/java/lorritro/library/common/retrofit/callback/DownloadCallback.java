package lorritro.library.common.retrofit.callback;

import android.os.AsyncTask;

import com.garratra.hearing.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A file download: onStart gets the call before it is sent, onProgress the bytes written so far,
 * onSuccess the file, kept under the app's files folder as download/<last part of the path>.
 */
public class DownloadCallback implements Callback<ResponseBody> {

    public void onStart(Call<ResponseBody> call) {
    }

    public void onProgress(long contentLength, long value) {
    }

    public void onSuccess(Call<ResponseBody> call, File data) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        List<String> segments = call.request().url().pathSegments();
        File file = new File(new File(MyApplication.getContext().getFilesDir(), "download"), segments.get(segments.size() - 1));
        file.getParentFile().mkdirs();
        long total = body.contentLength();
        // The body is read and written off the main thread; progress and the outcome come back on
        // it, as onResponse did.
        new AsyncTask<Void, Long, IOException>() {
            @Override
            protected IOException doInBackground(Void... params) {
                long written = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        written += n;
                        publishProgress(written);
                    }
                } catch (IOException e) {
                    file.delete();
                    return e;
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                onProgress(total, values[0]);
            }

            @Override
            protected void onPostExecute(IOException error) {
                if (error != null) {
                    onFailure(call, error);
                } else {
                    onSuccess(call, file);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** A failed download leaves no file behind and reports nothing. */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
