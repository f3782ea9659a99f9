// Stand-in for the Sina weibo SDK's JSON array (outside SDK, renamed org.json): wraps org.json.
package weibo.json;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArray {
    private final JSONArray json;

    public JsonArray(JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public JsonObject getJsonObject(int i) throws JsonException {
        try {
            return new JsonObject(json.getJSONObject(i));
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }
}
