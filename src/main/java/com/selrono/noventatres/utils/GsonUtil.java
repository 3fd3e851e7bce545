/*
 * Parses JSON array text into a List of cls, building the List type at run time through TypeToken.
 */
package com.selrono.noventatres.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {

    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
