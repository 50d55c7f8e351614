/*
 * Each test starts a MockWebServer and points the JVM-wide http.proxyHost and http.proxyPort at
 * it, so the jobs' plain-HTTP requests land there. Answers are either queued one per request or,
 * through answer, built for each request from a map keyed by q. The properties are cleared after
 * each test so later tests don't reach a server that is shut down.
 */
package talteDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The suggest jobs against MockWebServer standing as their HTTP proxy. */
public class SuggestJobsTest {

    private final MockWebServer server = new MockWebServer();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startProxy() throws Exception {
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopProxy() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    @Test
    public void getListTagSendsTheEncodedKeywordAndKeepsLetterSuggestions() throws Exception {
        // The reply has a digits-only suggestion, 123, that the expected list leaves out, and a
        // JSON escape that must decode to ô.
        server.enqueue(new MockResponse().setBody("[\"c\",[\"cgv\",\"123\",\"c\\u00f4ng\"],[],[]]"));

        assertEquals(Arrays.asList("cgv", "c\u00f4ng"), new FindTagNonProxy().getListTag("vi", "c & d", 0));

        // Through a proxy the request line holds the service's absolute URL.
        String requestLine = server.takeRequest().getRequestLine();
        assertTrue(requestLine, requestLine.startsWith("GET http://suggestqueries.google.com/complete/search?"));
        // The space in "c & d" must arrive as + and the ampersand as %26, or the query would be
        // cut at d.
        assertTrue(requestLine, requestLine.endsWith("&gl=vi&hl=vi&q=c+%26+d HTTP/1.1"));
    }

    @Test(timeout = 20000)
    public void getListTagRetriesAfterAMalformedReplyAndGivesUpAfterThreeAttempts() throws Exception {
        server.enqueue(new MockResponse().setBody("no list here"));
        server.enqueue(new MockResponse().setBody("[\"c\",[\"cf\"],[],[]]"));

        // One malformed reply then a valid one: the second attempt succeeds, so exactly two
        // requests reach the server.
        assertEquals(Arrays.asList("cf"), new FindTagNonProxy().getListTag("vi", "c", 0));
        assertEquals(2, server.getRequestCount());

        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("no list here"));
        }
        // Of the four malformed replies queued, only three are used before the job gives up with
        // an empty list, so the count rises from 2 to 5.
        assertEquals(Arrays.asList(), new FindTagNonProxy().getListTag("vi", "c", 0));
        assertEquals(5, server.getRequestCount());
    }

    @Test
    public void getLatinTaggAppendsAllThreeLevelsInCallOrder() throws Exception {
        // Keys are the q values the job sends; "a kw" is the seed whose reply starts the tree, and
        // một, hai and ba lead to the later levels.
        answer(Map.of("a kw", "\"một\"", "một", "\"hai\",\"ba\"", "hai", "\"bốn\""));
        File tags = folder.newFile("tags.txt");
        Files.write(tags.toPath(), "trước\n".getBytes(StandardCharsets.UTF_8));

        GetLatinTagg.main(new String[] {"vi", "kw", "0", tags.getPath()});

        // The file already held trước, which stays first; after it come một, then hai and its
        // child bốn, then ba.
        assertEquals("trước\nmột\nhai\nbốn\nba\n", new String(Files.readAllBytes(tags.toPath()), StandardCharsets.UTF_8));
        // 2664 seeds, then một, hai and ba asked once more.
        assertEquals(2667, server.getRequestCount());
    }

    @Test
    public void getLatinTagThreeFileWritesOnlyLevelOneWithMoreThanThreeBelow() throws Exception {
        answer(Map.of("kw a", "\"một\",\"it\"", "một", "\"x1\",\"x2\"", "x1", "\"y1\",\"y2\"",
                "it", "\"z1\"", "z1", "\"z2\",\"z3\""));

        // Here the seed is "kw a". một has x1 and x2 below it and y1 and y2 under x1, four in all.
        // "it" has only z1, z2 and z3 below it, three, so it is not written.
        GetLatinTagThreeFile.main(new String[] {"vi", "kw", "0", folder.getRoot().getPath() + File.separator});

        File keywords = new File(folder.getRoot(), "keyword1.txt");
        assertEquals("4|một|x1,y1,y2,x2,\n", new String(Files.readAllBytes(keywords.toPath()), StandardCharsets.UTF_8));
    }

    /** Answers each q in the service's shape with the suggestions given for it, or none. */
    private void answer(Map<String, String> suggestions) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Through a proxy the request target is the absolute URL, so the line's second
                // token parses as a full URL and its q comes back decoded.
                String q = HttpUrl.parse(request.getRequestLine().split(" ")[1]).queryParameter("q");
                // A q with no entry in the map gets an empty suggestion list, which ends that
                // branch.
                return new MockResponse().setBody("[\"" + q + "\",[" + suggestions.getOrDefault(q, "") + "],[],[]]");
            }
        });
    }
}
