/*
 * Wraps the id of one record to fetch; the constructor rejects a null id through
 * Intrinsics.checkNotNullParameter.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class GetRecordRequest {
    private final String recordId;

    public GetRecordRequest(String recordId) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        this.recordId = recordId;
    }

    public final String getRecordId() {
        return this.recordId;
    }
}
