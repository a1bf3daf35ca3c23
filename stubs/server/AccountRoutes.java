/*
 * Stand-in for the app's cloud service (not the real service): accounts, login with password,
 * QR-code login of the TV, session refresh, logout, user info, terminals, the privacy-policy label,
 * received friend invites and the store's account type. Error codes are the
 * server codes the app turns into its own (code + 100000, e.g. 1014 -> wrong password 101014).
 */
package com.telnetix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnetix.stub.server.CloudState.Account;
import com.telnetix.stub.server.CloudState.QrCode;
import com.telnetix.stub.server.CloudState.QrState;
import com.telnetix.stub.server.CloudState.Session;
import com.telnetix.stub.server.CloudState.Terminal;
import com.telnetix.stub.server.StubCloudServer.CloudError;
import com.telnetix.stub.server.StubCloudServer.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the account requests of the app's cloud service from the shared CloudState, which the
 * constructor takes from the server. Nothing is served until register() is called: it maps each
 * method and path to a handler. Each handler either returns the JSON body or throws a CloudError
 * carrying one of the codes above. Handlers on v3 and legacy routes read r.account, the caller's
 * account, while the open routes look accounts up from their parameters. In QR login, the TV gets
 * a code from qrGenerate and polls qrLogin. qrLogin answers QR_WAITING until stub/qrcode/scan
 * moves the code on, then QR_SCANNED until stub/qrcode/confirm does. On the next poll it marks the
 * code USED, opens a session and returns the device passwords in transferData. Login, QR login and
 * session refresh also hand any pushRegisterJson to server.push.
 */
final class AccountRoutes {

    static final int USERNAME_ILLEGAL = 1001;
    static final int USERNAME_USED = 1002;
    static final int PASSWORD_ILLEGAL = 1003;
    static final int PHONE_USED = 1006;
    static final int USER_NOT_EXIST = 1013;
    static final int PASSWORD_ERROR = 1014;
    /** Refresh session unknown: the app logs out. */
    static final int REFRESH_REFUSED = 403;
    /** QR code unknown, expired or used: the TV asks for a new one. */
    static final int QR_REFRESH = 1220;
    /** QR code scanned, the phone has not confirmed yet. */
    static final int QR_SCANNED = 1221;
    /** QR code not scanned yet: the TV keeps polling. */
    static final int QR_WAITING = 1219;

    private final StubCloudServer server;
    private final CloudState state;

    AccountRoutes(StubCloudServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.v3Open("POST", "v3/users/login/v2", this::login);
        server.v3Open("POST", "v3/users/regist/v2", this::registerAccount);
        server.v3Open("POST", "v3/common/qrcode/generator", this::qrGenerate);
        server.v3Open("POST", "v3/users/terminal/qrcode/login", this::qrLogin);
        server.v3Open("PUT", "v3/apigateway/login", this::refreshSession);
        server.v3Open("POST", "stub/qrcode/scan", r -> phone(server.scanQrCode(r.param("qrcode"))));
        server.v3Open("POST", "stub/qrcode/confirm",
                r -> phone(server.confirmQrCode(r.param("qrcode"), r.param("account"))));
        server.v3("DELETE", "v3/users/logout/v2", this::logout);
        server.legacy("POST", "api/user/logout", this::logout);
        server.v3("GET", "v3/users/info", r -> wrap("userInfo", userInfo(r.account)));
        server.v3("PUT", "v3/users/info", this::updateUserInfo);
        server.v3("PUT", "v3/users/password/mod", this::modifyPassword);
        server.v3("GET", "v3/terminals", this::terminals);
        server.v3("GET", "v3/terminals/status", r -> wrap("terminalStatus", terminalStatus(r.account)));
        server.v3("DELETE", "v3/terminals", this::deleteTerminals);
        server.legacy("POST", "api/user/review/check", r -> {
            JsonObject body = new JsonObject();
            body.addProperty("needReview", r.account.needReview);
            return body;
        });
        server.v3("GET", "v3/clientconfig/v1/privacypolicy/label", r -> {
            JsonObject body = new JsonObject();
            body.addProperty("label", r.account.privacyAgreed ? 1 : 0);
            return body;
        });
        server.legacy("POST", "api/friend/invite/list/app", r -> wrap("data", r.account.friendInvites));
        server.store("GET", "oshop/api/account/type", this::storeAccountType);
    }

