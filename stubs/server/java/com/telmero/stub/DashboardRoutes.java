package com.telmero.stub;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Stand-in backend routes of the dashboard area (api.brainup.example, apps.brainup.example): the feed,
 * posting with an optional file, likes, comment details, and the online quizzes (categories, chapters,
 * questions, details, saved results and top scores). Seeded from dashboard-feed.json and
 * dashboard-quiz.json; state lives in memory.
 */
public final class DashboardRoutes {
    private DashboardRoutes() {
    }

    static final String FILE_PATH = "/api/Feed/File";
    static final int TYPE_POST = 1;
    static final int TYPE_REPLY = 4;
    static final int FILE_IMAGE = 1;

    /** A feed item as the app reads it, plus its category, the post it replies to and who liked it. */
    static final class FeedItem {
        int update_time;
        int type;
        String dated;
        int likeCount;
        int categoryId;
        int parentId;
        Set<Integer> likers = new LinkedHashSet<>();
        Content content;
    }

    static final class Content {
        int commentId;
        String text;
        String youtubeLink;
        String fileUrl;
        int fileType;
        int memberId;
        String memberName;
        String memberImage;
        String memberCity;
    }

    static final class Option {
        int id;
        String text;
        boolean isCorrect;
    }

    static final class Question {
        int id;
        String question;
        List<Option> options;
    }

    /** The seed keeps chapterId and kind; the app is sent id, question and options only. */
    static final class SeedQuestion {
        int id;
        int chapterId;
        String kind;
        String question;
        List<Option> options;
    }

    static final class Chapter {
        int id;
        String title;
    }

    static final class Subject {
        int id;
        String title;
        String url;
        int minutes;
        List<Chapter> chapters;
        List<SeedQuestion> questions;
    }

    static final class Category {
        int id;
        String title;
        String url;
    }

    static final class Quiz {
        List<Category> categories;
        List<Subject> subjects;
    }

    static final class SavedTest {
        int resultId;
        int memberId;
        String title;
        int score;
        int total;
        long min;
        long sec;
        transient String testUrl;
    }

    static final List<FeedItem> FEED = new ArrayList<>();
    static final Map<String, byte[]> FILES = new LinkedHashMap<>();
    static final List<SavedTest> RESULTS = new ArrayList<>();
    static Quiz quiz;

    public static void register() {
        synchronized (FEED) {
            FEED.clear();
            FEED.addAll(StubServer.GSON.fromJson(StubServer.data("dashboard-feed.json"),
                    new TypeToken<List<FeedItem>>() { }.getType()));
            for (FeedItem item : FEED) {
                item.likeCount = item.likers.size();
            }
            FILES.clear();
            RESULTS.clear();
        }
        quiz = StubServer.GSON.fromJson(StubServer.data("dashboard-quiz.json"), Quiz.class);

        StubServer.on("/api/Feed/GetFeed", DashboardRoutes::feed);
        StubServer.on("/api/Feed/PostComment", DashboardRoutes::postComment);
        StubServer.on(FILE_PATH, DashboardRoutes::file);
        StubServer.on("/api/Feed/PostLike", DashboardRoutes::postLike);
        StubServer.on("/api/Feed/GetCommentDetailById", DashboardRoutes::commentDetail);
        StubServer.on("/api/Quiz/GetTestCategories", req -> Reply.json(Map.of("categories", quiz.categories)));
        StubServer.on("/api/Quiz/GetChaptersBySubjectId", DashboardRoutes::chapters);
        StubServer.on("/api/Quiz/GetQuizDetails", DashboardRoutes::quizDetails);
        StubServer.on("/api/Quiz/GetQuestionsBySubjectId", req -> questionsById(req, "mcq"));
        StubServer.on("/api/Quiz/GetShortQuestions", req -> questionsById(req, "short"));
        StubServer.on("/api/Quiz/GetLongQuestions", req -> questionsById(req, "long"));
        StubServer.on("/api/Quiz/GetQuestionsByUrl", DashboardRoutes::questionsByUrl);
        StubServer.on("/api/Quiz/SaveTest", DashboardRoutes::saveTest);
        StubServer.on("/api/Quiz/GetTopScores", DashboardRoutes::topScores);
    }

