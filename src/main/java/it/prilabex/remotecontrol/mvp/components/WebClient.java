package it.prilabex.remotecontrol.mvp.components;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the heater cloud.
 */
public class WebClient {
    /**
     * System property that holds the cloud's base URL, so a run or a test can point the app at
     * another server, such as the stand-in under stubs/.
     */
    public static final String BASE_URL_PROPERTY = "cloud.base.url";
    private static final String DEFAULT_BASE_URL = "https://heaters.example/";

    /**
     * Only @Expose fields travel, so back references such as Program's table stay out of the JSON.
     */
    static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build();
    }
}
