/*
 * Stand-in for Google Play services' com.google.android.gms.auth.api.phone.SmsRetriever (the SMS Retriever
 * service can't be had here): the broadcast action and extra names that the app's receiver reads,
 * the message extra of the consent result, the sender's permission, and a client whose request for
 * the next code message asks nothing of a service here (a run or test sends the broadcast itself).
 */
package com.google.android.gms.auth.api.phone;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";

    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private SmsRetriever() {
    }

    public static Client getClient(android.content.Context context) {
        return new Client();
    }

    public static final class Client {
        public Object startSmsUserConsent(String senderPhoneNumber) {
            return null;
        }
    }
}