    /** One page of the category's feed, newest update first. Body: {categoryId, pageNo, pageSize, commentPageNo}. */
    private static Reply feed(Req req) {
        Map<?, ?> option = StubServer.GSON.fromJson(req.bodyText(), Map.class);
        int category = ((Number) option.get("categoryId")).intValue();
        int page = ((Number) option.get("pageNo")).intValue();
        int size = ((Number) option.get("pageSize")).intValue();
        synchronized (FEED) {
            List<FeedItem> pageItems = FEED.stream()
                    .filter(item -> item.categoryId == category)
                    .sorted(Comparator.comparingInt((FeedItem item) -> item.update_time).reversed())
                    .skip((long) Math.max(page - 1, 0) * size)
                    .limit(size)
                    .collect(Collectors.toList());
            return Reply.json(Map.of("feed", pageItems));
        }
    }

    /** Stores a post (or, with a CommentID, a reply) by the member's stored profile, with its file; an empty post is refused in the note. */
    private static Reply postComment(Req req) {
        String text = req.param("Description");
        String youtube = req.param("YoutubeLink");
        Map.Entry<String, byte[]> upload = req.files.isEmpty() ? null : req.files.entrySet().iterator().next();
        if (isEmpty(text) && isEmpty(youtube) && upload == null) {
            return Reply.json(Map.of("note", "Nothing to post: write something, add a link or attach a file"));
        }
        synchronized (FEED) {
            FeedItem item = new FeedItem();
            int newest = FEED.stream().mapToInt(f -> f.update_time).max().orElse(0);
            item.update_time = (int) Math.max(newest + 1, System.currentTimeMillis() / 1000);
            item.dated = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
            item.categoryId = toInt(req.param("CategoryID"));
            item.parentId = toInt(req.param("CommentID"));
            item.type = item.parentId == 0 ? TYPE_POST : TYPE_REPLY;
            Content content = new Content();
            content.commentId = FEED.stream().mapToInt(f -> f.content.commentId).max().orElse(0) + 1;
            content.text = text;
            content.youtubeLink = youtube;
            content.fileType = toInt(req.param("FileType"));
            content.memberId = toInt(req.param("MemberID"));
            content.memberName = req.param("Name");
            Map<String, Object> member = AccountRoutes.profileByMemberId(content.memberId);
            content.memberImage = member == null ? "" : String.valueOf(member.get("profileImage"));
            content.memberCity = member == null ? "" : String.valueOf(member.get("cityName"));
            if (upload != null) {
                String name = content.commentId + "-" + fileName(upload.getValue());
                FILES.put(name, upload.getValue());
                content.fileUrl = "https://" + req.host + FILE_PATH + "?name=" + name;
            } else {
                content.fileUrl = "";
            }
            item.content = content;
            FEED.add(item);
        }
        return Reply.json(Map.of("note", "Comment Successfull"));
    }

    private static Reply file(Req req) {
        String name = req.param("name");
        byte[] data = name == null ? null : FILES.get(name);
        if (data == null) {
            return Reply.status(404, "No such file");
        }
        return Reply.bytes(data, contentType(name));
    }

    /** Counts one like per member and item. */
    private static Reply postLike(Req req) {
        int commentId = toInt(req.param("commentId"));
        synchronized (FEED) {
            FeedItem item = byCommentId(commentId);
            if (item == null) {
                return Reply.status(404, "Comment not found");
            }
            boolean added = item.likers.add(toInt(req.param("memberId")));
            item.likeCount = item.likers.size();
            return Reply.json(Map.of("message", added ? "Liked" : "Already liked", "likeCount", item.likeCount));
        }
    }

    private static Reply commentDetail(Req req) {
        int commentId = toInt(req.param("commentId"));
        synchronized (FEED) {
            FeedItem item = byCommentId(commentId);
            if (item == null) {
                return Reply.status(404, "Comment not found");
            }
            List<FeedItem> replies = FEED.stream().filter(f -> f.parentId == commentId)
                    .sorted(Comparator.comparingInt(f -> f.update_time)).collect(Collectors.toList());
            return Reply.json(Map.of("comment", item, "replies", replies));
        }
    }

    private static Reply chapters(Req req) {
        Subject subject = subjectById(toInt(req.param("subjectId")));
        return Reply.json(Map.of("chapters", subject == null ? List.of() : subject.chapters));
    }

    private static Reply quizDetails(Req req) {
        Subject subject = subjectByUrl(req.param("testUrl"));
        if (subject == null) {
            return Reply.status(404, "No test at " + req.param("testUrl"));
        }
        long count = subject.questions.stream().filter(q -> "mcq".equals(q.kind)).count();
        return Reply.json(Map.of("title", subject.title, "url", subject.url, "totalQuestions", count,
                "minutes", subject.minutes));
    }

