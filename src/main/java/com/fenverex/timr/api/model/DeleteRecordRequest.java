package com.fenverex.timr.api.model;

import H5.m_2;

/**
 * Immutable: its single field is final and has no setter.
 */
public final class DeleteRecordRequest {
    private final String recordId;

    public DeleteRecordRequest(String recordId) {
        m_2.g(recordId, "recordId");
        this.recordId = recordId;
    }

    public final String getRecordId() {
        return recordId;
    }
}
