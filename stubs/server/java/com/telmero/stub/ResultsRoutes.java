package com.telmero.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend routes of the date sheet, results and news area: date sheets and results per board and class
 * (m.edu-portal.example), news, comments kept under a page url, the jobs, colleges and admissions, and favourite jobs
 * per member (m.eduportal.example), and the images and live pages those name. Seeded from results-*.json.
 */
public final class ResultsRoutes {
    private ResultsRoutes() {
    }

    static final String IMAGES = "/images/results/";
    static JsonObject boards;
    static final List<JsonObject> DATE_SHEETS = new ArrayList<>();
    static final List<JsonObject> RESULTS = new ArrayList<>();
    static final List<JsonObject> NEWS = new ArrayList<>();
    static final List<JsonObject> COMMENTS = new ArrayList<>();
    /** Favourite job ids per member id, as stored by AddFavJobs. */
    static final Map<String, Set<Integer>> FAVOURITE_JOBS = new ConcurrentHashMap<>();

    public static void register() {
        boards = StubServer.GSON.fromJson(StubServer.data("results-boards.json"), JsonObject.class);
        load("results-datesheets.json", DATE_SHEETS);
        load("results-results.json", RESULTS);
        load("results-news.json", NEWS);
        load("results-comments.json", COMMENTS);
        FAVOURITE_JOBS.clear();

        StubServer.on("/api/Result/resultservices.asmx/GetDateSheetDetail", req -> detail(req, DATE_SHEETS));
        StubServer.on("/api/Result/resultservices.asmx/GetResultDetail", req -> detail(req, RESULTS));
        StubServer.on("/api/News/newsservices.asmx/GetAllNews", ResultsRoutes::news);
        StubServer.on("/API/Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl", ResultsRoutes::comments);
        StubServer.on("/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl", ResultsRoutes::commentCount);
        StubServer.on("/API/Jobs/JobsFunctions.asmx/AddFavJobs", ResultsRoutes::addFavJob);
        // GetAllJobs, GetAllColleges, GetAllAdmissions: every entry of results-jobs/colleges/admissions.json.
        for (String kind : new String[]{"Jobs", "Colleges", "Admissions"}) {
            String all = StubServer.data("results-" + kind.toLowerCase() + ".json");
            StubServer.on("/API/Jobs/JobsFunctions.asmx/GetAll" + kind, req -> Reply.json(all));
        }

        byte[] png = StubServer.dataBytes("results-image.png");
        for (JsonElement name : StubServer.GSON.fromJson(StubServer.data("results-images.json"), JsonArray.class)) {
            StubServer.on(IMAGES + name.getAsString(), req -> Reply.bytes(png, "image/png"));
        }
        // The live pages that the date sheets, results and news link to.
        Pattern link = Pattern.compile("https?://[^\"\\\\\\s]+/live/[^\"\\\\\\s]+");
        for (List<JsonObject> list : List.of(DATE_SHEETS, RESULTS, NEWS)) {
            for (JsonObject item : list) {
                Matcher m = link.matcher(item.toString());
                while (m.find()) {
                    String path = URI.create(m.group()).getPath();
                    String page = "<html><body><h3>" + path.substring(path.lastIndexOf('/') + 1) + "</h3></body></html>";
                    StubServer.on(path, req -> Reply.bytes(page.getBytes(StandardCharsets.UTF_8), "text/html"));
                }
            }
        }
    }

    private static void load(String file, List<JsonObject> into) {
        into.clear();
        for (JsonElement e : StubServer.GSON.fromJson(StubServer.data(file), JsonArray.class)) {
            into.add(e.getAsJsonObject());
        }
    }

    /**
     * {"Result", "DateSheet", "Archives"} for BoardID and ClassID: the newest result and date sheet of that board and
     * class, and the earlier entries of the asked kind (date sheets or results), newest first.
     */
    static Reply detail(Req req, List<JsonObject> kind) {
        String board = req.param("BoardID");
        String cls = req.param("ClassID");
        if (board == null || cls == null || !cls.trim().matches("\\d+")) {
            return Reply.status(400, "BoardID and a numeric ClassID are required");
        }
        List<JsonObject> results = announcements(RESULTS, board.trim(), Integer.parseInt(cls.trim()));
        List<JsonObject> dateSheets = announcements(DATE_SHEETS, board.trim(), Integer.parseInt(cls.trim()));
        List<JsonObject> archives = kind == RESULTS ? results : dateSheets;
        JsonObject reply = new JsonObject();
        reply.add("Result", results.isEmpty() ? null : results.get(0));
        reply.add("DateSheet", dateSheets.isEmpty() ? null : dateSheets.get(0));
        JsonArray older = new JsonArray();
        for (int i = 1; i < archives.size(); i++) {
            older.add(archives.get(i));
        }
        reply.add("Archives", older);
        return Reply.json(StubServer.GSON.toJson(reply));
    }

    /** The announcements of one board and class, newest first, each with its board's name and logo. */
    private static List<JsonObject> announcements(List<JsonObject> all, String board, int cls) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : all) {
            if (a.get("boardId").getAsString().equals(board) && a.get("classId").getAsInt() == cls) {
                JsonObject copy = a.deepCopy();
                copy.add("boardInfo", boards.get(board));
                found.add(copy);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> a.get("published").getAsString()).reversed());
        return found;
    }

    /** {"News":[...]}: every article, newest first. */
    static Reply news(Req req) {
        List<JsonObject> sorted = new ArrayList<>(NEWS);
        sorted.sort(Comparator.comparing((JsonObject a) -> a.get("published").getAsString()).reversed());
        JsonArray news = new JsonArray();
        sorted.forEach(news::add);
        JsonObject reply = new JsonObject();
        reply.add("News", news);
        return Reply.json(reply.toString());
    }

    private static List<JsonObject> commentsOf(String url) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : COMMENTS) {
            if (c.get("url").getAsString().equals(url)) {
                found.add(c);
            }
        }
        return found;
    }

    /** The comments kept under param url, as an array. */
    static Reply comments(Req req) {
        if (req.param("url") == null) {
            return Reply.status(400, "url is required");
        }
        JsonArray reply = new JsonArray();
        commentsOf(req.param("url")).forEach(reply::add);
        return Reply.json(reply.toString());
    }

    /** {"CommentsCount": n}: how many comments are kept under param url. */
    static Reply commentCount(Req req) {
        if (req.param("url") == null) {
            return Reply.status(400, "url is required");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("CommentsCount", commentsOf(req.param("url")).size());
        return Reply.json(reply.toString());
    }

    /** Stores job jobid among the favourites of member member_id. */
    static Reply addFavJob(Req req) {
        String member = req.param("member_id");
        String job = req.param("jobid");
        if (member == null || member.isEmpty() || job == null || !job.matches("\\d+")) {
            return Reply.status(400, "member_id and a numeric jobid are required");
        }
        boolean added = FAVOURITE_JOBS.computeIfAbsent(member, m -> new LinkedHashSet<>()).add(Integer.parseInt(job));
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", added ? "Added" : "Already in list");
        return Reply.json(reply.toString());
    }

    /** The favourite job ids stored for a member. */
    public static Set<Integer> favouriteJobs(String memberId) {
        return FAVOURITE_JOBS.getOrDefault(memberId, Set.of());
    }
}
