/*
 * Reads a whole stream as text in the platform default charset, with a newline after each line,
 * and parses it into one JSON object. The stream is closed in every case, and a read error or text
 * that isn't a JSON object gives null.
 */
package com.evsarex.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationUtility {

	public static JSONObject getJSON(InputStream in) {
       
        String line = "";
        JSONObject response = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder str = new StringBuilder();
        
        try {
            while ((line = reader.readLine()) != null) {
                str.append(line + "\n");
            }
        } catch (IOException e) { 	// a body cut off midway is no answer
            return null;
        } finally {
            try {
                in.close();
            }
            catch (IOException e) {		// Do nothing
                }
        }
        try {
			// Empty input yields an empty string, which fails to parse here, so the result is
			// null.
			response = new JSONObject(str.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return response;
    }
}
