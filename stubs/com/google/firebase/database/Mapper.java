// Part of the Firebase Realtime Database stand-in: stands in for the SDK's class mapper. The tree holds non-empty
// Maps and String / Long / Double / Boolean leaves. Writing walks Maps, Lists, enums and POJOs (public fields and
// getters, @Exclude honoured); reading fills public fields and setters, widening numbers as the SDK does.
package com.google.firebase.database;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class Mapper {
    private Mapper() {
    }

    /** Plain Java values (Map, List, numbers...) from parsed JSON. */
    static Object fromJson(Object json) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(fromJson(((JSONArray) json).opt(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** Tree form of any value the app writes (a fresh copy); null when it holds no data. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value.getClass().isArray()) throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            // Keys of any type become text through String.valueOf, whereas the SDK's mapper throws
            // DatabaseException for maps with non-string keys.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) put(map, String.valueOf(e.getKey()), e.getValue());
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) put(map, String.valueOf(i++), item);
        } else {
            boolean hasProperties = false;
            try {
                for (Field f : value.getClass().getFields()) {
                    if (isProperty(f)) {
                        hasProperties = true;
                        put(map, f.getName(), f.get(value));
                    }
                }
                for (Method m : value.getClass().getMethods()) {
                    String name = getterName(m);
                    if (name != null) {
                        hasProperties = true;
                        put(map, name, m.invoke(value));
                    }
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new DatabaseException("Failed to serialize " + value.getClass().getName() + ": " + e.getCause());
            }
            if (!hasProperties) throw new DatabaseException("No properties to serialize found on class " + value.getClass().getName());
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object tree = toTree(value);
        if (tree == null) map.remove(key);
        else map.put(key, tree);
    }

    private static boolean isProperty(Field f) {
        int m = f.getModifiers();
        return !Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isAnnotationPresent(Exclude.class);
    }

    private static String getterName(Method m) {
        String n = m.getName();
        int prefix = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
        if (prefix == 0 || n.length() == prefix || m.getParameterCount() != 0 || m.getReturnType() == void.class
                || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class || m.isBridge()
                || m.isAnnotationPresent(Exclude.class)) {
            return null;
        }
        return propertyName(n.substring(prefix));
    }

    private static String propertyName(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }

    /** Raw value as the SDK returns it: HashMap, or ArrayList when the keys are mostly 0..n. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object tree) {
        if (!(tree instanceof Map)) return tree;
        HashMap<String, Object> map = new HashMap<>();
        int max = -1;
        boolean array = true;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) tree).entrySet()) {
            map.put(e.getKey(), toPlain(e.getValue()));
            array = array && e.getKey().matches("0|[1-9]\\d{0,8}");
            if (array) max = Math.max(max, Integer.parseInt(e.getKey()));
        }
        if (!array || max >= 2 * map.size()) return map;
        ArrayList<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
        for (Map.Entry<String, Object> e : map.entrySet()) list.set(Integer.parseInt(e.getKey()), e.getValue());
        return list;
    }

    /** Converts a raw value to the given type, as getValue(Class) does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            if (List.class.isAssignableFrom(raw)) {
                ArrayList<Object> list = new ArrayList<>();
                for (Object item : (List<?>) expect(value, List.class)) list.add(convert(item, args[0]));
                return list;
            }
            if (Map.class.isAssignableFrom(raw)) {
                HashMap<String, Object> map = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) expect(value, Map.class)).entrySet()) map.put((String) e.getKey(), convert(e.getValue(), args[1]));
                return map;
            }
            type = raw;
        }
        if (!(type instanceof Class) || type == Object.class) return value;
        Class<?> c = (Class<?>) type;
        if (c == String.class || c == Boolean.class || c == boolean.class || c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            return leaf(value, c);
        }
        if (c.isEnum()) {
            try {
                return Enum.valueOf((Class<Enum>) c, (String) leaf(value, String.class));
            } catch (IllegalArgumentException e) {
                throw new DatabaseException("Could not find enum value of " + c.getName() + " for value \"" + value + "\"");
            }
        }
        if (List.class.isAssignableFrom(c)) return expect(value, List.class);
        if (Map.class.isAssignableFrom(c)) return expect(value, Map.class);
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + value.getClass().getName() + " to type " + c.getName());
        }
        return bean((Map<String, Object>) value, c);
    }

    private static Object expect(Object value, Class<?> c) {
        if (c.isInstance(value)) return value;
        throw new DatabaseException("Expected a " + c.getSimpleName() + " while deserializing, but got a " + value.getClass());
    }

    private static Object leaf(Object value, Class<?> c) {
        if (c == String.class && value instanceof String) return value;
        if ((c == Boolean.class || c == boolean.class) && value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (c == Integer.class || c == int.class) {
                if (n.doubleValue() >= Integer.MIN_VALUE && n.doubleValue() <= Integer.MAX_VALUE) return n.intValue();
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + n + ". Did you mean to use a long or double instead of an int?");
            }
            if (c == Long.class || c == long.class) {
                if (n.doubleValue() >= Long.MIN_VALUE && n.doubleValue() <= Long.MAX_VALUE) return n.longValue();
                throw new DatabaseException("Numeric value out of 64-bit long range: " + n + ". Did you mean to use a double instead of a long?");
            }
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + c.getSimpleName());
    }

    private static Object bean(Map<String, Object> values, Class<?> c) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            try {
                Method setter = setter(c, e.getKey());
                Field field = setter == null ? field(c, e.getKey()) : null;
                if (setter != null) setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                else if (field != null) field.set(bean, convert(e.getValue(), field.getGenericType()));
                else if (!c.isAnnotationPresent(IgnoreExtraProperties.class)) {
                    Log.w("ClassMapper", "No setter/field for " + e.getKey() + " found on class " + c.getName());
                }
            } catch (IllegalAccessException | InvocationTargetException x) {
                throw new DatabaseException("Failed to set " + e.getKey() + " on " + c.getName() + ": " + x);
            }
        }
        return bean;
    }

    private static Method setter(Class<?> c, String property) {
        for (Method m : c.getMethods()) {
            if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1
                    && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(Exclude.class)
                    && propertyName(m.getName().substring(3)).equals(property)) {
                return m;
            }
        }
        return null;
    }

    private static Field field(Class<?> c, String property) {
        for (Field f : c.getFields()) if (f.getName().equals(property) && isProperty(f)) return f;
        return null;
    }
}
