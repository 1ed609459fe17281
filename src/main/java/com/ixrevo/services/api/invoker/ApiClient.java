/*
 * Builds and configures the Retrofit machinery that the service interfaces run on: an
 * OkHttpClient.Builder with logging and timeouts, a Retrofit.Builder holding the base URL and
 * converters, and an insertion-ordered map of named authorization interceptors. Every constructor
 * reaches createDefaultAdapter, and createService then turns an interface such as UserApi into a
 * working client from the current builders. The auth setters search that map and change only the
 * first interceptor of the matching kind, so they do nothing until addAuthorization has registered
 * one.
 */
package com.ixrevo.services.api.invoker;

import com.ixrevo.services.api.invoker.auth.ApiKeyAuth;
import com.ixrevo.services.api.invoker.auth.HttpBasicAuth;
import com.ixrevo.services.api.invoker.auth.OAuth;

import java.text.DateFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.oltu.oauth2.client.request.OAuthClientRequest;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
  /**
   * Static, so one handler serves every ApiClient; it is read on each log message, so it can be
   * set or cleared after clients exist.
   */
  public static Function1<String, Void> logHandler;

  /**
   * Insertion order matters: the setters below act on the first matching interceptor in the order
   * entries were added.
   */
  private Map<String, Interceptor> apiAuthorizations;
  private OkHttpClient.Builder okBuilder;
  private Retrofit.Builder adapterBuilder;
  private String baseUrl = "http://localhost:5000/safebeing/api/v1.0";
  private JSON json;

  public ApiClient() {
    apiAuthorizations = new LinkedHashMap<String, Interceptor>();
    createDefaultAdapter(30);
  }

  public ApiClient(String[] authNames) {
    this();
    for(String authName : authNames) {
      // Throws on the first element, so only an empty array constructs successfully; the map
      // starts empty, so no name can be found.
      throw new RuntimeException("auth name \"" + authName + "\" not found in available auth names");
    }
  }

  public ApiClient(String basePath) {
    this.baseUrl = basePath;
    apiAuthorizations = new LinkedHashMap<String, Interceptor>();
    createDefaultAdapter(30);
  }

  public ApiClient(String basePath, long timeoutSeconds) {
    this.baseUrl = basePath;
    apiAuthorizations = new LinkedHashMap<String, Interceptor>();
    createDefaultAdapter(timeoutSeconds);
  }
  
  public ApiClient(String basePath, String apiKey) {
    this(basePath);
    setApiKey(apiKey);
  }
  
  public ApiClient(String basePath, String username, String password) { 
    this(basePath);
    setCredentials(username, password);
  }

  public ApiClient(String basePath, String clientId, String clientSecret, String username, String password) {
      this(basePath);
      // getTokenEndPoint returns null while no OAuth interceptor is registered, and in that case
      // these credentials are not stored anywhere.
      OAuthClientRequest.TokenRequestBuilder tokenEndPoint = getTokenEndPoint();
      if (tokenEndPoint != null) {
        tokenEndPoint.setClientId(clientId).setClientSecret(clientSecret).setUsername(username).setPassword(password);
      }
  }
  
  public void createDefaultAdapter(long timeoutSeconds) {
    HttpLoggingInterceptor.Logger logger = message -> {
      // The handler is looked up per message rather than captured, and a null handler silently
      // discards the line.
      Function1<String, Void> handler = logHandler;
      if (handler == null) return;

      handler.invoke(message);
    };

    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger);
    // BODY level logs headers and full request and response bodies of every call.
    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
    // keep access tokens out of the log output
    logging.redactHeader("Authorization");

    json = new JSON();
    okBuilder = new OkHttpClient.Builder()
        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
    
    // Retrofit rejects a base URL whose path lacks a trailing slash; the slash also makes relative
    // paths such as "user/5" append after "v1.0" instead of replacing that last segment.
    if(!baseUrl.endsWith("/"))
      baseUrl = baseUrl + "/";

    // The base URL is fixed into this builder here; setBaseUrl later only changes the field, which
    // reaches the builder only if createDefaultAdapter runs again. Converter factories are
    // consulted in the order added, so the empty-body factory is tried before the scalar and Gson
    // ones.
    adapterBuilder = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okBuilder.build())
        .addConverterFactory(NullOnEmptyConverterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonCustomConverterFactory.create(this.json.getGson()));
  }

  public <S> S createService(Class<S> serviceClass) {
    // Builds a fresh OkHttpClient from okBuilder on every call, so interceptors added before this
    // call are included, while services created earlier keep the client they were built with.
    return adapterBuilder.client(okBuilder.build()).build().create(serviceClass);
  }

  public ApiClient setDateFormat(DateFormat dateFormat) {
    this.json.setDateFormat(dateFormat);
    return this;
  }

  public ApiClient setSqlDateFormat(DateFormat dateFormat) {
    this.json.setSqlDateFormat(dateFormat);
    return this;
  }
  
  public ApiClient setApiKey(String apiKey) {
    for(Interceptor auth : apiAuthorizations.values()) {
      if (auth instanceof ApiKeyAuth) {
        ApiKeyAuth apiKeyAuth = (ApiKeyAuth) auth;
        apiKeyAuth.setApiKey(apiKey);
        return this;
      }
    }
    return this;
  }
  
  public ApiClient setCredentials(String username, String password) {
    // Per entry, HttpBasicAuth is checked before OAuth; the first entry of either kind receives
    // the credentials and the loop stops.
    for(Interceptor auth : apiAuthorizations.values()) {
      if (auth instanceof HttpBasicAuth) {
        HttpBasicAuth basicAuth = (HttpBasicAuth) auth;
        basicAuth.setCredentials(username, password);
        return this;
      }
      if (auth instanceof OAuth) {
        OAuth oauth = (OAuth) auth;
        oauth.getTokenRequestBuilder().setUsername(username).setPassword(password);
        return this;
      }
    }
    return this;
  }

  public OAuthClientRequest.TokenRequestBuilder getTokenEndPoint() {
    for(Interceptor apiAuth : apiAuthorizations.values()) {
      if (apiAuth instanceof OAuth) {
          OAuth oauth = (OAuth) apiAuth;
          return oauth.getTokenRequestBuilder();
      }
    }
    return null;
  }

  public OAuthClientRequest.AuthenticationRequestBuilder getAuthorizationEndPoint() {
    for(Interceptor apiAuth : apiAuthorizations.values()) {
      if (apiAuth instanceof OAuth) {
        OAuth oauth = (OAuth) apiAuth;
        return oauth.getAuthenticationRequestBuilder();
      }
    }
    return null;
  }

  public ApiClient setAccessToken(String accessToken) {
    for(Interceptor auth : apiAuthorizations.values()) {
      if (auth instanceof OAuth) {
        ((OAuth) auth).setAccessToken(accessToken);
        return this;
      }
    }
    return this;
  }

  public ApiClient configureAuthorizationFlow(String clientId, String clientSecret, String redirectURI) {
    for(Interceptor auth : apiAuthorizations.values()) {
      if (auth instanceof OAuth) {
        OAuth oauth = (OAuth) auth;
        oauth.getTokenRequestBuilder()
          .setClientId(clientId)
          .setClientSecret(clientSecret)
          .setRedirectURI(redirectURI);
        oauth.getAuthenticationRequestBuilder()
          .setClientId(clientId)
          .setRedirectURI(redirectURI);
        return this;
      }
    }
    return this;
  }

  /**
   * Registers an access token listener on the first OAuth authorization
   */
  public ApiClient registerAccessTokenListener(OAuth.AccessTokenListener accessTokenListener) {
      for(Interceptor auth : apiAuthorizations.values()) {
        if (auth instanceof OAuth) {
          OAuth oauth = (OAuth) auth;
          oauth.registerAccessTokenListener(accessTokenListener);
          return this;
        }
      }
      return this;
    }

  /**
   * Adds an authorization to be used by the client
   */
  public ApiClient addAuthorization(String authName, Interceptor authorization) {
    // Duplicate names throw; the interceptor also goes onto okBuilder, so it takes effect for
    // services created afterwards through createService.
    if (apiAuthorizations.containsKey(authName)) {
      throw new RuntimeException("auth name \"" + authName + "\" already in api authorizations");
    }
    apiAuthorizations.put(authName, authorization);
    okBuilder.addInterceptor(authorization);
    return this;
  }

  public Map<String, Interceptor> getApiAuthorizations() {
    return apiAuthorizations;
  }

  public ApiClient setApiAuthorizations(Map<String, Interceptor> apiAuthorizations) {
    // Replaces only the map; interceptors already added to okBuilder stay there.
    this.apiAuthorizations = apiAuthorizations;
    return this;
  }

  public void setBaseUrl(String basePath) {
    this.baseUrl = basePath;
  }

  public Retrofit.Builder getAdapterBuilder() {
    return adapterBuilder;
  }

  public ApiClient setAdapterBuilder(Retrofit.Builder adapterBuilder) {
    this.adapterBuilder = adapterBuilder;
    return this;
  }


  public OkHttpClient.Builder getOkBuilder() {
    return okBuilder;
  }

  public void addAuthsToOkBuilder(OkHttpClient.Builder okBuilder) {
    // Appends every registered interceptor in map order; calling this twice on one builder adds
    // each one twice.
    for(Interceptor apiAuthorization : apiAuthorizations.values()) {
      okBuilder.addInterceptor(apiAuthorization);
    }
  }
  
  /**
   * Clones the given client's builder and adds the auth interceptors to it
   * @param okClient An instance of OK HTTP client
   */
  public void configureFromOkclient(OkHttpClient okClient) {
    // The logging interceptor and timeouts from createDefaultAdapter are not carried over; the new
    // builder has whatever the given client had, plus the auth interceptors.
    this.okBuilder = okClient.newBuilder();
    addAuthsToOkBuilder(this.okBuilder);
  }
}
