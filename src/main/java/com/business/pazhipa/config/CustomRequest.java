/*
 * A Volley request that sends a form-encoded parameter map and parses the reply body into a
 * JSONObject for the success listener. Any body that is not one JSON object goes to the error
 * listener instead.
 */
package com.business.pazhipa.config;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts params form-encoded and hands the answer on as one JSON object. A null value is sent as
 * "", since callers put ids that may be unset.
 */
public class CustomRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> params;

    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Copies into a new map so the caller's map keeps its nulls; Volley URL-encodes each value
        // and would fail on null.
        Map<String, String> sent = new HashMap<>();
        for (Map.Entry<String, String> param : params.entrySet())
            sent.put(param.getKey(), param.getValue() == null ? "" : param.getValue());
        return sent;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, or Volley's default when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // A JSON array, an HTML page or an unknown charset ends here as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
