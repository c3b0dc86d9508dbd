/*
 * Writes a named field on an object by reflection. It searches the object's class and then each
 * superclass up to, but not including, Object. It forces access when the field or its declaring
 * class is not public.
 */
package com.meltavio.sdk.library.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

// 这里用到反射

public class ReflectUtil {



	private ReflectUtil() {
	}

	public static void setFieldValue(Object target, String name, Object value) {
		Field field = getDeclaredField(target, name);

		// An unknown field name fails with IllegalArgumentException naming the field and the
		// target.
		if (field == null)
			throw new IllegalArgumentException("Could not find field [" + name
					+ "] on target [" + target + "]");

		makeAccessible(field);

		// An IllegalAccessException is swallowed, leaving the field unchanged.
		try {
			field.set(target, value);
		} catch (IllegalAccessException ex) {
		}
	}

	protected static Field getDeclaredField(Object target, String name) {
		// A null target throws NullPointerException here.
		return getDeclaredField(target.getClass(), name);
	}

	protected static Field getDeclaredField(Class clazz, String name) {
		Class searchType = clazz;
		while (!searchType.equals(Object.class)) {
			try {
				// getDeclaredField finds private fields of this exact class only, hence the walk
				// upward. The first class that declares the name wins, so a subclass field hides a
				// superclass field of the same name.
				return searchType.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				searchType = searchType.getSuperclass();
			}
		}
		return null;
	}

	protected static void makeAccessible(Field field) {
		if (!Modifier.isPublic(field.getModifiers())
				|| !Modifier.isPublic(field.getDeclaringClass().getModifiers()))
			field.setAccessible(true);
	}
}
