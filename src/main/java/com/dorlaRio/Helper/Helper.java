package com.dorlaRio.Helper;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class containing static helper methods.
 *
 * This class provides commonly used operations across the application:
 * - Reading application assets
 * - Extracting YouTube video IDs from URLs
 * - Stripping HTML tags while preserving line breaks
 */
public class Helper {

    /**
     * Reads a file from the application's assets folder and returns its contents as a string.
     *
     * @param ctx The application context for accessing the assets
     * @param fileName The relative path to the file within the assets folder
     * @return The file contents as a string, or null if the file cannot be read
     */
    public static String readAssets(Context ctx, String fileName) {
        // Stays null when the asset cannot be opened or read, so callers get null instead of an
        // exception.
        String text = null;
        try {
            // Open the asset file for reading
            InputStream is = ctx.getAssets().open(fileName);

            // Read the entire file into a byte array
            int size = is.available();
            // The buffer is sized from available() and filled by one read() call.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert bytes to string
            text = new String(buffer);
        } catch (IOException e) {
            // The IOException is only printed; the method still returns, with text still null.
            e.printStackTrace();
        }
        // new String(byte[]) above decodes with the platform default charset.
        return text;
    }

    /**
     * Extracts the YouTube video ID from a YouTube URL.
     *
     * The part after the first '=', up to the next '&', is used if present; otherwise the last
     * '/'-separated segment of the URL is returned.
     *
     * @param url The YouTube video URL
     * @return The extracted YouTube video ID, or null if extraction fails
     */
    public static String extractYouTubeIDFromURL(String url) {
        // Stays null only when the URL contains neither '=' nor '/'.
        String uid = null;

        // Try to extract from query parameter (e.g., ?v=VIDEO_ID)
        String[] split = url.split("=");
        // Takes the text between the first '=' and the next '&' or '=', e.g.
        // ".../watch?v=abc&t=5" gives "abc". A URL that contains an '=' never reaches the '/'
        // branch.
        if(split.length > 1)
            uid = split[1].split("&")[0];
        else {
            // Try to extract from path
            split = url.split("/");
            // For a URL without '=', the last '/'-separated piece is returned, e.g.
            // "https://youtu.be/abc" gives "abc".
            if(split.length > 1)
                uid = split[split.length - 1];
        }
        return uid;
    }

    /**
     * Removes all HTML tags from a string while preserving line breaks.
     *
     * Special handling:
     * - Tags containing "br" are converted to line breaks (\r\n)
     * - All other HTML tags are removed
     * - The text content between tags is preserved
     *
     * @param html The HTML string to process
     * @return The text content with HTML tags removed and line breaks preserved
     */
    static public String RemoveTags(String html) {
        // begin and end are declared outside the loop because the loop step reads end to jump past
        // the current '>'.
        int begin = 0, end = 0;
        String newStr = "";

        // Example: "a<br>b<i>c</i>" becomes "a\r\nbc". When no tag is left, begin and end are set
        // to the length, so the rest of the text is appended and the loop ends. An empty input
        // returns "", and a null input throws.
        for(int i = 0; i < html.length(); i = end + 1) {
            // Find the next opening tag
            begin = html.indexOf("<", i);
            // Find the closing bracket of that tag
            end = html.indexOf(">", begin);
            // If no more tags found, process remaining text
            if(begin == -1 || end == -1) {
                // With begin at the length, the substring below takes all the remaining text and
                // the tag is empty.
                begin = html.length();
                end = html.length();
            }
            // Append text before the tag
            newStr += html.substring(i, begin);
            // Check if this is a <br> tag and add line break
            String tag = html.substring(begin, end);
            // The tag text runs from '<' up to, but not including, '>'. Any tag whose text
            // contains "br" becomes a line break, not only <br>.
            if(tag.contains("br")) {
                newStr += "\r\n";
            }
        }
        return newStr;
    }
}
