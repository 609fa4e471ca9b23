package lorritro.library.common.retrofit.interceptor;

import java.io.IOException;

import lorritro.library.common.util.LogUtil;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request as it goes out and the answer's status (the debug log). */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        LogUtil.d(request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.nanoTime() - start) / 1_000_000 + " ms)");
        return response;
    }
}
