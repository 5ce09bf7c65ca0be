package app.api.client;

import com.fenverex.timr.api.model.DriveLog;
import com.fenverex.timr.api.model.DriveLogCriteria;
import com.fenverex.timr.api.model.GetRecordRequest;
import com.fenverex.timr.api.model.RefreshStatus;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface DriveLogApi {
    @POST("api/fullRefresh")
    Object fetchRefreshStatus(Continuation<? super RefreshStatus> completion);

    @POST("api/getDriveLog")
    Object getDriveLog(@Body GetRecordRequest getRecordRequest, Continuation<? super DriveLog> completion);

    @POST("api/filterDriveLogs")
    Object filterDriveLogs(@Body DriveLogCriteria driveLogCriteria, Continuation<? super List<DriveLog>> completion);
}
