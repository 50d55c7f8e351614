package talteDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The suggest jobs against MockWebServer standing as their HTTP proxy. */
public class SuggestJobsTest {

    private final MockWebServer server = new MockWebServer();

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
        server.enqueue(new MockResponse().setBody("[\"c\",[\"cgv\",\"123\",\"c\\u00f4ng\"],[],[]]"));

        assertEquals(Arrays.asList("cgv", "c\u00f4ng"), new FindTagNonProxy().getListTag("vi", "c & d", 0));

        // Through a proxy the request line holds the service's absolute URL.
        String requestLine = server.takeRequest().getRequestLine();
        assertTrue(requestLine, requestLine.startsWith("GET http://suggestqueries.google.com/complete/search?"));
        assertTrue(requestLine, requestLine.endsWith("&gl=vi&hl=vi&q=c+%26+d HTTP/1.1"));
    }

    @Test
    public void getListTagRetriesAfterAMalformedReply() throws Exception {
        server.enqueue(new MockResponse().setBody("no list here"));
        server.enqueue(new MockResponse().setBody("[\"c\",[\"cf\"],[],[]]"));

        assertEquals(Arrays.asList("cf"), new FindTagNonProxy().getListTag("vi", "c", 0));
        assertEquals(2, server.getRequestCount());
    }
}
