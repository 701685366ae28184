/*
 * Reads the PoetData.json asset into one UTF-8 string for the JSON parser. It returns null if
 * opening or reading fails.
 */
package com.ralvolin.apw.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class PoemCommonData {
    public static String loadJSONFromAsset(Context mContext) {
        String poemJson = null;
        try {
            InputStream poemJsonFile = mContext.getAssets().open("PoetData.json");
            // The buffer is sized from available(), and a single read call is used to fill it.
            int size = poemJsonFile.available();

            byte[] buffer = new byte[size];

            poemJsonFile.read(buffer);

            poemJsonFile.close();

            poemJson = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return poemJson;
    }
}
