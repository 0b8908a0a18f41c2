/* Part of the stand-in for the shop's backend (see ShopServer). */
package shop.server;

import com.google.gson.JsonObject;

/** One answer of the stand-in backend: an HTTP status and its body. */
record Reply(int status, String body) {

    static Reply ok(Object json) {
        return new Reply(200, json.toString());
    }

    static Reply created(Object json) {
        return new Reply(201, json.toString());
    }

    /** An error answer whose body is {"message": ...}, as the app's MessageResponse reads it. */
    static Reply message(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(status, body.toString());
    }
}
