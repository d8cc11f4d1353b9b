/*
 * Prints every field declared directly on the object's runtime class, with its value, to standard
 * output; inherited fields are left out and unreadable fields are silently skipped.
 */
package com.valtavia.e2me.Order;

import java.lang.reflect.Field;

public class RDLogger {
    public static void logObject(Object object) {
        Class<?> clazz = object.getClass();
        for (Field field : clazz.getDeclaredFields()) {
            Object value;
            try {
                value = field.get(object);
                System.out.println("logObject:  " + clazz + " : " + field.getName() + ": " + value);
            } catch (IllegalArgumentException | IllegalAccessException e) {
            }
        }
    }
}
