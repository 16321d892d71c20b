/*
 * Static helpers that capitalize a title and take one frame from a video.
 */
package id.quadanix.zodiacsignwallpaper.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

public class Utils {

    public static String capitalizeFirstLetter(String text) {
        // "aries" gives "Aries"; an empty string throws StringIndexOutOfBoundsException.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * One frame of the video at the path; an http path is read over the network.
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The prefix also matches https, and the overload with a header map is the one that
            // reads a network source.
            if (videoPath.startsWith("http")) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            return retriever.getFrameAtTime();
        } finally {
            // The retriever is released on both the return path and the exception path.
            retriever.release();
        }
    }
}
