package app.api.client;

import com.fenverex.timr.api.model.DriveLog;
import com.fenverex.timr.api.model.DriveLogCriteria;
import com.fenverex.timr.api.model.GetRecordRequest;
import com.fenverex.timr.api.model.RefreshStatus;

import java.util.List;

import x6.a_2;
import x6.o_2;

import y5.d_2;

public interface DriveLogApi {
    @o_2("api/fullRefresh")
    Object fetchRefreshStatus(d_2<? super RefreshStatus> completion);

    @o_2("api/getDriveLog")
    Object getDriveLog(@a_2 GetRecordRequest getRecordRequest, d_2<? super DriveLog> completion);

    @o_2("api/filterDriveLogs")
    Object filterDriveLogs(@a_2 DriveLogCriteria driveLogCriteria, d_2<? super List<DriveLog>> completion);
}
