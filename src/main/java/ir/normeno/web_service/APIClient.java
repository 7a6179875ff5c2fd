/*
 * Builds a Retrofit client for one API version, whose base URL is AppConfig's services URL
 * followed by "v<version>/". The OkHttp client gets a logging interceptor with its level chosen
 * through a runType passed to AppConfig, and optionally a 30-second read timeout. Replies are
 * parsed by the Gson converter. getClient is the same build with the default timeout.
 */
package ir.normeno.web_service;

import ir.normeno.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Two callbacks that give one value for a real run and one for a mock run; an instance goes to
     * AppConfig.runProductType to pick between them.
     */
    public interface runType<T>{
        T runOnReal();
        T runOnMock();
    }
    public static Retrofit getClient(int version) {
       return getExtendedTimeoutClient( version, false);

    }

    public static Retrofit getExtendedTimeoutClient(int version, boolean extrendedTimeout) {
        final Map<String, Retrofit> clients = new HashMap<>();


        // For example, version 2 gives "v2", so the base URL ends in "v2/"; Retrofit requires the
        // trailing slash and resolves relative @POST paths beneath it.
        String sVer = "v" + String.valueOf(version);
        Retrofit retrofit;
        if (!clients.containsKey(sVer)) {


            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Full body logging on mock builds, none on real builds
            interceptor.setLevel(AppConfig.runProductType( new runType<HttpLoggingInterceptor.Level>() {
                @Override
                public HttpLoggingInterceptor.Level runOnMock() {
                    return HttpLoggingInterceptor.Level.BODY;
                }

                @Override
                public HttpLoggingInterceptor.Level runOnReal() {
                    return HttpLoggingInterceptor.Level.NONE;
                }
            }) );
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder()
                    .addInterceptor(interceptor);
            // When the flag is false, OkHttp's default read timeout stays in place.
            if (extrendedTimeout) {
                clientBuilder.readTimeout(30, TimeUnit.SECONDS);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getBaseUrlServices() + sVer + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(clientBuilder.build())
                    .build();
            clients.put(sVer, retrofit);

        } else {
            retrofit = clients.get(sVer);
        }

        return retrofit;
    }
}
