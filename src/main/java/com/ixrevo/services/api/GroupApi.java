/*
 * Declares Retrofit calls that manage a group's members: relations and responsibles are added and
 * listed with POST and removed with DELETE. Each call is keyed by the group id gid, single changes
 * also by entityId, and every call sends the JWT in Authorization.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.GroupRelations;
import com.ixrevo.services.model.GroupResponsibles;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GroupApi {
  /**
   * gid comes before entityId; both are Long, so swapped arguments compile but address the wrong
   * group.
   */
  @POST("group/{gid}/responsible/{entityId}/add")
  Call<Void> addGroupResponsible(@Header("Authorization") String jwtToken, @Path("gid") Long gid, @Path("entityId") Long entityId);

  @POST("group/{gid}/relation/{entityId}/add")
  Call<Void> addRelationToGroup(@Header("Authorization") String jwtToken, @Path("gid") Long gid, @Path("entityId") Long entityId);

  /**
   * A listing done with POST and no body; a null includeArchivedUsers drops that parameter from
   * the URL.
   */
  @POST("group/{gid}/relation/all")
  Call<GroupRelations> getGroupRelations(@Header("Authorization") String jwtToken, @Path("gid") Long gid, @Query("includeArchivedUsers") Boolean includeArchivedUsers);

  @POST("group/{gid}/responsible/all")
  Call<GroupResponsibles> getGroupResponsibles(@Header("Authorization") String jwtToken, @Path("gid") Long gid);

  /**
   * Void result: only the status code shows whether the relation was removed.
   */
  @DELETE("group/{gid}/relation/{entityId}/remove")
  Call<Void> removeGroupEntityRelation(@Header("Authorization") String jwtToken, @Path("gid") Long gid, @Path("entityId") Long entityId);

  /**
   * Same shape as removeGroupEntityRelation, but the path segment is responsible instead of
   * relation.
   */
  @DELETE("group/{gid}/responsible/{entityId}/remove")
  Call<Void> removeGroupResponsible(@Header("Authorization") String jwtToken, @Path("gid") Long gid, @Path("entityId") Long entityId);

}
