package com.business.pazhipa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list screen's request: each row of the answer's array goes to row(), then show() (also when
 * the array is missing or a row lacks a key: the rows taken till then show).
 */
abstract class ListRequest extends WaitingRequest {
    private final String array;

    ListRequest(String array) {
        this.array = array;
    }

    /** Takes one row of the answer. */
    abstract void row(JSONObject jobj) throws JSONException;

    /** Shows the rows taken. */
    abstract void show();

    @Override
    void answered(JSONObject response) {
        try {
            JSONArray data1 = response.getJSONArray(array);
            for (int i = 0; i < data1.length(); i++)
                row(data1.getJSONObject(i));
        } catch (Exception e) {
            System.out.println("Error in http connection " + e.toString());
        }
        show();
    }
}
