package com.telmero.stub;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend routes of the main area: profile changes (UpdateUserInfo), profile pictures
 * (UploadUserImage, each then served at its profile's picture address) and study inquiries
 * (SaveCSSInquiry).
 */
public final class MainRoutes {
    private static final String IMAGE_HOST = "http://m.studyportal.example";

    /** Inquiries stored by SaveCSSInquiry, oldest first. */
    public static final List<Map<String, String>> INQUIRIES = new ArrayList<>();
    /** Uploaded profile pictures by MemberID. */
    public static final Map<Integer, byte[]> IMAGES = new LinkedHashMap<>();

    private MainRoutes() {
    }

    public static void register() {
        INQUIRIES.clear();
        IMAGES.clear();
        StubServer.on("/API/Login/LoginUser.asmx/UpdateUserInfo", MainRoutes::updateUserInfo);
        StubServer.on("/API/Login/LoginUser.asmx/UploadUserImage", MainRoutes::uploadUserImage);
        StubServer.on("/loadmore.asmx/SaveCSSInquiry", MainRoutes::saveInquiry);
    }

    /** Changes name, phone and city of the member and answers the updated user. */
    private static Reply updateUserInfo(Req req) {
        Map<String, Object> profile = member(req.param("MemberID"));
        String name = req.param("firstName");
        String phone = req.param("phone");
        if (profile == null || name == null || name.trim().isEmpty() || phone == null || phone.trim().isEmpty()) {
            return Reply.status(400, "Unknown member or missing name/phone");
        }
        synchronized (MainRoutes.class) {
            String lastName = req.param("lastName");
            profile.put("fullName", (name.trim() + " " + (lastName == null ? "" : lastName.trim())).trim());
            profile.put("phoneNumber", phone.trim());
            AccountRoutes.setCity(profile, Integer.parseInt(req.param("cityId")));
            return Reply.json(user("Profile Updated", profile));
        }
    }

    /**
     * Keeps the member's new picture at the address of the profile's picture (the app reloads
     * that same address), or at /UserImages/&lt;MemberID&gt;.png for a member without one;
     * "Error" (quoted) on failure.
     */
    private static Reply uploadUserImage(Req req) {
        String memberId = req.param("MemberID");
        Map<String, Object> profile = member(memberId);
        byte[] image = req.files.get("ImageName");
        if (profile == null || image == null || image.length == 0) {
            return Reply.json("\"Error\"");
        }
        int id = Integer.parseInt(memberId.trim());
        String url;
        synchronized (MainRoutes.class) {
            IMAGES.put(id, image);
            Object current = profile.get("profileImage");
            url = current == null || current.toString().isEmpty() ? IMAGE_HOST + "/UserImages/" + id + ".png" : current.toString();
            profile.put("profileImage", url);
        }
        StubServer.on(URI.create(url).getPath(), r -> Reply.bytes(IMAGES.get(id), "image/png"));
        return Reply.json(StubServer.GSON.toJson(url));
    }

    /** Stores an inquiry; name, phone and a city are required. */
    private static Reply saveInquiry(Req req) {
        String city = req.param("CityID");
        if (empty(req.param("Name")) || empty(req.param("MobileNo")) || empty(city) || Integer.parseInt(city.trim()) <= 0) {
            return Reply.status(400, "Name, MobileNo and CityID are required");
        }
        Map<String, String> inquiry = new LinkedHashMap<>(req.params);
        synchronized (INQUIRIES) {
            INQUIRIES.add(inquiry);
            inquiry.put("InquiryID", String.valueOf(INQUIRIES.size()));
            return Reply.json(StubServer.GSON.toJson(INQUIRIES.size()));
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The profile map of the member with this id, or null. */
    private static Map<String, Object> member(String memberId) {
        if (empty(memberId)) {
            return null;
        }
        return AccountRoutes.profileByMemberId(Integer.parseInt(memberId.trim()));
    }

    private static Map<String, Object> user(String message, Map<String, Object> profile) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("message", message);
        user.put("status", true);
        user.put("profile", profile);
        return user;
    }
}
