/*
 * Sends a Volley JSON object request whose body is the given string map turned into a JSON object;
 * a null map sends no body.
 */
package whatsapp.group.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class CustomRequest extends JsonObjectRequest {
    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params == null ? null : new JSONObject(params), listener, errorListener);
    }
}
