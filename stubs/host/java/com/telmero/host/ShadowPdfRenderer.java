// Host stand-in: Robolectric 4.18.1 has no PdfRenderer for SDK 35 (the platform class calls the native PDF library,
// which the host lacks). This one reads the file's pages: each page's size (MediaBox) and the text its content shows
// (Tj strings); ShadowPdfRendererPage draws that text plainly. Registered for every run in robolectric.properties.
package com.telmero.host;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Pattern OBJECT = Pattern.compile("(\\d+) 0 obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b.*?/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)\\s*\\]");
    private static final Pattern CONTENTS = Pattern.compile("/Contents\\s+(\\d+) 0 R");
    private static final Pattern TEXT = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj");

    @RealObject
    private PdfRenderer real;
    private ParcelFileDescriptor input;
    final List<Page> pages = new ArrayList<>();

    /** One page: its size in points and the lines of text it shows. */
    static final class Page {
        final int width;
        final int height;
        final List<String> lines = new ArrayList<>();

        Page(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        // The descriptor stays open: the renderer owns it until close().
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Map<String, String> objects = new HashMap<>();
        List<String> pageObjects = new ArrayList<>();
        for (Matcher object = OBJECT.matcher(pdf); object.find(); ) {
            objects.put(object.group(1), object.group(2));
            if (PAGE.matcher(object.group(2)).find()) {
                pageObjects.add(object.group(2));
            }
        }
        for (String pageObject : pageObjects) {
            Matcher size = PAGE.matcher(pageObject);
            size.find();
            Page page = new Page(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)));
            Matcher contents = CONTENTS.matcher(pageObject);
            if (contents.find() && objects.containsKey(contents.group(1))) {
                for (Matcher text = TEXT.matcher(objects.get(contents.group(1))); text.find(); ) {
                    page.lines.add(text.group(1).replaceAll("\\\\(.)", "$1"));
                }
            }
            pages.add(page);
        }
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        input.close();
    }
}
