/*
 * Retrofit declarations for the account endpoints under api/: subscription IDs, account info, full
 * refresh, drive log create, update and delete, category synchronization, IAP subscription update
 * and the switch to the free tour plan. Each one is a POST. The methods that take a Continuation
 * are suspend-style and return Object. The others return a Call, which the caller has to execute
 * or enqueue. Calls that send data pass it as a JSON body.
 */
package com.fenverex.tour.api.timr.json;

import com.fenverex.timr.api.model.AccountInfo;
import com.fenverex.timr.api.model.DriveLogCategory;
import com.fenverex.timr.api.model.RefreshStatus;
import com.fenverex.tour.api.timr.json.model.DriveLog;
import com.fenverex.tour.api.timr.json.model.Purchase;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface TimrOfflineAPI {
  /**
   * Unlike AnonymousTimrOfflineApi's call, this one asks for the valid IDs rather than all IDs.
   */
  @POST("api/getValidTourIAPSubscriptionIDs")
  Object getValidTourIAPSubscriptionIds(Continuation<? super List<String>> $completion);

  @POST("api/getAccountInfo")
  Call<AccountInfo> getAccountInfo();

  @POST("api/fullRefresh")
  Call<RefreshStatus> fullRefresh();

  @POST("api/updateDriveLog")
  Call<DriveLog> updateDriveLog(@Body DriveLog driveLog);

  /**
   * Returns Call<Void>, so success shows only through the response status.
   */
  @POST("api/deleteDriveLog")
  Call<Void> deleteDriveLog(@Body DriveLog driveLog);

  @POST("api/createDriveLog")
  Call<DriveLog> createDriveLog(@Body DriveLog driveLog);

  @POST("api/synchronizeDriveLogCategory")
  Call<DriveLogCategory> synchronizeDriveLogCategory(@Body DriveLogCategory driveLogCategory);

  /**
   * Sends the purchase and resumes with the AccountInfo that the server returns.
   */
  @POST("api/updateIAPSubscription")
  Object updateIAPSubscription(@Body Purchase purchase, Continuation<? super AccountInfo> $completion);

  @POST("api/switchToTourFreePlan")
  Call<AccountInfo> switchToTourFreePlan();
}
