package com.dorrano.language;

import com.dorrano.items.spec.AsObject;

import java.util.HashMap;

/**
 * The language text loaded from the server, by key.
 */
public class LanguageManager {
    public static final HashMap texts = new HashMap();

    /**
     * content is the reply of the language service: {"code":200,"message":..,"data":{key: text,
     * ...}}; its entries are added to texts.
     */
    public static void parse(String content) {
        AsObject data = (AsObject) ((AsObject) AsObject.parseJSON(content)).getProperty("data");
        if (data != null) {
            texts.putAll(data.properties);
        }
    }
}
