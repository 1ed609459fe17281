/*
 * Declares Retrofit endpoints for admin work on organizations, clinic users, daily tips, alert
 * configurations, one-time passwords and push notifications. Retrofit turns each method into a
 * Call that sends nothing until the caller executes or enqueues it, and each Call runs only once.
 * Every endpoint takes the caller's key as the Authorization header. Each path placeholder is
 * filled from the matching @Path argument and resolved against the base URL of the Retrofit
 * instance that builds this interface.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.AdditionalNotificationReq;
import com.ixrevo.services.model.AlertEngineConfigListRes;
import com.ixrevo.services.model.ClinicOrganizationListRes;
import com.ixrevo.services.model.CoreClinicUserDTO;
import com.ixrevo.services.model.CreateClinicUserDTO;
import com.ixrevo.services.model.DailyTipCreateReq;
import com.ixrevo.services.model.DailyTipCreateRes;
import com.ixrevo.services.model.DailyTipUpdateReq;
import com.ixrevo.services.model.DashAdminNotificationReq;
import com.ixrevo.services.model.OneTimePassRes;
import com.ixrevo.services.model.SafeClinicUserExtendedListDTO;
import com.ixrevo.services.model.SafeEventConfigListDTO;
import com.ixrevo.services.model.UpdateClinicUserEmailReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdminApi {

    /**
     * A POST with no body: only the Authorization header is sent.
     */
    @POST("admin/org/all")
    Call<ClinicOrganizationListRes> getAllOrgs(@Header("Authorization") String clinicUserKey);

    @GET("admin/all")
    Call<SafeClinicUserExtendedListDTO> getExtendedUsers(@Header("Authorization") String clinicUserKey);

    /**
     * Call<Void> endpoints have no response body, so success is judged from the HTTP status alone.
     */
    @DELETE("admin/{clinicUserId}/delete")
    Call<Void> deleteAdminClinicUser(@Header("Authorization") String clinicUserKey, @Path("clinicUserId") Long clinicUserId);

    @GET("admin/{clinicUserId}")
    Call<CoreClinicUserDTO> getUser(@Header("Authorization") String clinicUserKey, @Path("clinicUserId") Long clinicUserId);

    /**
     * The PATCH changes only the email and returns the updated user record.
     */
    @PATCH("admin/{clinicUserId}/email/change")
    Call<CoreClinicUserDTO> updateClinicUserEmail(@Header("Authorization") String clinicUserKey, @Path("clinicUserId") Long clinicUserId,
                                                  @Body UpdateClinicUserEmailReq req);

    @POST("admin/signup")
    Call<CoreClinicUserDTO> createSuperUser(@Header("Authorization") String clinicUserKey, @Body CreateClinicUserDTO createClinicUserDTO);

    /**
     * Creating a tip returns a response object, while the update below returns no body; both are
     * keyed by the clinic user id.
     */
    @POST("admin/{clinicUserId}/daily/tip")
    Call<DailyTipCreateRes> createPredefinedDailyTip(@Header("Authorization") String clinicUserKey, @Path("clinicUserId") Long clinicUserId,
                          @Body DailyTipCreateReq dailyTipCreateReq);

    @PATCH("admin/{clinicUserId}/daily/tip/update")
    Call<Void> updatePredefinedDailyTip(@Header("Authorization") String clinicUserKey, @Path("clinicUserId") Long clinicUserId,
                          @Body DailyTipUpdateReq dailyTipUpdateReq);

    /**
     * includeJobs is sent as a query parameter, and Retrofit leaves it out of the URL when the
     * argument is null. Both config lists are keyed by organization id, unlike the user-keyed
     * endpoints around them.
     */
    @GET("admin/{orgId}/alert/notification/config")
    Call<SafeEventConfigListDTO> getListOfAllAlertNotificationConfigsForOrganization(@Header("Authorization") String clinicUserKey,
                                                                                     @Path("orgId") Long orgId,
                                                                                     @Query("includeJobs") Boolean includeJob);

    @GET("admin/{orgId}/alert/engine/config")
    Call<AlertEngineConfigListRes> getListOfAllAlertEngineConfigsForOrganization(@Header("Authorization") String clinicUserKey,
                                                                                 @Path("orgId") Long orgId,
                          @Query("includeJobs") Boolean includeJob);

    @POST("admin/{clinicUserId}/alert/notification/additional")
    Call<Void> createAdditionalNotification(@Header("Authorization") String clinicUserKey,
                                            @Path("clinicUserId") Long clinicUserId,
                                            @Body AdditionalNotificationReq req);

    /**
     * Fetching the latest one-time password is a POST, with the entity id as a second path segment
     * after the clinic user id.
     */
    @POST("admin/{clinicUserId}/otp/{entityId}")
    Call<OneTimePassRes> getLatestOtpForEntityId(@Header("Authorization") String clinicUserKey,
                                                 @Path("clinicUserId") Long clinicUserId,
                                                 @Path("entityId") Long entityId);

    /**
     * Both ids go into the path, and the notification content is sent in the request body.
     */
    @POST("admin/{clinicUserId}/push/{entityId}")
    Call<Void> pushAdminNotification(@Header("Authorization") String clinicUserKey,
                                     @Path("clinicUserId") Long clinicUserId,
                                     @Path("entityId") Long entityId,
                                     @Body DashAdminNotificationReq req);
}
