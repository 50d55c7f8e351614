/*
 * Fetches autocomplete suggestions for a keyword from Google's suggest endpoint and returns them
 * as a list of strings. getListTag waits a caller-given delay, URL-encodes the keyword and
 * requests the reply with a fresh OkHttp client on each attempt. It cuts the suggestion array out
 * of the reply by splitting on brackets, keeps only entries containing an ASCII letter and
 * unescapes Java-style escapes. main runs one sample query.
 */
package talteDor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringEscapeUtils;

public class FindTagNonProxy {

    private static final int ATTEMPTS = 3;

    public FindTagNonProxy() {

    }

    public List<String> getListTag(String lang, String keyword, long time) {
        try {
            // The delay runs before every call, so callers that make many calls use it as a
            // throttle; an interruption is swallowed and the request goes ahead.
            TimeUnit.MILLISECONDS.sleep(time);
        } catch (Exception e) {

        }
        String q;
        // encode the keyword so characters like '&' or '#' stay inside the query value
        try {
            q = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            q = keyword;
        }
        String urlString = "http://suggestqueries.google.com/complete/search?output=chrome&client=chrome&ie=UTF-8&oe=UTF-8&gl=" + lang + "&hl=" + lang + "&q="
                + q;
        List<String> returnKeywords = new ArrayList<String>();

        int code = 0;
        int attempts = 0;
        // Any exception, including a parse failure, resets code to 0 and retries a second later, up
        // to three attempts in all; then the empty list is returned. A parsed reply returns whatever
        // its status code.
        while (code != 200 && attempts++ < ATTEMPTS) {
            System.out.println("--- " + keyword);
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                Request request = new Request.Builder()
                        .url(urlString)
                        .addHeader("User-Agent",
                                "AndroidTranslate/5.3.0.RC02.130475354-53000263 5.1 phone TRANSLATE_OPM5_TEST_1")
                        .build();

                Response response = client.newCall(request).execute();
                code = response.code();
                System.out.println(code);
                String jsonRes = response.body().string();

                System.out.println(jsonRes);

                // Splitting on either bracket puts the first inner array at index 2. Example: a
                // reply of ["c",["ca","cb"]] splits into an empty piece, then "c" with its comma,
                // then "ca","cb"; once the quotes are stripped, the list is ca and cb. A
                // suggestion that itself contains a comma is split in two.
                String[] firstList = jsonRes.split("\\[|\\]");
                String first = firstList[2];
                first = first.replace("\"", "");
                String[] keywordList = first.split(",");

                returnKeywords.addAll(Arrays.asList(keywordList));
                List<String> strRemoveList = new ArrayList<String>();
                for (String key : returnKeywords) {
                    // Drops entries with no ASCII letter, such as "123" or text made only of
                    // accented letters.
                    if (!key.matches(".*[a-zA-Z].*")) {
                        strRemoveList.add(key);
                    }
                }
                returnKeywords.removeAll(strRemoveList);
                List<String> returnKeywordWithValid = new ArrayList<String>();
                for(String key: returnKeywords){
                    key = StringEscapeUtils.unescapeJava(key);
                    returnKeywordWithValid.add(key);
                }
                return returnKeywordWithValid;
            } catch (Exception e) {
                System.out.println(e);
                code = 0;
                // No pause after the last attempt, which would only delay the empty list.
                if (attempts < ATTEMPTS) {
                    try {
                        TimeUnit.SECONDS.sleep(1);
                    } catch (InterruptedException ie) {

                    }
                }
            }

        }
        return returnKeywords;

    }

    /**
     * Sample run: suggestions for "c" with gl and hl both set to vi and a 300 ms delay before each
     * request.
     */
    public static void main(String[] args) {
        FindTagNonProxy findTag = new FindTagNonProxy();
        List<String> keywordList = findTag.getListTag("vi", "c", 300);
        System.out.println(keywordList);
    }
}
