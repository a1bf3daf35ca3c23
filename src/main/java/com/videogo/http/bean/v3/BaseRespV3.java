package com.videogo.http.bean.v3;

import java.util.Map;

/**
 * Body of the v3 interfaces: meta.code 200 is success.
 */
public class BaseRespV3 {
    public Meta meta;

    /**
     * Paging of a list reply.
     */
    public Page page;

    /**
     * HTTP status of the response, set when it is received.
     */
    public transient int httpCode;

    /**
     * The JSON text of the whole reply, set when it is received.
     */
    public transient String body;

    public static class Page {
        public int offset;
        public int limit;
        public int totalResults;
        public boolean hasNext;
    }

    public static class Meta {
        public int code;
        public String message;
        public Map<String, Object> moreInfo;

        /**
         * The moreInfo entry as a number, 0 when it is missing or not a number.
         */
        public int getMoreInfoInt(String key) {
            if (moreInfo == null) {
                return 0;
            }
            Object value = moreInfo.get(key);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value != null) {
                try {
                    return (int) Double.parseDouble(value.toString());
                } catch (NumberFormatException ignored) {
                }
            }
            return 0;
        }
    }
}
