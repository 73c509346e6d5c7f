/*
 * A read-only view of a reply's status: it has getters and no setters, so its fields are only ever
 * filled from outside.
 */
package com.garderio.sahjanadstudent.model;

/**
 * The top-level status envelope of every ERP reply: {"error":..,"success":..,"message":..,"status":..,"Data":..}.
 */
public class Manage {
    private boolean error;
    private boolean success;
    private String message;
    private String status;

    public boolean isError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        // A null message becomes an empty string, so callers can show or compare it without a null
        // check; status gets no such default.
        return message == null ? "" : message;
    }

    public String getStatus() {
        return status;
    }
}
