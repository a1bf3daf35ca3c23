/*
 * Turns an object into a JSON string by reflection. Each field that carries Serializable with a
 * non-empty name is read from the object and written under that name into a JSONObject, which can
 * start empty or from an existing JSON string or object. Field lists are cached per class in a
 * static map keyed by class name. The overloads that take no class use the runtime class, and
 * getDeclaredFields skips inherited fields, so only fields declared on that exact class are
 * written.
 */
package com.videogo.report.base;

import android.text.TextUtils;

import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述:上报的基础信息类
 */
public class ReportInfo {
    public static final String TAG = ReportInfo.class.getSimpleName();
    /** class的Info信息, key为class的getName */
    public static Map<String, ClassInfo> mClassInfoMap = new HashMap<String, ClassInfo>();

    /**
     * Builds the field list for c on first use and stores it, so later calls for the same class
     * name return the same ClassInfo without reflecting again.
     */
    public static ClassInfo getClassInfo(Class<?> c) {

        ClassInfo classInfo = mClassInfoMap.get(c.getName());

        if (classInfo == null) {
            classInfo = new ClassInfo();
            classInfo.fields = getFields(c);

            mClassInfoMap.put(c.getName(), classInfo);
        }

        return classInfo;
    }

    public static final List<Field> getFields(Class<?> c) {

        List<Field> fields = new ArrayList<Field>();

        // getDeclaredFields includes non-public fields but not inherited ones, so a superclass's
        // annotated fields never reach the output.
        for (Field field : c.getDeclaredFields()) {
            fields.add(field);
        }

        return fields;
    }

    public String getJSONString(String json, Class<?> c) {
        JSONObject jsonObject = new JSONObject();

        // A null or empty json starts from an empty object, and so does unparsable json once its
        // stack trace is printed, so its keys are dropped instead of the call failing.
        if (!TextUtils.isEmpty(json)) {
            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return getJSONString(jsonObject, c);
    }

    public String getJSONString(Class<?> c) {
        JSONObject jsonObject = new JSONObject();
        return getJSONString(jsonObject, c);
    }

    public String getJSONString(JSONObject jsonObject, Class<?> c) {
        ClassInfo objectInfo = getClassInfo(c);

        for (Field field : objectInfo.fields) {
            Serializable serializable = field.getAnnotation(Serializable.class);
            // Fields with no annotation or an empty name are skipped, so
            // PlayBackInfo.subStatisticeJson is never written as a key.
            if (null == serializable || TextUtils.isEmpty(serializable.name())) {
                continue;
            }

            String name = serializable.name();
            // Lets field.get read private and protected fields as well as public ones.
            field.setAccessible(true);

            try {
                Object fieldValue = field.get(this);

                // A null value is not put, so a key already in the seeded object keeps its value;
                // a non-null value overwrites it.
                if (fieldValue != null) {
                    jsonObject.put(name, fieldValue);
                }

            } catch (Exception e) {
                // A field that cannot be read is logged and skipped, and the remaining fields are
                // still written.
                LogUtil.errorLog(TAG, e.getMessage(), e);
            }
        }

        return jsonObject.toString();
    }

    public String getJSONString() {
        return getJSONString(getClass());
    }

    public String getJSONString(JSONObject jsonObject) {
        return getJSONString(jsonObject, getClass());
    }

    public String getJSONString(String json) {
        return getJSONString(json, getClass());
    }

    /**
     * class信息
     */
    public static class ClassInfo {
        /** class的字段列表 */
        public List<Field> fields;

        /**
         * Private, so ClassInfo instances are only created by getClassInfo.
         */
        private ClassInfo() {}
    }
}
