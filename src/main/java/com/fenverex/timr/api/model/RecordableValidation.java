package com.fenverex.timr.api.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, so implementations must keep their own fields serializable too.
 */
public interface RecordableValidation extends Serializable {
    String getDateFrom();
    String getDateTo();

    Date getCreated();

    String getCreatedTimeZone();

    Date getLastModified();

    String getLastModifiedTimeZone();
}
