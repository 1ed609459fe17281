/*
 * Declares authenticated Retrofit POSTs that set up a sandbox organization and what it contains.
 * createSandBoxOrganization takes no orgId, while the other three each address an organization
 * through the orgId path value, so that organization must exist before they are called.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.CreateSandBoxEntitiesReq;
import com.ixrevo.services.model.CreateSandBoxOrganizationReq;
import com.ixrevo.services.model.CreateSandBoxOrganizationRes;
import com.ixrevo.services.model.ExternalClinicUserDTO;
import com.ixrevo.services.model.SandBoxConfigDataReq;
import com.ixrevo.services.model.SandBoxExternalUserReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SandBoxApi {
    /**
     * Returns the created external user as ExternalClinicUserDTO, while the entity and data config
     * calls below return only a status.
     */
    @POST("sandbox/{orgId}/external/signup")
    Call<ExternalClinicUserDTO> createExternalAdmin(
            @Header("Authorization") String authHeader,
            @Path("orgId") Long orgId,
            @Body SandBoxExternalUserReq request
    );

    @POST("sandbox/{orgId}/create/entities")
    Call<Void> createSandBoxEntities(
            @Header("Authorization") String authHeader,
            @Path("orgId") Long orgId,
            @Body CreateSandBoxEntitiesReq request
    );

    @POST("sandbox/{orgId}/data/config")
    Call<Void> configGenerateDataJobsForSandBox(
            @Header("Authorization") String authHeader,
            @Path("orgId") Long orgId,
            @Body SandBoxConfigDataReq request
    );

    @POST("sandbox")
    Call<CreateSandBoxOrganizationRes> createSandBoxOrganization(
            @Header("Authorization") String authHeader,
            @Body CreateSandBoxOrganizationReq request
    );
}
