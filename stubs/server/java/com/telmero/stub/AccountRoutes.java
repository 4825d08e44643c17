package com.telmero.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in backend routes of the account area (retrofit.ApiInterface under https://edu-portal.example/):
 * users created on sign-up, verification codes issued on phone sign-up/login and checked on verify,
 * email/password login, social login creating or finding users, password recovery and profile updates.
 * Users are profile maps (the app's Profile fields); passwords and issued codes are kept beside them.
 */
public final class AccountRoutes {
    private static final String IMAGE_HOST = "https://edu-portal.example";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Profiles by memberID, in creation order. */
    public static final Map<Integer, Map<String, Object>> USERS = new LinkedHashMap<>();
    private static final Map<Integer, String> PASSWORDS = new HashMap<>();
    /** The verification code last issued to each phone number. */
    private static final Map<String, Integer> CODES = new HashMap<>();
    private static final Map<Integer, byte[]> IMAGES = new HashMap<>();
    /** City names by id: the city list that the app ships (res/raw/cities.json) is the backend's. */
    private static final Map<Integer, String> CITIES = new HashMap<>();
    private static int nextId = 1;

    private AccountRoutes() {
    }

    public static void register() {
        seed();
        StubServer.on("/api/Account/SocialLogin", AccountRoutes::socialLogin);
        StubServer.on("/api/Account/Login", AccountRoutes::login);
        StubServer.on("/api/Account/RecoverPassword", AccountRoutes::recoverPassword);
        StubServer.on("/api/Account/SignUp", AccountRoutes::signUp);
        StubServer.on("/api/Account/UpdateProfile", AccountRoutes::updateProfile);
        StubServer.on("/api/Account/SignupNew", AccountRoutes::signupNew);
        StubServer.on("/api/Account/LoginNew", AccountRoutes::loginNew);
        StubServer.on("/api/Account/VerifyNew", AccountRoutes::verifyNew);
    }

    /** The profile of the member with this id (the stored map itself), or null. */
    public static synchronized Map<String, Object> profileByMemberId(int memberId) {
        return USERS.get(memberId);
    }

    /** Sets the member's city id and the name the city list gives it ("" for none). */
    static synchronized void setCity(Map<String, Object> profile, int cityId) {
        profile.put("cityId", cityId);
        profile.put("cityName", CITIES.getOrDefault(cityId, ""));
    }

    /** The code last issued to this phone number and not yet used, or null. */
    public static synchronized Integer codeFor(String phoneNumber) {
        return CODES.get(phoneNumber);
    }

    private static synchronized void seed() {
        USERS.clear();
        PASSWORDS.clear();
        CODES.clear();
        IMAGES.clear();
        nextId = 1;
        for (JsonElement city : StubServer.GSON.fromJson(StubServer.data("../../../src/main/res/raw/cities.json"), JsonArray.class)) {
            CITIES.put(city.getAsJsonObject().get("id").getAsInt(), city.getAsJsonObject().get("title").getAsString());
        }
        JsonArray users = StubServer.GSON.fromJson(StubServer.data("account-users.json"), JsonArray.class);
        for (JsonElement element : users) {
            JsonObject u = element.getAsJsonObject();
            Map<String, Object> profile = newProfile(u.get("memberID").getAsInt(), u.get("fullName").getAsString(),
                    u.get("email").getAsString(), u.get("phoneNumber").getAsString());
            profile.put("cityId", u.get("cityId").getAsInt());
            profile.put("cityName", u.get("cityName").getAsString());
            profile.put("profileImage", u.get("profileImage").getAsString());
            profile.put("thumbImage", u.get("profileImage").getAsString());
            profile.put("sourceID", u.get("sourceID").getAsInt());
            profile.put("membertypeID", u.get("membertypeID").getAsInt());
            profile.put("isVerified", 1);
            PASSWORDS.put(u.get("memberID").getAsInt(), u.get("password").getAsString());
        }
    }

    /** A new stored profile; an id of 0 takes the next free one. */
    private static Map<String, Object> newProfile(int memberId, String fullName, String email, String phone) {
        int id = memberId > 0 ? memberId : nextId;
        nextId = Math.max(nextId, id + 1);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("email", email);
        p.put("cityId", 0);
        p.put("phoneNumber", phone);
        p.put("profileImage", "http://m.studyportal.example/UserImages/" + id + ".png");
        p.put("dateOfBirth", "");
        p.put("fullName", fullName);
        p.put("memberID", id);
        p.put("cityName", "");
        p.put("thumbImage", "");
        p.put("deviceToken", "");
        p.put("gender", 0);
        p.put("isVerified", 0);
        p.put("sourceID", 0);
        p.put("membertypeID", 0);
        USERS.put(id, p);
        return p;
    }

    private static Map<String, Object> find(String field, String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        for (Map<String, Object> p : USERS.values()) {
            if (value.trim().equalsIgnoreCase(String.valueOf(p.get(field)))) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> user(String message, boolean status, Map<String, Object> profile) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("message", message);
        user.put("status", status);
        user.put("profile", profile);
        return user;
    }

    private static int issueCode(String phone) {
        int code = 1000 + RANDOM.nextInt(9000);
        CODES.put(phone, code);
        return code;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static int intParam(Req req, String name) {
        String value = req.param(name);
        return empty(value) ? 0 : Integer.parseInt(value.trim());
    }

    /** Finds the user of the email, or creates one from the social account. */
    private static synchronized Reply socialLogin(Req req) {
        String email = req.param("Email");
        if (empty(email)) {
            return Reply.status(400, "Email is required");
        }
        String first = req.param("FirstName") == null ? "" : req.param("FirstName").trim();
        String last = req.param("LastName") == null ? "" : req.param("LastName").trim();
        Map<String, Object> profile = find("email", email);
        String message = "Login Successfully";
        if (profile == null) {
            profile = newProfile(0, (first + " " + last).trim(), email.trim(), "");
            profile.put("profileImage", req.param("ProfileImage"));
            profile.put("thumbImage", req.param("ProfileImage"));
            profile.put("sourceID", intParam(req, "SourceId"));
            profile.put("membertypeID", intParam(req, "MemberTypeId"));
            profile.put("isVerified", 1);
            message = "Account Created Succesfully";
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("message", message);
        answer.put("firstName", first);
        answer.put("lastName", last);
        answer.put("email", profile.get("email"));
        answer.put("photo", profile.get("profileImage"));
        answer.put("userId", profile.get("memberID"));
        answer.put("sourceID", profile.get("sourceID"));
        answer.put("membertypeID", profile.get("membertypeID"));
        return Reply.json(answer);
    }

    /** Email and password login. */
    private static synchronized Reply login(Req req) {
        Map<String, Object> profile = find("email", req.param("Email"));
        if (profile == null || empty(req.param("Password"))
                || !req.param("Password").equals(PASSWORDS.get((Integer) profile.get("memberID")))) {
            return Reply.json(user("Invalid Email or Password", false, null));
        }
        if (!empty(req.param("DeviceToken"))) {
            profile.put("deviceToken", req.param("DeviceToken"));
        }
        return Reply.json(user("Login Successfully", true, profile));
    }

    /** Answers a note saying whether a reset mail went out. */
    private static synchronized Reply recoverPassword(Req req) {
        String email = req.param("Email");
        Map<String, String> note = new LinkedHashMap<>();
        if (find("email", email) == null) {
            note.put("note", "No account found for " + email);
        } else {
            note.put("note", "Password reset instructions have been sent to " + email.trim());
        }
        return Reply.json(note);
    }

    /** Creates a user from the JSON sign-up body. */
    private static synchronized Reply signUp(Req req) {
        JsonObject body = StubServer.GSON.fromJson(req.bodyText(), JsonObject.class);
        String email = body.has("email") ? body.get("email").getAsString().trim() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        String fullName = body.has("fullName") ? body.get("fullName").getAsString().trim() : "";
        String phone = body.has("phone") ? body.get("phone").getAsString().trim() : "";
        if (email.isEmpty() || password.isEmpty() || fullName.isEmpty()) {
            return Reply.status(400, "fullName, email and password are required");
        }
        if (find("email", email) != null || find("phoneNumber", phone) != null) {
            return Reply.json(user("User already exist", false, null));
        }
        Map<String, Object> profile = newProfile(0, fullName, email, phone);
        setCity(profile, body.has("cityId") ? body.get("cityId").getAsInt() : 0);
        profile.put("gender", body.has("gender") ? body.get("gender").getAsInt() : 0);
        if (body.has("profileImage") && !body.get("profileImage").getAsString().isEmpty()) {
            profile.put("profileImage", body.get("profileImage").getAsString());
        }
        profile.put("deviceToken", body.has("deviceToken") ? body.get("deviceToken").getAsString() : "");
        profile.put("isVerified", 1);
        PASSWORDS.put((Integer) profile.get("memberID"), password);
        return Reply.json(user("Account Created Succesfully", true, profile));
    }

    /** Changes phone, name, city and (when sent) the picture of a member. */
    private static synchronized Reply updateProfile(Req req) {
        Map<String, Object> profile = USERS.get(intParam(req, "UserId"));
        if (profile == null) {
            return Reply.json(user("User not found", false, null));
        }
        if (!empty(req.param("FullName"))) {
            profile.put("fullName", req.param("FullName").trim());
        }
        if (!empty(req.param("Phone"))) {
            profile.put("phoneNumber", req.param("Phone").trim());
        }
        setCity(profile, intParam(req, "CityId"));
        byte[] image = req.files.get("ProfileImage");
        if (image != null && image.length > 0) {
            final int id = (Integer) profile.get("memberID");
            String path = "/ProfileImages/" + id + ".jpg";
            IMAGES.put(id, image);
            StubServer.on(path, r -> Reply.bytes(IMAGES.get(id), "image/jpeg"));
            profile.put("profileImage", IMAGE_HOST + path);
            profile.put("thumbImage", IMAGE_HOST + path);
        }
        return Reply.json(user("Profile Updated", true, profile));
    }

    /** Phone sign-up: creates an unverified user and answers the code sent as the message. */
    private static synchronized Reply signupNew(Req req) {
        String name = req.param("Name");
        String phone = req.param("MobileNo");
        if (empty(name) || empty(phone)) {
            return Reply.status(400, "Name and MobileNo are required");
        }
        phone = phone.trim();
        Map<String, Object> existing = find("phoneNumber", phone);
        if (existing != null) {
            return Reply.json(user("User already exist", false, existing));
        }
        Map<String, Object> profile = newProfile(0, name.trim(), "", phone);
        profile.put("membertypeID", intParam(req, "MemberTypeId"));
        profile.put("deviceToken", req.param("DeviceToken"));
        return Reply.json(user(String.valueOf(issueCode(phone)), true, profile));
    }

    /** Phone login: a known number gets a new code, sent as the message. */
    private static synchronized Reply loginNew(Req req) {
        Map<String, Object> profile = find("phoneNumber", req.param("MobileNo"));
        if (profile == null) {
            return Reply.json(user("Invalid Email or Password", false, null));
        }
        return Reply.json(user(String.valueOf(issueCode((String) profile.get("phoneNumber"))), true, profile));
    }

    /** Checks the code last issued to the number; a right code verifies the user and is used up. */
    private static synchronized Reply verifyNew(Req req) {
        String phone = req.param("MobileNo");
        Map<String, Object> profile = find("phoneNumber", phone);
        Integer issued = phone == null ? null : CODES.get(phone.trim());
        if (profile == null || issued == null || issued != intParam(req, "Code")) {
            return Reply.json(user("Invalid verification code", false, null));
        }
        CODES.remove(phone.trim());
        profile.put("isVerified", 1);
        return Reply.json(user("Verified Successfully", true, profile));
    }
}
