package com.ixrevo.services.api;

import com.ixrevo.services.model.CreateWebHookReq;
import com.ixrevo.services.model.CreateWebHookRes;
import com.ixrevo.services.model.SubscribableWebhooksResponse;
import com.ixrevo.services.model.UpdateWebHookReq;
import com.ixrevo.services.model.WebhookListResponse;
import com.ixrevo.services.model.WebhookSubscribeReq;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

/**
 * Webhook endpoints keyed by organization. deleteOrgWebhook and updateWebHook take orgId before
 * webhookId, both Long, so swapped arguments compile and target another webhook. testWebHook is
 * the only method not keyed by organization; it takes an alert delivery result id. Subscribing is
 * a PATCH on the organization, not a POST. accessToken goes out unchanged as the Authorization
 * header, and a null path id makes Retrofit throw when the call is built.
 */
public interface WebHookApi {
  /**
   * Creates a WebHook within an organization
   * @param orgId Organization Id (required)
   * @param createWebHookReq WebHook to be created (required)
   * @return Call&lt;CreateWebHookRes&gt;
   */
  @POST("webhook/{orgId}/create")
  Call<CreateWebHookRes> createWebHook(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("orgId") Long orgId, @retrofit2.http.Body CreateWebHookReq createWebHookReq
  );

  /**
   * Deletes webhook from organization
   * Deletes webhook from organization
   * @param orgId Organization Id (required)
   * @param webhookId Webhook Id (required)
   * @return Call&lt;Void&gt;
   */
  @DELETE("webhook/{orgId}/delete/{webhookId}")
  Call<Void> deleteOrgWebhook(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("orgId") Long orgId, @retrofit2.http.Path("webhookId") Long webhookId
  );

  /**
   * Returns all organization&#39;s webhooks
   * Returns all organization&#39;s webhooks
   * @param orgId Organization Id (required)
   * @return Call&lt;WebhookListResponse&gt;
   */
  @GET("webhook/{orgId}/list")
  Call<WebhookListResponse> getOrgWebhooks(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("orgId") Long orgId
  );

  /**
   * Returns all subscribable webhooks for organization
   * Returns all subscribable webhooks for organization
   * @param orgId Organization Id (required)
   * @return Call&lt;SubscribableWebhooksResponse&gt;
   */
  @GET("webhook/{orgId}/subscribables")
  Call<SubscribableWebhooksResponse> listSubscribableWebhooks(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("orgId") Long orgId
  );

  /**
   * Subscribes webhooks for a specific organization
   * @param orgId Organization Id (required)
   * @param webhookSubscribeReq Webhook to be subscribed (required)
   * @return Call&lt;Void&gt;
   */
  @PATCH("webhook/{orgId}/subscribe")
  Call<Void> subscribeWebhooks(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("orgId") Long orgId, @retrofit2.http.Body WebhookSubscribeReq webhookSubscribeReq
  );

  /**
   * Test webhook endpoint
   * @param alertDeliveryResultId Alert delivery result id (required)
   * @return Call&lt;Void&gt;
   */
  @POST("webhook/test/{alertDeliveryResultId}")
  Call<Void> testWebHook(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("alertDeliveryResultId") Long alertDeliveryResultId
  );

  /**
   * Updates webhook
   * Updates webhook
   * @param orgId Organization Id (required)
   * @param webhookId Webhook Id (required)
   * @param updateWebHookReq Webhook that should be updated (required)
   * @return Call&lt;Void&gt;
   */
  @PATCH("webhook/{orgId}/update/{webhookId}")
  Call<Void> updateWebHook(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("orgId") Long orgId, @retrofit2.http.Path("webhookId") Long webhookId, @retrofit2.http.Body UpdateWebHookReq updateWebHookReq
  );

}