    // ---------------- login ----------------

    private JsonObject login(Request r) throws CloudError {
        Account account = state.findAccount(r.param("account"));
        if (account == null) {
            throw new CloudError(USER_NOT_EXIST, "user does not exist");
        }
        String password = r.param("password", "");
        if (!password.equalsIgnoreCase(account.passwordMd5)) {
            throw new CloudError(PASSWORD_ERROR, "wrong password");
        }
        Session session = state.openSession(account, featureCode(r), r.param("cuName", ""));
        keepPushChannels(r, account.userId);
        return loginBody(account, session);
    }

    static JsonObject loginBody(Account account, Session session) {
        JsonObject info = new JsonObject();
        info.addProperty("userName", account.userName);
        info.addProperty("userId", account.userId);
        info.addProperty("authType", "Password");
        info.addProperty("rfSessionId", session.refreshId);
        info.addProperty("sessionId", session.sessionId);
        JsonObject body = new JsonObject();
        body.add("sessionInfo", info);
        body.add("terminalStatus", terminalStatus(account));
        body.addProperty("phone", account.phone);
        return body;
    }

    /** A login or session refresh carries the push channels of the terminal, as PUT v3/push does. */
    private void keepPushChannels(Request r, String userId) throws CloudError {
        String channels = r.param("pushRegisterJson");
        if (channels != null && !channels.isEmpty()) {
            server.push.keep(userId, featureCode(r), channels);
        }
    }

    private JsonObject registerAccount(Request r) throws CloudError {
        String userName = r.param("username", "");
        String password = r.param("password", "");
        String phone = r.param("phone", "");
        if (userName.isEmpty()) {
            // Registration by phone or e-mail alone: that is the account's name.
            userName = phone.isEmpty() ? r.param("email", "") : phone;
        }
        if (userName.isEmpty()) {
            throw new CloudError(USERNAME_ILLEGAL, "user name is empty");
        }
        if (password.isEmpty()) {
            throw new CloudError(PASSWORD_ILLEGAL, "password is empty");
        }
        if (state.findAccount(userName) != null) {
            throw new CloudError(USERNAME_USED, "user name is taken");
        }
        if (!phone.isEmpty() && state.findAccount(phone) != null) {
            throw new CloudError(PHONE_USED, "phone is taken");
        }
        String receiver = phone.isEmpty() ? r.param("email", "") : phone;
        if (!receiver.isEmpty()) {
            server.users.useCode(receiver, r.param("smsCode", ""));
        }
        Account account = state.register(userName, password, phone, r.param("email", ""));
        state.addGroup(account, "My devices");
        JsonObject info = new JsonObject();
        info.addProperty("userId", account.userId);
        info.addProperty("userName", account.userName);
        return wrap("userInfo", info);
    }

    private JsonObject logout(Request r) {
        state.closeSession(r.sessionId());
        return new JsonObject();
    }

    private JsonObject refreshSession(Request r) throws CloudError {
        String refreshId = r.param("refreshSession");
        if (refreshId == null || refreshId.isEmpty()) {
            refreshId = r.header("refreshSession");
        }
        Session session = state.refresh(refreshId);
        if (session == null) {
            throw new CloudError(REFRESH_REFUSED, "refresh session invalid");
        }
        keepPushChannels(r, session.userId);
        JsonObject info = new JsonObject();
        info.addProperty("sessionId", session.sessionId);
        info.addProperty("refreshSessionId", session.refreshId);
        return wrap("sessionInfo", info);
    }

    // ---------------- QR login ----------------

    private JsonObject qrGenerate(Request r) {
        QrCode qr = state.newQrCode(r.param("bizAction", ""));
        JsonObject data = new JsonObject();
        data.addProperty("qrcode", qr.code);
        data.addProperty("bizAction", qr.bizAction);
        data.addProperty("pollingAddr", server.getBaseUrl() + "v3/users/terminal/qrcode/login");
        data.addProperty("scanAddr", server.getBaseUrl() + "stub/qrcode/scan");
        return wrap("qrcodeData", data);
    }

