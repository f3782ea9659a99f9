/*
 * Converts between JSON text and a tree of AsObject maps, ArrayList arrays and plain values.
 * parseJSON reads one value with org.json's JSONTokener, and fromJSON rebuilds it depth by depth;
 * toJSONString walks the same kind of tree back out through a JSONStringer. The properties map is
 * the object's only state, so whatever setProperty stored is what toJSONString writes.
 */
package com.dorrano.items.spec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The key/value object that carries action parameters, server replies and item data. Its text
 * form is JSON; the parser also takes the lenient brace text the actions write, with unquoted
 * keys and values such as "{itemId:Building-3,local:2}".
 */
public class AsObject {
    /**
     * Keys are property names; values may be nested AsObject or ArrayList values, which write()
     * serialises at any depth.
     */
    public HashMap properties = new HashMap();

    public AsObject() {
    }

    /**
     * Only text whose top value is an object is accepted: "[1,2]" or "5" parse, but they throw
     * IllegalArgumentException here. The parsed object's entries are then copied into this
     * instance's map.
     */
    public AsObject(String text) {
        Object value = parseJSON(text);
        if (!(value instanceof AsObject)) {
            throw new IllegalArgumentException("Not an object: " + text);
        }
        properties.putAll(((AsObject) value).properties);
    }

    /**
     * Objects become AsObject, arrays ArrayList, strings String, integers Integer (Long when too
     * big), decimals Double, booleans Boolean and null null.
     */
    public static Object parseJSON(String text) {
        try {
            // nextValue reads a single value, so any text after the first complete value is not
            // read.
            return fromJSON(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            // The checked JSONException is wrapped, so callers need no try block, and the bad text
            // is kept in the message.
            throw new IllegalArgumentException("Bad JSON: " + text, e);
        }
    }

    private static Object fromJSON(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            AsObject object = new AsObject();
            // Each key's value is converted recursively, so objects and arrays nested at any depth
            // come out as AsObject and ArrayList.
            for (Iterator keys = json.keys(); keys.hasNext();) {
                String key = (String) keys.next();
                object.setProperty(key, fromJSON(json.get(key)));
            }
            return object;
        }
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            ArrayList list = new ArrayList(json.length());
            for (int i = 0; i < json.length(); i++) {
                list.add(fromJSON(json.get(i)));
            }
            return list;
        }
        // JSONObject.NULL is a sentinel object, not Java null. Mapping it to null lets getProperty
        // callers test for null, and makes getStringProperty return null rather than the text
        // "null".
        return value == JSONObject.NULL ? null : value;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public String getStringProperty(String name) {
        Object value = properties.get(name);
        // Non-string values are turned into text, so a parsed Integer 3 comes back as "3".
        return value == null ? null : value.toString();
    }

    public String toJSONString() {
        try {
            JSONStringer out = new JSONStringer();
            write(out, this);
            return out.toString();
        } catch (JSONException e) {
            // write() pairs each object() and array() with its end call, and any JSONException
            // left over is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * An AsObject is unwrapped to its map first, so AsObject and plain Map values both come out as
     * JSON objects. Keys go through String.valueOf, so a key of 1 is written as "1".
     */
    private static void write(JSONStringer out, Object value) throws JSONException {
        if (value instanceof AsObject) {
            value = ((AsObject) value).properties;
        }
        if (value instanceof Map) {
            out.object();
            for (Object entry : ((Map) value).entrySet()) {
                out.key(String.valueOf(((Map.Entry) entry).getKey()));
                write(out, ((Map.Entry) entry).getValue());
            }
            out.endObject();
        } else if (value instanceof Collection) {
            out.array();
            for (Object item : (Collection) value) {
                write(out, item);
            }
            out.endArray();
        } else {
            // Leaf values such as strings, numbers, booleans and null go to JSONStringer.value.
            out.value(value);
        }
    }
}
