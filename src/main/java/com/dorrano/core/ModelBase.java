package com.dorrano.core;

import com.dorrano.event.EventDispatcher;
import com.dorrano.items.spec.AsObject;
import com.dorrano.utils.DorraNoLogger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * The base of every data model (owned items and user profiles): an event dispatcher whose
 * properties are filled from server data through its setters.
 */
public class ModelBase extends EventDispatcher {

    /**
     * Fills this model from data: each key is passed to the setter of the same name ("gold" to
     * setGold), converted to the setter's parameter type. Keys without a setter are skipped.
     * options is unused (every caller passes null).
     */
    public void parseFromObject(AsObject data, Object options) {
        setProperties(this, data);
    }

    /**
     * Calls target's setters with data's values, converted to the parameter types int, long,
     * double, float, boolean, String, String[], String[][], int[][], List and Map (numbers and
     * booleans may also arrive as text).
     */
    public static void setProperties(Object target, AsObject data) {
        if (data == null) {
            return;
        }
        Method[] methods = target.getClass().getMethods();
        for (Object entry : data.properties.entrySet()) {
            String key = String.valueOf(((Map.Entry) entry).getKey());
            Object value = ((Map.Entry) entry).getValue();
            if (key.length() == 0) {
                continue;
            }
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            for (Method method : methods) {
                if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                    try {
                        Class type = method.getParameterTypes()[0];
                        if (value != null || !type.isPrimitive()) {
                            method.invoke(target, convert(value, type));
                        }
                    } catch (Exception e) {
                        DorraNoLogger.log(5, "ModelBase->setProperties : " + key + " = " + value + " : " + e);
                    }
                    break;
                }
            }
        }
    }

    private static Object convert(Object value, Class type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(value.toString());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            return "true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString());
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == Map.class && value instanceof AsObject) {
            return ((AsObject) value).properties;
        }
        if (type.isArray() && value instanceof List) {
            List list = (List) value;
            Object array = java.lang.reflect.Array.newInstance(type.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                java.lang.reflect.Array.set(array, i, convert(list.get(i), type.getComponentType()));
            }
            return array;
        }
        throw new IllegalArgumentException("cannot convert " + value.getClass().getName() + " to " + type.getName());
    }
}
