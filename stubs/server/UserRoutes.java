/*
 * Stand-in for the app's cloud service (not the real service): what an account needs before and
 * around login. Masked account info, verification codes sent to an account's (or a new) phone or
 * e-mail, the uplink SMS that a user sends from the phone, password reset, registration areas and
 * the login-free checks. The stand-in plays the user's phone: smsCode(...) reads the last code
 * "delivered" to a phone or e-mail, sendSms(...) is an SMS that the user sends to the server.
 */
package com.telnetix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnetix.stub.server.CloudState.Account;
import com.telnetix.stub.server.StubCloudServer.CloudError;
import com.telnetix.stub.server.StubCloudServer.Request;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class UserRoutes {

    static final int CODE_ERROR = 1011;
    /** No code was sent to this receiver, or it was used already. */
    static final int CODE_INVALID = 1012;
    /** The sign-in identity is bound to no account: the app offers to register with it. */
    static final int OAUTH_UNBOUND = 1071;
    static final int REFERRER_INVALID = 1072;
    /** The number that uplink SMS are sent to. */
    static final String SMS_NUMBER = "10690000";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubCloudServer server;
    private final CloudState state;
    /** Receiver (phone or e-mail, as the user typed it) -> the last code sent to it. */
    private final Map<String, String> codes = new HashMap<>();
    /** Receiver -> the text that the user must send by SMS from that phone. */
    private final Map<String, String> uplinkTexts = new HashMap<>();
    /** Receivers whose uplink SMS arrived, and which may now reset without a code. */
    private final Set<String> verified = new HashSet<>();
    /** "type:id" of a third-party sign-in identity -> the user id of the account it is bound to. */
    private final Map<String, String> bindings = new HashMap<>();

    UserRoutes(StubCloudServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.v3Open("GET", "v3/users/confusedInfo", this::confusedInfo);
        server.v3Open("POST", "v3/users/checkcode/mt/unlogin", this::sendCode);
        server.v3Open("POST", "v3/users/checkcode/mt/unlogin/init", this::sendCode);
        server.v3Open("POST", "v3/sms/checkcode", this::uplinkText);
        server.v3Open("PUT", "v3/sms/checkcode", this::uplinkArrived);
        server.v3Open("PUT", "v3/users/password/reset", this::resetWithCode);
        server.v3Open("PUT", "v3/users/password/reset/v2", this::resetAfterUplink);
        server.v3Open("GET", "v3/areas", r -> AccountRoutes.wrap("areas", state.areas));
        server.v3Open("GET", "v3/users/referrer/{referrer}/check", this::checkReferrer);
        server.v3Open("PUT", "v3/oauth/bind", this::bindIdentity);
        server.v3Open("POST", "v3/users/oauth/login/v3", this::identityLogin);
        server.legacy("POST", "api/other/smsCode/initPhone", this::sendCodeToNewPhone);
        server.legacy("POST", "api/user/initPhone", this::setPhone);
        server.v3Open("POST", "stub/sms/send", r -> {
            if (!sendSms(r.param("from"), r.param("msg"))) {
                throw new CloudError(CODE_ERROR, "no such SMS expected");
            }
            return new JsonObject();
        });
    }

    /** The last code sent to a phone or e-mail, as the user reads it there; null if none. */
    String smsCode(String receiver) {
        synchronized (state) {
            return codes.get(receiver);
        }
    }

    /** The user sends text by SMS from phone; true when it is the text the server asked for. */
    boolean sendSms(String phone, String text) {
        synchronized (state) {
            if (text == null || !text.equals(uplinkTexts.get(phone))) {
                return false;
            }
            verified.add(phone);
            return true;
        }
    }

    /** Checks and uses the code sent to receiver. */
    void useCode(String receiver, String code) throws CloudError {
        String sent = codes.get(receiver);
        if (sent == null) {
            throw new CloudError(CODE_INVALID, "no code was sent");
        }
        if (!sent.equals(code)) {
            throw new CloudError(CODE_ERROR, "wrong code");
        }
        codes.remove(receiver);
    }

    private JsonObject confusedInfo(Request r) throws CloudError {
        Account account = existing(r.param("account"));
        JsonObject body = new JsonObject();
        body.addProperty("confusedPhone", mask(account.phone, 3, 4));
        body.addProperty("confusedEmail", mask(account.email, 2, account.email.length() - account.email.indexOf('@')));
        body.addProperty("encryptedUserName", CloudState.md5(account.userName));
        body.addProperty("encryptedReverseUserName",
                CloudState.md5(new StringBuilder(account.userName).reverse().toString()));
        return body;
    }

    /** Registration sends to a new phone or e-mail; every other business to an existing account. */
    private JsonObject sendCode(Request r) throws CloudError {
        String from = r.param("from", "");
        if (from.isEmpty()) {
            throw new CloudError(AccountRoutes.USERNAME_ILLEGAL, "no receiver");
        }
        if ("USER_REGISTRATION".equals(r.param("bizType"))) {
            if (state.findAccount(from) != null) {
                throw new CloudError(AccountRoutes.PHONE_USED, "already registered");
            }
        } else {
            existing(from);
        }
        codes.put(from, String.format("%06d", RANDOM.nextInt(1000000)));
        return new JsonObject();
    }

    /** Binds a third-party identity to an account, proven by its password. */
    private JsonObject bindIdentity(Request r) throws CloudError {
        Account account = existing(r.param("account"));
        if (!r.param("password", "").equalsIgnoreCase(account.passwordMd5)) {
            throw new CloudError(AccountRoutes.PASSWORD_ERROR, "wrong password");
        }
        bindings.put(r.param("oAuth", "") + ":" + r.param("oAuthId", ""), account.userId);
        return new JsonObject();
    }

    /** The sign-in service has vouched for the identity; its bound account logs in. */
    private JsonObject identityLogin(Request r) throws CloudError {
        String userId = bindings.get(r.param("oAuth", "") + ":" + r.param("oAuthId", ""));
        if (userId == null) {
            throw new CloudError(OAUTH_UNBOUND, "identity bound to no account");
        }
        Account account = state.accounts.get(userId);
        return AccountRoutes.loginBody(account, state.openSession(account, AccountRoutes.featureCode(r), r.param("cuName", "")));
    }

    /** A logged-in account asks for a code to its new phone. */
    private JsonObject sendCodeToNewPhone(Request r) throws CloudError {
        String phone = r.param("phoneNumber", "");
        Account owner = state.findAccount(phone);
        if (phone.isEmpty() || owner != null && owner != r.account) {
            throw new CloudError(AccountRoutes.PHONE_USED, "phone is taken");
        }
        codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return new JsonObject();
    }

    private JsonObject setPhone(Request r) throws CloudError {
        String phone = r.param("account", "");
        useCode(phone, r.param("smsCode", ""));
        r.account.phone = phone;
        return new JsonObject();
    }

    private JsonObject uplinkText(Request r) throws CloudError {
        String from = r.param("from", "");
        existing(from);
        String text = "YZ" + String.format("%04d", RANDOM.nextInt(10000));
        uplinkTexts.put(from, text);
        JsonObject info = new JsonObject();
        info.addProperty("phone", SMS_NUMBER);
        info.addProperty("msg", text);
        info.addProperty("carrier", "");
        return AccountRoutes.wrap("checkcodeInfo", info);
    }

    private JsonObject uplinkArrived(Request r) throws CloudError {
        if (!verified.contains(r.param("from", ""))) {
            throw new CloudError(CODE_ERROR, "the SMS has not arrived");
        }
        return new JsonObject();
    }

    private JsonObject resetWithCode(Request r) throws CloudError {
        String receiver = r.param("account", "");
        Account account = existing(receiver);
        useCode(receiver, r.param("checkcode", ""));
        setPassword(account, r.param("password", ""));
        return new JsonObject();
    }

    private JsonObject resetAfterUplink(Request r) throws CloudError {
        String receiver = r.param("account", "");
        Account account = existing(receiver);
        if (!verified.remove(receiver)) {
            throw new CloudError(CODE_INVALID, "account not verified");
        }
        setPassword(account, r.param("password", ""));
        return new JsonObject();
    }

    private JsonObject checkReferrer(Request r) throws CloudError {
        if (state.findAccount(r.var("referrer")) == null) {
            throw new CloudError(REFERRER_INVALID, "unknown referrer");
        }
        return new JsonObject();
    }

    private static void setPassword(Account account, String passwordMd5) throws CloudError {
        if (passwordMd5.isEmpty()) {
            throw new CloudError(AccountRoutes.PASSWORD_ILLEGAL, "password is empty");
        }
        account.passwordMd5 = passwordMd5.toLowerCase();
    }

    private Account existing(String name) throws CloudError {
        Account account = state.findAccount(name);
        if (account == null) {
            throw new CloudError(AccountRoutes.USER_NOT_EXIST, "user does not exist");
        }
        return account;
    }

    /** Keeps head characters and tail characters, stars in between. */
    private static String mask(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text == null ? "" : text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - tail)).toString();
    }
}
