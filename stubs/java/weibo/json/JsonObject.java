// Stand-in for the Sina weibo SDK's JSON object (outside SDK, renamed org.json): wraps org.json.
package weibo.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObject {
    final JSONObject json;

    public JsonObject(JSONObject json) {
        this.json = json;
    }

    public long getLong(String key) throws JsonException {
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
