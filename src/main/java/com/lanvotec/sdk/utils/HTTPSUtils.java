/*
 * Runs one HTTP GET off the main thread and reports the outcome back on the main thread. HttpGet
 * hands the request to ThreadUtils.runInThread, reads the body there, then posts the listener call
 * through ThreadUtils.runInUIThread.
 */
package com.lanvotec.sdk.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPSUtils {
    public interface OnResponseListener
    {
        /**
         * r is true only for a 200 reply, and rspdata then holds the body; otherwise rspdata is
         * "HTTP " plus the code, or the exception text.
         */
        void OnResponse(boolean r, String rspdata);
    }

    /**
     * Fetches the URL on a worker thread. The listener is answered on the UI thread: true with the
     * body for a 200 reply, false with the reason for any other reply or failure.
     */
    public static void HttpGet(final String url, final OnResponseListener listener)
    {
        ThreadUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                boolean r = false;
                String rspdata;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // A connect or read timeout after ten seconds throws, so it ends up as a false
                    // reply carrying the exception text.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK)
                    {
                        StringBuilder body = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        // readLine drops line endings, so each line gets '\n' appended again: a
                        // body "a\r\nb" comes back as "a\nb\n".
                        for (String line; (line = reader.readLine()) != null; ) body.append(line).append('\n');
                        reader.close();
                        rspdata = body.toString();
                        r = true;
                    }
                    else
                    {
                        rspdata = "HTTP " + code;
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    rspdata = e.toString();
                }
                // r and rspdata are assigned more than once, so final copies are needed for the
                // anonymous Runnable to capture them.
                final boolean _r = r;
                final String _rspdata = rspdata;
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnResponse(_r, _rspdata);
                    }
                });
            }
        });
    }
}
