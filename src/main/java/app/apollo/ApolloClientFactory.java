/*
 * Builds an ApolloClient for the fixed GraphQL server, backed by an OkHttp client that stamps
 * every outgoing request with an Authorization bearer header built from the token given at
 * creation.
 */
package app.apollo;

import com.apollographql.apollo.ApolloClient;

import ke.me.njesh.ericore.lib.network.ServerAddress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ApolloClientFactory {

    /**
     * The token is captured once, so callers need a new client from this method after it changes.
     * A fresh OkHttpClient is built on every call.
     */
    public static final ApolloClient createApolloClient(final String apiToken) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
                      @Override
                      public Response intercept(Interceptor.Chain chain) throws IOException {
                          Request request = chain
                                .request();
                          Request.Builder requestBuilder = request
                                .newBuilder();
                          requestBuilder.method(request.method(), request.body());
                          // header() replaces any Authorization value already on the request
                          // instead of adding a second one.
                          requestBuilder.header("Authorization", "Bearer " + apiToken);
                          return chain.proceed(requestBuilder.build());
                      }
                  });

        OkHttpClient client = builder.build();
        ApolloClient.Builder apolloBuilder;
        apolloBuilder = ApolloClient.builder();
        apolloBuilder.serverUrl(ServerAddress.of("https://graphql.shop.example"));
        apolloBuilder.okHttpClient(client);
        ApolloClient apolloClient = apolloBuilder
                .build();
        return apolloClient;
    }
}
