/*
 * Builds Retrofit clients for the local base address and decodes JSON with Gson, which maps
 * camelCase fields to snake_case keys, so lastFour reads last_four. Each getClient call builds a
 * fresh instance. makeJSONRequestBody turns a JSONObject into a request body.
 */
package com.jalnoria.eber.driver.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONObject;

public class ApiClient {
    private static final String BASE_URL = "http://127.0.0.1:8000/";

    public static Retrofit getClient() {
        // Answers are handed to the main thread, where the screen's state lives.
        return new Retrofit.Builder().baseUrl(BASE_URL)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build();
    }

    public static RequestBody makeJSONRequestBody(JSONObject jsonObject) {
        // Sends the object's compact JSON text with the application/json media type.
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }
}
