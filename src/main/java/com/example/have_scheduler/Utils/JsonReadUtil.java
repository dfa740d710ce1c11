/*
 * Loads JSON text from the app's assets and turns a top-level JSON array into a typed list.
 * getJsonStr reads the asset, and fromJsonFile passes that text through the same per-element Gson
 * conversion that fromJsonArray applies to a string supplied by the caller.
 */
package com.example.have_scheduler.Utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JsonReadUtil {
    /**
     * @param context
     * @param jsonFileName json文件名称
     * @return 将获取到的json字符串传出
     */
    public static String getJsonStr(Context context, String jsonFileName){
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (InputStream is = am.open(jsonFileName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            // Lines are joined without separators, so line breaks disappear; JSON parsing is
            // unaffected.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static <T> List<T> fromJsonFile(Context context, String jsonFileName,Class<T> cls) {
        String json = getJsonStr(context, jsonFileName);
        List<T> mList = new ArrayList<>();
        // The top level must be a JSON array, or getAsJsonArray throws, and nothing here catches
        // it.
        for (JsonElement user : new JsonParser().parse(json).getAsJsonArray()) {
            T t = new Gson().fromJson(user, cls);
            mList.add(t);
        }
        return mList;
    }
    public static <T> List<T> fromJsonArray(String json,Class<T>cls){
        List<T> mList = new ArrayList<>();
        try {
            for (JsonElement user : new JsonParser().parse(json).getAsJsonArray()) {
                T t = new Gson().fromJson(user, cls);
                mList.add(t);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return mList;
    }
}
