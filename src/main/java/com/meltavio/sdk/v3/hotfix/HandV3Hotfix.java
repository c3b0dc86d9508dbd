/*
 * Adds a dex file to a live class loader by reflection. It finds the loader's pathList object and
 * calls its makePathElements method to build elements for the dex file. Those elements go in front
 * of the existing dexElements array, so the new dex is searched first on later class lookups.
 * Every step shares pathList_object and its class.
 */
package com.meltavio.sdk.v3.hotfix;

import android.util.Log;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HandV3Hotfix {
    public static void hand_fix(ClassLoader classLoader,String optimizedDirectory,String dexPath) {
        //获取 pathList 成员变量
        Field pathList_field = null;
        Class clazz = classLoader.getClass();
        // Walks from the loader's runtime class up through each superclass. A class without
        // pathList throws NoSuchFieldException, which is only printed. The loop does not stop on a
        // match, so the highest class declaring the field is kept.
        while(clazz != null) {
            try {
                pathList_field = clazz.getDeclaredField("pathList");
                if (pathList_field != null) {
                    pathList_field.setAccessible(true);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            clazz = clazz.getSuperclass();
        }

        //通过 pathList_field 对象获取该对象里的 pathList_object 值
        Object pathList_object = null;
        try {
            pathList_object = pathList_field.get(classLoader);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        //获取 pathList_object 里的 makePathElements 函数
        Class<?> aClass_pathList = pathList_object.getClass();
        Method makePathElements_function = null;
        try {
            // Looked up on the pathList object's own class with the (List, File, List) signature.
            // If it is missing, the method returns before the loader is changed.
            makePathElements_function = aClass_pathList.getDeclaredMethod("makePathElements", List.class, File.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return;
        }
        makePathElements_function.setAccessible(true);

        //makePathElements 函数需要的第一个参数 Lib
        List libPath_arrayList = new ArrayList();
        // The list holds a single entry, the dex file to be added.
        libPath_arrayList.add(new File(dexPath));

        //makePathElements 函数需要的第三个参数 suppressedExceptions
        ArrayList suppressedExceptions = new ArrayList();

        //执行 makePathElements 获取 elements 数组
        Object[] elements_object_newArray = null;
        try {
            elements_object_newArray = (Object[]) makePathElements_function.invoke(pathList_object, libPath_arrayList, new File(optimizedDirectory), suppressedExceptions);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        //获取 pathList_object 里的 dexElements_field 成员变量
        Field dexElements_field = null;
        Object[] dexElements_object = null;
        try {
            dexElements_field = aClass_pathList.getDeclaredField("dexElements");
            dexElements_field.setAccessible(true);
            dexElements_object = (Object[]) dexElements_field.get(pathList_object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //把 dexElements_object 和 elements_object_newArray 两个数组合并到 elements_object_Array 数组里
        Object[] elements_object_Array = (Object[]) Array.newInstance(dexElements_object.getClass().getComponentType(), elements_object_newArray.length + dexElements_object.length);
        System.arraycopy(elements_object_newArray, 0, elements_object_Array, 0, elements_object_newArray.length);
        System.arraycopy(dexElements_object, 0, elements_object_Array, elements_object_newArray.length, dexElements_object.length);
        //把合并后的 dexElements_object 数组值设置给 pathList_object
        try {
            dexElements_field.set(pathList_object, elements_object_Array);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Log.e("====","修复加载完毕");
    }
}
