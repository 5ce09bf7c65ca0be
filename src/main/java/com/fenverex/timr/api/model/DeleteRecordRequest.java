/*
 * Wraps the id of one record to delete; the constructor rejects a null id through
 * Intrinsics.checkNotNullParameter.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteRecordRequest {
    private final String recordId;

    public DeleteRecordRequest(String recordId) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        this.recordId = recordId;
    }

    public final String getRecordId() {
        return recordId;
    }
}