    /** The subject's questions of one kind, of one chapter unless chapterId is empty or 0, at most total. */
    private static Reply questionsById(Req req, String kind) {
        Subject subject = subjectById(toInt(req.param("subjectId")));
        int chapter = toInt(req.param("chapterId"));
        List<SeedQuestion> found = subject == null ? List.of() : subject.questions.stream()
                .filter(q -> kind.equals(q.kind) && (chapter == 0 || q.chapterId == chapter))
                .collect(Collectors.toList());
        return questions(found, toInt(req.param("total")));
    }

    /** The multiple-choice questions of the test at testUrl (a page name or a full address), at most top. */
    private static Reply questionsByUrl(Req req) {
        Subject subject = subjectByUrl(req.param("testUrl"));
        List<SeedQuestion> found = subject == null ? List.of() : subject.questions.stream()
                .filter(q -> "mcq".equals(q.kind)).collect(Collectors.toList());
        return questions(found, toInt(req.param("top")));
    }

    private static Reply questions(List<SeedQuestion> found, int limit) {
        List<Question> out = new ArrayList<>();
        for (SeedQuestion seed : found) {
            if (limit > 0 && out.size() == limit) {
                break;
            }
            Question q = new Question();
            q.id = seed.id;
            q.question = seed.question;
            q.options = seed.options;
            out.add(q);
        }
        return Reply.json(Map.of("questions", out));
    }

    /** Scores the chosen answer ids against the questions' correct options and stores the result. */
    private static Reply saveTest(Req req) {
        Set<Integer> correct = new LinkedHashSet<>();
        for (Subject subject : quiz.subjects) {
            for (SeedQuestion q : subject.questions) {
                for (Option o : q.options) {
                    if (o.isCorrect) {
                        correct.add(o.id);
                    }
                }
            }
        }
        SavedTest saved = new SavedTest();
        saved.memberId = toInt(req.param("memberId"));
        saved.title = req.param("title");
        saved.total = ids(req.param("questionIds")).size();
        saved.score = (int) ids(req.param("answerIds")).stream().filter(correct::contains).count();
        saved.min = toLong(req.param("min"));
        saved.sec = toLong(req.param("sec"));
        saved.testUrl = req.param("testUrl");
        synchronized (RESULTS) {
            saved.resultId = RESULTS.size() + 1;
            RESULTS.add(saved);
        }
        return Reply.json(Map.of("message", "Result saved: " + saved.score + "/" + saved.total,
                "resultId", saved.resultId));
    }

    /** The saved results of the test at testUrl: most correct first, then the quickest. */
    private static Reply topScores(Req req) {
        String url = req.param("testUrl");
        synchronized (RESULTS) {
            List<SavedTest> scores = RESULTS.stream().filter(r -> r.testUrl != null && r.testUrl.equals(url))
                    .sorted(Comparator.comparingInt((SavedTest r) -> -r.score).thenComparingLong(r -> r.min * 60 + r.sec))
                    .limit(10)
                    .collect(Collectors.toList());
            return Reply.json(Map.of("scores", scores));
        }
    }

    private static FeedItem byCommentId(int commentId) {
        return FEED.stream().filter(f -> f.content.commentId == commentId).findFirst().orElse(null);
    }

    private static Subject subjectById(int id) {
        return quiz.subjects.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    private static Subject subjectByUrl(String url) {
        if (url == null) {
            return null;
        }
        String page = url.substring(url.lastIndexOf('/') + 1);
        return quiz.subjects.stream().filter(s -> s.url.equals(page)).findFirst().orElse(null);
    }

    /** A name for an uploaded file, from its first bytes (the part itself is always named "FileName"). */
    private static String fileName(byte[] data) {
        String head = new String(data, 0, Math.min(data.length, 8), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "file.png";
        } else if (head.startsWith("\u00ff\u00d8")) {
            return "file.jpg";
        } else if (head.startsWith("%PDF")) {
            return "file.pdf";
        } else if (head.startsWith("PK")) {
            return "file.zip";
        }
        return "file.bin";
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "pdf":
                return "application/pdf";
            default:
                return "application/octet-stream";
        }
    }

    private static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        if (csv != null) {
            for (String part : csv.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(toInt(part.trim()));
                }
            }
        }
        return out;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long toLong(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
