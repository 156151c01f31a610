// Stand-in for Firebase's RemoteMessage: a push message with its data map, built with
// RemoteMessage.Builder.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A data message. Message id, sender, collapse key and message type are not set by the builder,
 * so they read null; the send time is when build() was called.
 */
public class RemoteMessage {
    private final Map<String, String> mData;
    private final long mSentTime;

    private RemoteMessage(Builder builder) {
        mData = Collections.unmodifiableMap(new LinkedHashMap<>(builder.mData));
        mSentTime = System.currentTimeMillis();
    }

    public String getMessageId() {
        return null;
    }

    public String getFrom() {
        return null;
    }

    public String getCollapseKey() {
        return null;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getSentTime() {
        return mSentTime;
    }

    /**
     * Null for an ordinary message.
     */
    public String getMessageType() {
        return null;
    }

    /**
     * The data entries, never null (empty when none were added).
     */
    public Map<String, String> getData() {
        return mData;
    }

    /**
     * Messages built here are data messages, so they carry no notification.
     */
    public Notification getNotification() {
        return null;
    }

    /**
     * The display part of a notification message.
     */
    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }

    /**
     * Builds a data message.
     */
    public static class Builder {
        private final Map<String, String> mData = new LinkedHashMap<>();

        /**
         * The address the message is for must not be empty; nothing here reads it afterwards.
         */
        public Builder(String to) {
            if (to == null || to.isEmpty()) {
                throw new IllegalArgumentException("Invalid to: " + to);
            }
        }

        public Builder setData(Map<String, String> data) {
            mData.clear();
            mData.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
