/*
 * A Parcelable value for one wallpaper or one category, passed between screens in intents. Type,
 * title, paths and category are fixed at construction. The three counters start at 0 and only
 * addItemCount raises them, which is how a category tallies its items while the dataset is read.
 */
package id.quadanix.zodiacsignwallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import id.quadanix.zodiacsignwallpaper.config.Constant;

/**
 * One wallpaper, or one category: a category's path is its image, and its numbers count its items
 * of each wallpaper type.
 */
public class Content implements Parcelable {

    private final int wpType;
    private final String title;
    private final String path;
    private final String pathThumb;
    private final String category;
    /**
     * The counters stay mutable because a category is created first and counted up as its items
     * are read.
     */
    private int numberImage;
    private int numberGif;
    private int numberVideo;

    public Content(int wpType, String title, String path, String pathThumb, String category) {
        this.wpType = wpType;
        this.title = title;
        this.path = path;
        this.pathThumb = pathThumb;
        this.category = category;
    }

    /**
     * This reads the fields in exactly the order writeToParcel writes them, so adding a field
     * means changing both together.
     */
    protected Content(Parcel in) {
        wpType = in.readInt();
        title = in.readString();
        path = in.readString();
        pathThumb = in.readString();
        category = in.readString();
        numberImage = in.readInt();
        numberGif = in.readInt();
        numberVideo = in.readInt();
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    /**
     * The order must match the Parcel constructor, counters included, or the copy on the other
     * side reads shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wpType);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(pathThumb);
        dest.writeString(category);
        dest.writeInt(numberImage);
        dest.writeInt(numberGif);
        dest.writeInt(numberVideo);
    }

    @Override
    public int describeContents() {
        // There are no file descriptors inside, so no special contents flags are set.
        return 0;
    }

    /**
     * Counts one more item of the given wallpaper type.
     */
    public void addItemCount(int type) {
        // A type matching none of the three constants is ignored, so the counts can add up to
        // fewer than the items passed in.
        if (type == Constant.WP_TYPE_IMAGE) {
            numberImage++;
        } else if (type == Constant.WP_TYPE_GIF) {
            numberGif++;
        } else if (type == Constant.WP_TYPE_VIDEO) {
            numberVideo++;
        }
    }

    public int getWpType() {
        return wpType;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getPathThumb() {
        return pathThumb;
    }

    public String getCategory() {
        return category;
    }

    public int getNumberImage() {
        return numberImage;
    }

    public int getNumberGif() {
        return numberGif;
    }

    public int getNumberVideo() {
        return numberVideo;
    }
}
