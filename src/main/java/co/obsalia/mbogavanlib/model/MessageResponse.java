/*
 * Gson reads the backend's error JSON into this so that callers can show its "message" text.
 */
package co.obsalia.mbogavanlib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An error body of the backend: {"message": ...}.
 */
public class MessageResponse {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
