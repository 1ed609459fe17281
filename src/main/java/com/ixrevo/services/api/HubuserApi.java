/*
 * Declares Retrofit calls for a hub user account: sign-up, login, sign-out, token refresh and
 * password change, plus reads of the hub's patients, their configuration and firmware-upgrade
 * needs, its groups, and a heartbeat post. Every route except loginHubUser sends the JWT in the
 * Authorization header. Where a route names the hub, its id fills {hubEntityId} from a Long named
 * hubUserId, userId or hubEntityId, and the annotation, not the parameter name, decides the
 * binding.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.CentralConfigForPatientsListResponse;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ChangePasswordReq;
import com.ixrevo.services.model.FirmwareVersionListDTO;
import com.ixrevo.services.model.GetGroupsRes;
import com.ixrevo.services.model.GroupResponsibleUpdateReq;
import com.ixrevo.services.model.HubHeartbeatDTO;
import com.ixrevo.services.model.HubLoginReq;
import com.ixrevo.services.model.HubLoginRes;
import com.ixrevo.services.model.HubSignUpReq;
import com.ixrevo.services.model.HubSignUpRes;
import com.ixrevo.services.model.LoginTokenResponseDTO;
import com.ixrevo.services.model.RefreshTokenDTO;
import com.ixrevo.services.model.SafePatientSummaryListRes;
import com.ixrevo.services.model.SignOutTokenDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HubuserApi {








 /**
  * Returns SafePatientSummaryListRes, the same type the family API uses for followed patients, so
  * one parser serves both.
  */
 @GET("hubuser/{hubEntityId}/patients")
    Call<SafePatientSummaryListRes> getHubUserPatients(@Header("Authorization") String jwtToken, @Path("hubEntityId") Long hubUserId);


  /**
   * Sign-up itself requires an Authorization token, so a new hub user is created by a caller that
   * already holds one.
   */
  @POST("hubuser/signup")
  Call<HubSignUpRes> signUpHubUser(@Header("Authorization") String jwtToken, @Body HubSignUpReq signUppReq);



  /**
   * Sends no Authorization header; the HubLoginReq body, here named signUppReq, is all the server
   * receives.
   */
  @POST("hubuser/login")
  Call<HubLoginRes> loginHubUser(@Body HubLoginReq signUppReq);

  /**
   * Void result: only the status code tells whether the hub user was deleted.
   */
  @DELETE("hubuser/{hubEntityId}/delete")
  Call<Void> deleteHubUser(@Header("Authorization") String jwtToken,
                           @Path("hubEntityId") Long hubUserId);


  /**
   * The HubHeartbeatDTO body must be non-null, or Retrofit rejects the call while building the
   * request.
   */
  @POST("hubuser/{hubEntityId}/heartbeat")
  Call<Void> notifyHubHeartbeat(@Header("Authorization") String jwtToken,
                                @Path("hubEntityId") Long hubUserId,
                                @Body HubHeartbeatDTO hubHeartbeatDTO);
  /*
  Central Configuration Schema
   */

  @GET("hubuser/{hubEntityId}/centralConfig/get")
  Call<CentralConfigListResponse> getAllUserConfigForDomain(@Header("Authorization") String jwtToken,
                                                            @Path("hubEntityId") Long hubUserId);

  /*
  Central Configuration Schema - Config for all patients.
   */

  @GET("hubuser/{hubEntityId}/patients/config")
  Call<CentralConfigForPatientsListResponse> getConfigForPatients(@Header("Authorization") String jwtToken,
                                                                  @Path("hubEntityId") Long hubUserId);


  /*
FW Update
- returns the patients of the hub user that need a firmware upgrade.
 */

  @GET("hubuser/{hubEntityId}/patients/firmware/upgrade")
  Call<FirmwareVersionListDTO> getAllPatientsNeedFirmwareUpgrade(@Header("Authorization") String jwtToken,
                                                                 @Path("hubEntityId") Long hubUserId);




    /*
            Change a new matching group ids to the hub users.
     */

  @PATCH("hubuser/{hubEntityId}/group/update")
  Call<Void> updateHubUserGroups(@Header("Authorization") String jwtToken,
                                 @Path("hubEntityId") Long hubEntityId,
                                 @Body GroupResponsibleUpdateReq groupResponsibleUpdateReq);


  /**
   * Posts a SignOutTokenDTO alongside the JWT header; the body must be non-null for the request to
   * be built.
   */
  @POST("hubuser/signout")
  Call<Void> signout(@Header("Authorization") String jwtToken, @Body SignOutTokenDTO signOutTokenDTO);


  /**
   * No hub id appears in the path, so the account is identified only by what the header and the
   * ChangePasswordReq body carry.
   */
  @PATCH("hubuser/password/change")
  Call<Void> changePassword(@Header("Authorization") String jwtToken, @Body ChangePasswordReq changePasswordDTO);


  // groups

  /*
Retrieves all Hub User Groups
 */
  @GET("hubuser/{hubEntityId}/groups")
  Call<GetGroupsRes> getHubUserGroups(@Header("Authorization") String jwtToken,
                                      @Path("hubEntityId") Long userId);

    /*
            Token Management
     */

  @POST("hubuser/refresh")
  Call<LoginTokenResponseDTO> refresh(@Header("Authorization") String jwtToken, @Body RefreshTokenDTO refreshToken);


}
