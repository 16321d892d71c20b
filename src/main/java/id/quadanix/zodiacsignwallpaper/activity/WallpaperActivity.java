/*
 * Full-screen view of the one Content passed in the intent under KEY_CONTENT. A video plays in a
 * VideoView; any other type is loaded into an ImageView by Glide. The set-wallpaper button waits
 * DELAY_SET_WALLPAPER, then loads a still bitmap and hands it to WallpaperManager. The heart
 * button toggles the path in a SharedPreferences string set, redraws its icon and broadcasts
 * BROADCAST_REFRESH_LIST_FAV so the favourites list rebuilds. getFavoritePaths is the shared
 * reader of that set.
 */
package id.quadanix.zodiacsignwallpaper.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import id.quadanix.zodiacsignwallpaper.R;
import id.quadanix.zodiacsignwallpaper.config.Constant;
import id.quadanix.zodiacsignwallpaper.entity.Content;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows one wallpaper full screen, sets it as the wallpaper and keeps it as a favourite.
 */
public class WallpaperActivity extends BaseActivity {

    /**
     * This name serves both as the preferences file name and as the key of the string set inside
     * it.
     */
    private static final String PREF_FAVORITES = "favorites";
    private Content content;
    private ImageView ivFavorite;

    @Override
    public int contentXmlLayout() {
        return R.layout.activity_wallpaper;
    }

    /**
     * The paths of the favourite wallpapers, kept in the app's SharedPreferences.
     */
    public static Set<String> getFavoritePaths(Context context) {
        // The set is copied into a new one so callers can add and remove without touching the
        // instance the preferences returned. With nothing stored, the result is an empty set.
        return new HashSet<>(context.getSharedPreferences(PREF_FAVORITES, MODE_PRIVATE)
                .getStringSet(PREF_FAVORITES, new HashSet<String>()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a Content. Without one this is null and the type check below
        // throws.
        content = getIntent().getParcelableExtra(Constant.KEY_CONTENT);

        if (content.getWpType() == Constant.WP_TYPE_VIDEO) {
            VideoView videoView = findViewById(R.id.video_view);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(content.getPath()));
            videoView.start();
        } else {
            Glide.with(this).load(content.getPath()).into((ImageView) findViewById(R.id.iv_wallpaper));
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs on the button's handler after the delay, so a second tap before it
                // fires schedules a second set.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setWallpaper();
                    }
                }, Constant.DELAY_SET_WALLPAPER);
            }
        });
        ivFavorite = findViewById(R.id.iv_favorite);
        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });
        // This comes only after ivFavorite is assigned, since it draws the icon for the current
        // state.
        showFavoriteState();
    }

    /**
     * Loads the picture, or a video's .png preview, as a bitmap and sets it as the wallpaper.
     */
    private void setWallpaper() {
        // The application context ties the Glide request and the toasts to the app rather than to
        // this screen, so the result still lands if the screen closes first.
        final Context context = getApplicationContext();
        // A path ending in .mp4 becomes the same path ending in .png, so a/b.mp4 loads a/b.png.
        // Every other path is loaded as it is.
        Glide.with(context).asBitmap().load(content.getPath().replaceAll("\\.mp4$", ".png"))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            WallpaperManager.getInstance(context).setBitmap(bitmap);
                            Toast.makeText(context, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            // A failed write shows the same toast as a failed load.
                            onLoadFailed(null);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Toast.makeText(context, R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
                    }

                    // There is nothing to release, since the bitmap is not kept after
                    // onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void toggleFavorite() {
        Set<String> favoritePaths = getFavoritePaths(this);
        // remove returns false when the path was absent, which is exactly the case to add it, so
        // one call toggles either way.
        if (!favoritePaths.remove(content.getPath())) {
            favoritePaths.add(content.getPath());
        }
        // apply saves in the background, but a read straight after already sees the new set.
        getSharedPreferences(PREF_FAVORITES, MODE_PRIVATE).edit().putStringSet(PREF_FAVORITES, favoritePaths).apply();
        showFavoriteState();
        // This lets ListFavoriteFragment rebuild its grid without waiting for this screen to
        // close.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Constant.BROADCAST_REFRESH_LIST_FAV));
    }

    private void showFavoriteState() {
        ivFavorite.setImageResource(getFavoritePaths(this).contains(content.getPath())
                ? R.drawable.icon_favorite_fill : R.drawable.icon_favorite);
    }
}
