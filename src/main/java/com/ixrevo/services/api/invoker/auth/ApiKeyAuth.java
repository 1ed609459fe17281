package com.ixrevo.services.api.invoker.auth;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an API key with every request, either as a query parameter or as a header. Nothing is
 * added while the key is null.
 */
public class ApiKeyAuth implements Interceptor {
  private final String location;
  private final String paramName;

  private String apiKey;

  /**
   * @param location "query" or "header"
   * @param paramName name of the query parameter or header that carries the key
   */
  public ApiKeyAuth(String location, String paramName) {
    this.location = location;
    this.paramName = paramName;
  }

  public String getLocation() {
    return location;
  }

  public String getParamName() {
    return paramName;
  }

  public String getApiKey() {
    return apiKey;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    if (apiKey == null) {
      return chain.proceed(request);
    }
    if ("query".equals(location)) {
      HttpUrl url = request.url().newBuilder().addQueryParameter(paramName, apiKey).build();
      request = request.newBuilder().url(url).build();
    } else if ("header".equals(location)) {
      request = request.newBuilder().addHeader(paramName, apiKey).build();
    }
    return chain.proceed(request);
  }
}
