// Stand-in for the Sina weibo SDK's HTTP response (outside SDK): a received body, parsed with org.json.
package weibo.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weibo.ImageDownloadException;
import weibo.json.JsonArray;
import weibo.json.JsonObject;

public class Response {
    private final String body;

    public Response(String body) {
        this.body = body;
    }

    public String asString() throws ImageDownloadException {
        return body;
    }

    public JsonObject asJsonObject() throws ImageDownloadException {
        try {
            return new JsonObject(new JSONObject(body));
        } catch (JSONException e) {
            throw new ImageDownloadException(e);
        }
    }

    public JsonArray asJsonArray() throws ImageDownloadException {
        try {
            return new JsonArray(new JSONArray(body));
        } catch (JSONException e) {
            throw new ImageDownloadException(e);
        }
    }
}
