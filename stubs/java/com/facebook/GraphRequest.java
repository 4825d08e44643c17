// Stand-in for the Facebook Android SDK (login, Graph "me"), which is not served: the login
// account is typed into the stand-in FacebookActivity and comes back through CallbackManager.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Graph request answered from the account held by the stand-in's access token: GET "me" gives
 * the requested fields the account has, DELETE "me/permissions" revokes the token.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, response -> {
            if (callback != null) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Runs the request off the main thread and calls back on the main thread. */
    public void executeAsync() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final GraphResponse response = execute();
            if (callback != null) {
                main.post(() -> callback.onCompleted(response));
            }
        }, "GraphRequest").start();
    }

    /** The answer, or a response without a JSON object when the request cannot be answered. */
    private GraphResponse execute() {
        String path = graphPath.replaceAll("^/+|/+$", "");
        if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
            return new GraphResponse(null);
        }
        try {
            if (httpMethod == HttpMethod.GET && path.equals("me")) {
                JSONObject me = new JSONObject();
                String fields = parameters.getString("fields", "id,name");
                for (String field : fields.split(",")) {
                    String name = field.trim();
                    if (name.equals("name") && accessToken.account.containsKey("first_name")) {
                        me.put("name", (accessToken.account.getString("first_name") + " "
                                + accessToken.account.getString("last_name", "")).trim());
                    } else if (accessToken.account.getString(name) != null) {
                        me.put(name, accessToken.account.getString(name));
                    }
                }
                return new GraphResponse(me);
            }
            if (httpMethod == HttpMethod.DELETE && path.equals("me/permissions")) {
                AccessToken.setCurrentAccessToken(null);
                return new GraphResponse(new JSONObject().put("success", true));
            }
        } catch (JSONException e) {
            return new GraphResponse(null);
        }
        return new GraphResponse(null);
    }
}