    private JsonObject qrLogin(Request r) throws CloudError {
        QrCode qr = state.qrCode(r.param("qrcode", ""));
        if (qr == null || qr.state == QrState.USED || state.isExpired(qr)) {
            throw new CloudError(QR_REFRESH, "qr code invalid");
        }
        if (qr.state == QrState.NEW) {
            throw new CloudError(QR_WAITING, "qr code not scanned");
        }
        if (qr.state == QrState.SCANNED) {
            throw new CloudError(QR_SCANNED, "waiting for the phone");
        }
        Account account = state.accounts.get(qr.userId);
        qr.state = QrState.USED;
        Session session = state.openSession(account, featureCode(r), r.param("cuName", ""));
        keepPushChannels(r, account.userId);
        JsonObject body = loginBody(account, session);
        JsonObject passwords = new JsonObject();
        for (CloudState.Device device : account.devices.values()) {
            if (device.password != null && !device.password.isEmpty()) {
                passwords.addProperty(device.deviceSerial, device.password);
            }
        }
        body.addProperty("transferData", passwords.toString());
        return body;
    }

    private static JsonObject phone(boolean done) throws CloudError {
        if (!done) {
            throw new CloudError(QR_REFRESH, "qr code or account not found");
        }
        return new JsonObject();
    }

    // ---------------- user ----------------

    static JsonObject userInfo(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", account.userId);
        info.addProperty("userName", account.userName);
        info.addProperty("nickname", account.nickname);
        info.addProperty("homeTitle", account.nickname);
        info.addProperty("phone", account.phone);
        info.addProperty("email", account.email);
        info.addProperty("location", account.location);
        info.addProperty("regDate", account.regDate);
        info.addProperty("userType", 0);
        return info;
    }

    private JsonObject updateUserInfo(Request r) {
        String nickname = r.param("nickname");
        if (nickname != null) {
            r.account.nickname = nickname;
        }
        return new JsonObject();
    }

    private JsonObject modifyPassword(Request r) throws CloudError {
        if (!r.param("oldPass", "").equalsIgnoreCase(r.account.passwordMd5)) {
            throw new CloudError(PASSWORD_ERROR, "wrong password");
        }
        String newPass = r.param("newPass", "");
        if (newPass.isEmpty()) {
            throw new CloudError(PASSWORD_ILLEGAL, "password is empty");
        }
        r.account.passwordMd5 = newPass.toLowerCase();
        return new JsonObject();
    }

    private JsonObject terminals(Request r) {
        int offset = r.intParam("offset", 0);
        int limit = r.intParam("limit", 20);
        List<Terminal> all = r.account.terminals;
        JsonArray array = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            Terminal t = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("sign", t.featureCode);
            o.addProperty("signType", t.signType);
            o.addProperty("name", t.name);
            o.addProperty("lastModifytime", CloudState.format(t.lastModified, "yyyy-MM-dd HH:mm:ss"));
            array.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("terminals", array);
        body.add("page", page(offset, limit, all.size()));
        return body;
    }

    private JsonObject deleteTerminals(Request r) {
        List<String> codes = r.list("terminals");
        List<Terminal> keep = new ArrayList<>();
        for (Terminal t : r.account.terminals) {
            if (!codes.contains(t.featureCode)) {
                keep.add(t);
            }
        }
        r.account.terminals.clear();
        r.account.terminals.addAll(keep);
        return new JsonObject();
    }

    private static JsonObject terminalStatus(Account account) {
        JsonObject status = new JsonObject();
        status.addProperty("terminalBinded", account.terminalBinded);
        status.addProperty("terminalOpened", account.terminalOpened);
        return status;
    }

    // ---------------- store ----------------

    /**
     * The app's store client sends no session, so the store answers for the account of the newest
     * live session: this server has the one app to serve, and asks right after its login.
     */
    private JsonObject storeAccountType(Request r) {
        Account account = null;
        for (Session session : state.sessions.values()) {
            Account owner = state.accountOfSession(session.sessionId);
            if (owner != null) {
                account = owner;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("osAccount", account != null && account.osAccount);
        return body;
    }

    // ---------------- helpers ----------------

    static String featureCode(Request r) {
        String code = r.param("featureCode");
        return code == null || code.isEmpty() ? r.header("featureCode") : code;
    }

    static JsonObject wrap(String name, com.google.gson.JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(name, value);
        return body;
    }

    static JsonObject page(int offset, int limit, int total) {
        JsonObject page = new JsonObject();
        page.addProperty("offset", offset);
        page.addProperty("limit", limit);
        page.addProperty("totalResults", total);
        page.addProperty("hasNext", offset + limit < total);
        return page;
    }
}
