/*
 * Holds one HTTP response in final fields set once by the constructor: the URL asked for, the
 * body, each header's values by name, and the status code.
 */
package com.obvizo.v2.core.common.utils.network;

import java.util.List;
import java.util.Map;

/**
 * The answer to an HTTP request.
 */
public class HttpResult {
    private final String requestUrl;
    private final String body;
    private final Map<String, List<String>> headers;
    private final int httpCode;

    public HttpResult(String requestUrl, String body, Map<String, List<String>> headers, int httpCode) {
        this.requestUrl = requestUrl;
        this.body = body;
        // The map is stored as passed, not copied, so the caller and this result share it.
        this.headers = headers;
        this.httpCode = httpCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public int getHTTPCode() {
        return httpCode;
    }
}
