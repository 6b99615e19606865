/*
 * Downloads the text at a URL on a background thread. Then, on the main thread, it stores a
 * successful result in Utils.json and hands the result to the listener, or null on failure.
 */
package com.melletix.brosserchina;

import android.os.AsyncTask;

import com.melletix.brosserchina.utils.Utils;

import java.io.IOException;
import java.net.URL;

public class JsonTask extends AsyncTask<Void, Void, String> {
    private final OnFinishedListener listener;
    private final String url;

    public JsonTask(OnFinishedListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // A malformed URL raises MalformedURLException, which is an IOException, so it also
            // ends as null.
            return Utils.read(new URL(url).openStream());
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            Utils.json = result;
        }
        listener.onFinished(result);
    }
}
