package com.telmero.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend routes of the lectures area: subjects per class, chapters with lectures per subject,
 * and the points of a lecture (hosts services.learnapp.example and old.tutorservice.example).
 * Seeded from lectures-subjects.json (class -> subjects) and lectures-chapters.json (chapters, each naming its Subject).
 */
public final class LectureRoutes {
    private LectureRoutes() {
    }

    static final Map<String, JsonArray> SUBJECTS_BY_CLASS = new LinkedHashMap<>();
    static final List<JsonObject> CHAPTERS = new ArrayList<>();

    public static void register() {
        SUBJECTS_BY_CLASS.clear();
        CHAPTERS.clear();
        JsonObject classes = StubServer.GSON.fromJson(StubServer.data("lectures-subjects.json"), JsonObject.class);
        for (Map.Entry<String, JsonElement> e : classes.entrySet()) {
            SUBJECTS_BY_CLASS.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        for (JsonElement c : StubServer.GSON.fromJson(StubServer.data("lectures-chapters.json"), JsonArray.class)) {
            CHAPTERS.add(c.getAsJsonObject());
        }

        StubServer.on("/appservices.asmx/GetAllSubjectsByClass", LectureRoutes::subjectsByClass);
        StubServer.on("/appservices.asmx/GetAllChapterBySubject", LectureRoutes::chaptersBySubject);
        StubServer.on("/appservices.asmx/GetAllLectureResourcesandPointsByLecture", LectureRoutes::pointsByLecture);
        byte[] png = StubServer.dataBytes("lectures-subject.png");
        for (JsonArray subjects : SUBJECTS_BY_CLASS.values()) {
            for (JsonElement s : subjects) {
                String img = s.getAsJsonObject().get("Img").getAsString();
                StubServer.on(img.substring(img.indexOf("/images/")), req -> Reply.bytes(png, "image/png"));
            }
        }
        for (JsonObject chapter : CHAPTERS) {
            for (JsonElement l : chapter.getAsJsonArray("Lectures")) {
                JsonObject lecture = l.getAsJsonObject();
                String page = "<html><body><h3>" + lecture.get("Number").getAsString() + ": "
                        + lecture.get("Title").getAsString() + "</h3></body></html>";
                StubServer.on("/embed/" + lecture.get("Id").getAsInt(), req -> Reply.bytes(page.getBytes("UTF-8"), "text/html"));
            }
        }
    }

    /** {"Subjects":[...]} of the class named by param Class; an unknown class has none. */
    static Reply subjectsByClass(Req req) {
        String cls = req.param("Class");
        if (cls == null) {
            return Reply.status(400, "Class is required");
        }
        JsonObject reply = new JsonObject();
        JsonArray subjects = SUBJECTS_BY_CLASS.get(cls.trim());
        reply.add("Subjects", subjects == null ? new JsonArray() : subjects);
        return Reply.json(reply.toString());
    }

    /** {"Chapter":[...]} of the subject named by param Subject, each with its lectures (without their points). */
    static Reply chaptersBySubject(Req req) {
        String subject = req.param("Subject");
        if (subject == null || !subject.trim().matches("\\d+")) {
            return Reply.status(400, "Subject must be a number");
        }
        int id = Integer.parseInt(subject.trim());
        JsonArray chapters = new JsonArray();
        for (JsonObject c : CHAPTERS) {
            if (c.get("Subject").getAsInt() != id) {
                continue;
            }
            JsonObject chapter = c.deepCopy();
            for (JsonElement l : chapter.getAsJsonArray("Lectures")) {
                l.getAsJsonObject().remove("Points");
            }
            chapters.add(chapter);
        }
        JsonObject reply = new JsonObject();
        reply.add("Chapter", chapters);
        return Reply.json(reply.toString());
    }

    /** {"Points":[{"Name":..}]} of the lecture named by param Lecture; 404 for an unknown lecture. */
    static Reply pointsByLecture(Req req) {
        String lecture = req.param("Lecture");
        for (JsonObject c : CHAPTERS) {
            for (JsonElement l : c.getAsJsonArray("Lectures")) {
                JsonObject found = l.getAsJsonObject();
                if (lecture != null && found.get("Id").getAsString().equals(lecture.trim())) {
                    JsonArray points = new JsonArray();
                    for (JsonElement p : found.getAsJsonArray("Points")) {
                        JsonObject point = new JsonObject();
                        point.add("Name", p);
                        points.add(point);
                    }
                    JsonObject reply = new JsonObject();
                    reply.add("Points", points);
                    return Reply.json(reply.toString());
                }
            }
        }
        return Reply.status(404, "No such lecture");
    }
}
