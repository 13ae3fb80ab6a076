/*
 * Catalog: part of StubServer, the small working replacement for the app's backend, which can't be
 * had here. It is the server's catalogue: categories, books with their chapters, rankings, videos,
 * library modules and system parameters, read from the resource stubserver/catalog.json or, when
 * that is not on the class path, from the file named by the system property stubserver.catalog.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Catalog {

    static final class Category {
        int id, gender;
        String name;
    }

    static final class Chapter {
        String t, c;
    }

    /** finish as the app reads bookFinish: 0 finished (完结), 1 ongoing; words in 万字. */
    static final class Book {
        int id, cat, finish, words, hot, reads, studying;
        float score;
        String name, author, cover, summary, comment, source, created;
        List<Chapter> chapters;
        transient Category category;

        int gender() {
            return category.gender;
        }

        /** Chapter ids are the book id times 100 plus the chapter's number: book 3 has 301, 302, ... */
        int chapterId(int index) {
            return id * 100 + index + 1;
        }

        int chapterIndex(int chapterId) {
            int i = chapterId - id * 100 - 1;
            return i >= 0 && i < chapters.size() ? i : -1;
        }

        boolean inCategory(String categories) {
            for (String c : categories.split(",")) {
                if (c.trim().equals(String.valueOf(cat)) || c.trim().equals(category.name)) return true;
            }
            return false;
        }
    }

    /** sort is one of the list orders (see {@link #sort}); gender 0 = both. */
    static final class Ranking {
        int id, gender;
        boolean finished;
        String name, intro, img, sort;
    }

    static final class Video {
        int id, bookId;
    }

    List<Category> categories;
    List<Book> books;
    List<Ranking> rankings;
    List<Video> videos;
    List<JsonObject> modules;
    JsonObject systemParams;
    Map<String, String> config;
    String welcome;

    static Catalog load() {
        InputStream in = Catalog.class.getClassLoader().getResourceAsStream("stubserver/catalog.json");
        try {
            if (in == null) {
                String file = System.getProperty("stubserver.catalog");
                if (file == null) throw new IllegalStateException(
                        "stubserver/catalog.json is not on the class path and -Dstubserver.catalog is not set");
                in = new FileInputStream(file);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Catalog c = new Gson().fromJson(reader, Catalog.class);
                for (Book b : c.books) {
                    b.category = c.categories.stream().filter(k -> k.id == b.cat).findFirst()
                            .orElseThrow(() -> new IllegalStateException("book " + b.id + ": no category " + b.cat));
                }
                c.modules.sort(Comparator.comparingInt(m -> m.get("order").getAsInt()));
                return c;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Book book(int id) {
        return books.stream().filter(b -> b.id == id).findFirst().orElse(null);
    }

    Ranking ranking(int id) {
        return rankings.stream().filter(r -> r.id == id).findFirst().orElse(null);
    }

    Video video(int id) {
        return videos.stream().filter(v -> v.id == id).findFirst().orElse(null);
    }

    Video videoOf(int bookId) {
        return videos.stream().filter(v -> v.bookId == bookId).findFirst().orElse(null);
    }

    /**
     * The books passing every given filter (null = no filter): finish as bookFinish, wordClass as
     * the app's word-count tabs (1 below 20万, 2 from 20万 to 100万, 3 above 100万), category as
     * comma-separated category ids or names, gender 1 male / 2 female (any other value = both, as the
     * finished list sends -1 when opened without a gender).
     */
    List<Book> filter(Integer finish, Integer wordClass, String category, Integer gender) {
        return books.stream()
                .filter(b -> finish == null || b.finish == finish)
                .filter(b -> wordClass == null || (b.words < 20 ? 1 : b.words <= 100 ? 2 : 3) == wordClass)
                .filter(b -> category == null || b.inCategory(category))
                .filter(b -> gender == null || gender != 1 && gender != 2 || b.gender() == gender)
                .collect(Collectors.toList());
    }

    /** Orders by score, new (creation date), words, read (readers), studying (reading now) or, by default, hot. */
    static List<Book> sort(List<Book> books, String order) {
        Comparator<Book> by;
        switch (order == null ? "" : order) {
            case "score": by = Comparator.comparingDouble(b -> b.score); break;
            case "new": by = Comparator.comparing(b -> b.created); break;
            case "words": by = Comparator.comparingInt(b -> b.words); break;
            case "read": by = Comparator.comparingInt(b -> b.reads); break;
            case "studying": by = Comparator.comparingInt(b -> b.studying); break;
            default: by = Comparator.comparingInt(b -> b.hot);
        }
        books.sort(by.reversed());
        return books;
    }
}
