package com.ixrevo.services.api.invoker.auth;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;

import org.apache.oltu.oauth2.client.HttpClient;
import org.apache.oltu.oauth2.client.OAuthClient;
import org.apache.oltu.oauth2.client.request.OAuthClientRequest;
import org.apache.oltu.oauth2.client.request.OAuthClientRequest.AuthenticationRequestBuilder;
import org.apache.oltu.oauth2.client.request.OAuthClientRequest.TokenRequestBuilder;
import org.apache.oltu.oauth2.client.response.OAuthClientResponse;
import org.apache.oltu.oauth2.client.response.OAuthClientResponseFactory;
import org.apache.oltu.oauth2.client.response.OAuthJSONAccessTokenResponse;
import org.apache.oltu.oauth2.common.exception.OAuthProblemException;
import org.apache.oltu.oauth2.common.exception.OAuthSystemException;
import org.apache.oltu.oauth2.common.token.BasicOAuthToken;

/**
 * Sends "Authorization: Bearer" with every request that has no Authorization header yet. When no
 * access token is known, or the server answers 401 to the current one, a token is requested from
 * the token endpoint described by the token request builder, and the registered listener is told
 * about it.
 */
public class OAuth implements Interceptor {

  /**
   * Told about every access token obtained from the token endpoint.
   */
  public interface AccessTokenListener {
    void notify(BasicOAuthToken token);
  }

  private volatile String accessToken;
  private final OAuthClient oauthClient;

  private final TokenRequestBuilder tokenRequestBuilder;
  private final AuthenticationRequestBuilder authenticationRequestBuilder;

  private AccessTokenListener accessTokenListener;

  /**
   * @param client used for the token requests; it must not carry this interceptor
   */
  public OAuth(OkHttpClient client, TokenRequestBuilder tokenRequestBuilder,
               AuthenticationRequestBuilder authenticationRequestBuilder) {
    this.oauthClient = new OAuthClient(new OkHttpOAuthClient(client));
    this.tokenRequestBuilder = tokenRequestBuilder;
    this.authenticationRequestBuilder = authenticationRequestBuilder;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // A request that already carries credentials is left alone.
    if (request.header("Authorization") != null) {
      return chain.proceed(request);
    }

    if (getAccessToken() == null) {
      updateAccessToken(null);
    }
    String requestAccessToken = getAccessToken();
    if (requestAccessToken == null) {
      return chain.proceed(request);
    }

    Response response = chain.proceed(withToken(request, requestAccessToken));
    // An expired or revoked token is replaced once and the request repeated with the new one.
    if (response.code() == 401) {
      boolean updated;
      try {
        updated = updateAccessToken(requestAccessToken);
      } catch (IOException e) {
        response.close();
        throw e;
      }
      if (updated) {
        response.close();
        return chain.proceed(withToken(request, getAccessToken()));
      }
    }
    return response;
  }

  private Request withToken(Request request, String token) {
    return request.newBuilder().addHeader("Authorization", "Bearer " + token).build();
  }

  /**
   * Requests a new token unless another thread has already replaced requestAccessToken. Returns
   * true when a token other than requestAccessToken is now set.
   */
  public synchronized boolean updateAccessToken(String requestAccessToken) throws IOException {
    if (getAccessToken() == null || getAccessToken().equals(requestAccessToken)) {
      try {
        OAuthJSONAccessTokenResponse response =
            oauthClient.accessToken(tokenRequestBuilder.buildBodyMessage());
        if (response != null && response.getAccessToken() != null) {
          setAccessToken(response.getAccessToken());
          if (accessTokenListener != null) {
            accessTokenListener.notify((BasicOAuthToken) response.getOAuthToken());
          }
        }
      } catch (OAuthSystemException | OAuthProblemException e) {
        throw new IOException(e);
      }
    }
    return getAccessToken() != null && !getAccessToken().equals(requestAccessToken);
  }

  public void registerAccessTokenListener(AccessTokenListener accessTokenListener) {
    this.accessTokenListener = accessTokenListener;
  }

  public synchronized String getAccessToken() {
    return accessToken;
  }

  public synchronized void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public TokenRequestBuilder getTokenRequestBuilder() {
    return tokenRequestBuilder;
  }

  public AuthenticationRequestBuilder getAuthenticationRequestBuilder() {
    return authenticationRequestBuilder;
  }

  /**
   * Carries the token endpoint calls of the OAuth client over OkHttp.
   */
  private static class OkHttpOAuthClient implements HttpClient {
    private final OkHttpClient client;

    OkHttpOAuthClient(OkHttpClient client) {
      this.client = client;
    }

    @Override
    public <T extends OAuthClientResponse> T execute(OAuthClientRequest request, Map<String, String> headers,
        String requestMethod, Class<T> responseClass) throws OAuthSystemException, OAuthProblemException {
      MediaType mediaType = MediaType.parse("application/json");
      Request.Builder requestBuilder = new Request.Builder().url(request.getLocationUri());
      if (headers != null) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
          if (entry.getKey().equalsIgnoreCase("Content-Type")) {
            mediaType = MediaType.parse(entry.getValue());
          } else {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
          }
        }
      }
      RequestBody body = request.getBody() != null ? RequestBody.create(mediaType, request.getBody()) : null;
      requestBuilder.method(requestMethod, body);

      try (Response response = client.newCall(requestBuilder.build()).execute()) {
        MediaType contentType = response.body().contentType();
        return OAuthClientResponseFactory.createCustomResponse(
            response.body().string(),
            contentType != null ? contentType.toString() : null,
            response.code(),
            response.headers().toMultimap(),
            responseClass);
      } catch (IOException e) {
        throw new OAuthSystemException(e);
      }
    }

    @Override
    public void shutdown() {
      // The OkHttp client is shared and closed by its owner.
    }
  }
}
