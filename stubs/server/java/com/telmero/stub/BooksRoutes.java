package com.telmero.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in backend routes of the books area: books and their chapter PDFs per class and board
 * (apps.studyportal.example), the Past Papers subjects per class, board and medium, and each subject's
 * past papers with their page images (edu-portal.example). Seeded from books-books.json,
 * books-subjects.json and books-pastpapers.json. The PDFs and PNGs are made here from the seed.
 */
public final class BooksRoutes {
    private BooksRoutes() {
    }

    static final String PDF_BASE = "https://apps.studyportal.example/books/pdf/";
    static final String PAPER_BASE = "https://edu-portal.example/PastPapers/large/";
    static final List<JsonObject> BOOKS = new ArrayList<>();
    static final List<JsonObject> SUBJECTS = new ArrayList<>();
    static final List<JsonObject> PAST_PAPERS = new ArrayList<>();

    public static void register() {
        BOOKS.clear();
        SUBJECTS.clear();
        PAST_PAPERS.clear();
        for (JsonElement e : StubServer.GSON.fromJson(StubServer.data("books-books.json"), JsonArray.class)) {
            BOOKS.add(e.getAsJsonObject());
        }
        for (JsonElement e : StubServer.GSON.fromJson(StubServer.data("books-subjects.json"), JsonArray.class)) {
            SUBJECTS.add(e.getAsJsonObject());
        }
        for (JsonElement e : StubServer.GSON.fromJson(StubServer.data("books-pastpapers.json"), JsonArray.class)) {
            PAST_PAPERS.add(e.getAsJsonObject());
        }

        StubServer.on("/getbooks", BooksRoutes::books);
        StubServer.on("/getchapters", BooksRoutes::chapters);
        StubServer.on("/api/Subjects/GetSubjectByClassIdBoardId", BooksRoutes::subjects);
        StubServer.on("/api/PastPapers/GetPastPapersBySubject", BooksRoutes::pastPapers);
        for (JsonObject book : BOOKS) {
            for (JsonElement c : book.getAsJsonArray("chapters")) {
                JsonObject chapter = c.getAsJsonObject();
                for (String medium : new String[]{"englishMedium", "urduMedium"}) {
                    if (!chapter.get(medium).isJsonNull()) {
                        String title = book.get("subjectName").getAsString() + ": " + chapter.get("chapterName").getAsString();
                        int pages = chapter.get("pages").getAsInt();
                        StubServer.on("/books/pdf/" + chapter.get(medium).getAsString(),
                                req -> Reply.bytes(pdf(title, pages), "application/pdf"));
                    }
                }
            }
        }
        for (JsonObject subject : PAST_PAPERS) {
            for (JsonElement p : subject.getAsJsonArray("papers")) {
                for (JsonElement page : p.getAsJsonObject().getAsJsonArray("pages")) {
                    String file = page.getAsString();
                    StubServer.on("/PastPapers/large/" + file, req -> Reply.bytes(png(60, 80, file.hashCode() & 0xFFFFFF), "image/png"));
                }
            }
        }
    }

    /** The chapters of every book of class ClassID and board BoardID, one array per book. */
    static Reply books(Req req) {
        String classId = req.param("ClassID");
        String boardId = req.param("BoardID");
        if (classId == null || boardId == null) {
            return Reply.status(400, "ClassID and BoardID are required");
        }
        JsonArray reply = new JsonArray();
        for (JsonObject book : BOOKS) {
            if (book.get("classId").getAsString().equals(classId) && book.get("boardId").getAsString().equals(boardId)) {
                reply.add(chaptersOf(book));
            }
        }
        return Reply.json(reply.toString());
    }

    /** The chapters of the book of class ClassID and board BoardID whose subject is chapterName. */
    static Reply chapters(Req req) {
        String classId = req.param("ClassID");
        String boardId = req.param("BoardID");
        String subject = req.param("chapterName");
        if (classId == null || boardId == null || subject == null) {
            return Reply.status(400, "ClassID, BoardID and chapterName are required");
        }
        for (JsonObject book : BOOKS) {
            if (book.get("classId").getAsString().equals(classId) && book.get("boardId").getAsString().equals(boardId)
                    && book.get("subjectName").getAsString().equalsIgnoreCase(subject.trim())) {
                return Reply.json(chaptersOf(book).toString());
            }
        }
        return Reply.json("[]");
    }

    private static JsonArray chaptersOf(JsonObject book) {
        JsonArray chapters = new JsonArray();
        for (JsonElement c : book.getAsJsonArray("chapters")) {
            JsonObject seed = c.getAsJsonObject();
            JsonObject chapter = new JsonObject();
            chapter.add("subjectName", book.get("subjectName"));
            chapter.add("chapterName", seed.get("chapterName"));
            for (String medium : new String[]{"englishMedium", "urduMedium"}) {
                if (!seed.get(medium).isJsonNull()) {
                    chapter.addProperty(medium, PDF_BASE + seed.get(medium).getAsString());
                }
            }
            chapters.add(chapter);
        }
        return chapters;
    }

    /** {"subjects":[...]} of class classId, board boardId and medium medium. */
    static Reply subjects(Req req) {
        String classId = req.param("classId");
        String boardId = req.param("boardId");
        String medium = req.param("medium");
        if (classId == null || boardId == null || medium == null) {
            return Reply.status(400, "classId, boardId and medium are required");
        }
        JsonArray subjects = new JsonArray();
        for (JsonObject entry : SUBJECTS) {
            if (entry.get("classId").getAsString().equals(classId) && entry.get("boardId").getAsString().equals(boardId)
                    && entry.get("medium").getAsString().equals(medium)) {
                subjects.addAll(entry.getAsJsonArray("subjects"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("subjects", subjects);
        return Reply.json(reply.toString());
    }

    /** The past papers of subject subjectId: year, group, question type and the URLs of its pages. */
    static Reply pastPapers(Req req) {
        String subjectId = req.param("subjectId");
        if (subjectId == null || !subjectId.trim().matches("\\d+")) {
            return Reply.status(400, "subjectId must be a number");
        }
        for (JsonObject subject : PAST_PAPERS) {
            if (subject.get("subjectId").getAsInt() != Integer.parseInt(subjectId.trim())) {
                continue;
            }
            JsonArray papers = new JsonArray();
            for (JsonElement p : subject.getAsJsonArray("papers")) {
                JsonObject seed = p.getAsJsonObject();
                JsonObject paper = new JsonObject();
                paper.add("year", seed.get("year"));
                paper.add("typeName", seed.get("typeName"));
                paper.add("questionType", seed.get("questionType"));
                JsonArray urls = new JsonArray();
                for (JsonElement page : seed.getAsJsonArray("pages")) {
                    urls.add(PAPER_BASE + page.getAsString());
                }
                paper.add("papers", urls);
                papers.add(paper);
            }
            return Reply.json(papers.toString());
        }
        return Reply.status(404, "no past papers for subject " + subjectId);
    }

    /** A PDF of the given number of pages, each headed with the title and its page number. */
    static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = (title + " - page " + (i + 1)).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String content = "BT /F1 14 Tf 24 360 Td (" + text + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;
        header[9] = 2;
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.writeBytes(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.writeBytes(sum);
    }

    private static void putInt(byte[] target, int at, int value) {
        target[at] = (byte) (value >>> 24);
        target[at + 1] = (byte) (value >>> 16);
        target[at + 2] = (byte) (value >>> 8);
        target[at + 3] = (byte) value;
    }
}
