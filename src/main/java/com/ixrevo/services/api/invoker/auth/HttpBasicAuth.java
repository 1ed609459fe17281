package com.ixrevo.services.api.invoker.auth;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds HTTP basic credentials to requests that carry no Authorization header yet. Nothing is
 * added until both the username and the password are set.
 */
public class HttpBasicAuth implements Interceptor {

  private String username;
  private String password;

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setCredentials(String username, String password) {
    this.username = username;
    this.password = password;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    if (request.header("Authorization") == null && username != null && password != null) {
      request = request.newBuilder()
          .addHeader("Authorization", Credentials.basic(username, password))
          .build();
    }
    return chain.proceed(request);
  }
}
