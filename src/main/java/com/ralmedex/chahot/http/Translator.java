/*
 * Sends text to the Microsoft Translator v3 translate endpoint and reports the outcome
 * asynchronously. forLanguage sets the shared target URL and returns the single instance, and
 * translate must come after it. translate posts the text as JSON through the ApiClient OkHttp
 * client. Both success and error hand back the caller's json and text unchanged.
 */
package com.ralmedex.chahot.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralmedex.chahot.util.RandomUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Translator {

    /**
     * Static and rebuilt on every forLanguage call, so every holder of the singleton shares the
     * most recently chosen target language.
     */
    private static HttpUrl baseUrl;

    private static Translator instance;
    OkHttpClient client = ApiClient.getOkHttpClient();

    private TranslateCallback callback;
    public interface TranslateCallback {
        void success(String result, String json, String text);

        void error(String message, String json, String text);
    }

    private Translator() {}

    public static Translator forLanguage(String toLanguage) {
        baseUrl = new HttpUrl.Builder()
                .scheme("https")
                .host("api.cognitive.microsofttranslator.com")
                .addPathSegments("/translate")
                .addQueryParameter("api-version", "3.0")
                .addQueryParameter("to", toLanguage)
                .build();
        // Created once; later calls reuse it and only replace the URL.
        if (instance == null) {
            instance = new Translator();
        }
        return instance;
    }
    public void translate(TranslateCallback callback, String text, String json) {
        this.callback = callback;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), RandomUtils.toRequestJson(text));
        // The URL is read when the request is built, so a later forLanguage call does not retarget
        // a request already enqueued.
        Request request = new Request.Builder()
                .url(baseUrl)
                .post(requestBody)
                .header("Ocp-Apim-Subscription-Key", "YOUR_SUBSCRIPTION_KEY")
                .header("Content-type", "application/json")
                .build();

        // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread, so
        // receivers must switch threads before touching UI.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.error("Translation failure", json, text);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed for error responses
                // too.
                String data = response.body().string();
                // An error status (a refused key, an exceeded quota) is a failure, whatever its body.
                if (!response.isSuccessful()) {
                    callback.error("Translation failure", json, text);
                    return;
                }

                JsonElement jsonElement = new JsonParser().parse(data);
                Gson gson = new GsonBuilder().setPrettyPrinting().create();

                Log.e("tagggggg", gson.toJson(jsonElement));

                // Parsing and re-serializing only pretty-prints the reply, so the caller receives
                // the whole response tree rather than an extracted translation.
                callback.success(gson.toJson(jsonElement), json, text);
            }
        });
    }

}
