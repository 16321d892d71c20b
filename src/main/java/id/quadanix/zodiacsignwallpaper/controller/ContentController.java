/*
 * Builds wallpaper tiles for a masonry grid and wires their clicks. addItemWallpaperView inflates
 * a tile, loads its picture through displayImage, sets a type badge and gives the picture a random
 * height. On click it hands a launch step to the activity's actionItemClicked, which starts
 * WallpaperActivity with the Content as an extra. The BaseActivity given to the constructor is
 * used for inflation, Glide, ad state and launching.
 */
package id.quadanix.zodiacsignwallpaper.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;

import id.quadanix.zodiacsignwallpaper.R;
import id.quadanix.zodiacsignwallpaper.action.ActionClickItem;
import id.quadanix.zodiacsignwallpaper.activity.BaseActivity;
import id.quadanix.zodiacsignwallpaper.activity.WallpaperActivity;
import id.quadanix.zodiacsignwallpaper.config.AdsConfig;
import id.quadanix.zodiacsignwallpaper.config.Constant;
import id.quadanix.zodiacsignwallpaper.entity.Content;
import id.quadanix.zodiacsignwallpaper.net.flask.masonry.MasonryGridView;

import java.util.Random;

public class ContentController {

    /**
     * Host activity; it also supplies the ad state read at click time.
     */
    private BaseActivity act;

    public ContentController(BaseActivity act) {
        this.act = act;
    }

    /**
     * obj must be a Content, or the cast throws ClassCastException. ll_base_view is read only for
     * its width, and the finished tile is appended to mgv_items.
     */
    public void addItemWallpaperView(Object obj, LinearLayout ll_base_view, MasonryGridView mgv_items) {

        final Content wallpaperItem = (Content) obj;

        // Inflated with a null parent, so layout params from the XML root are not applied; the
        // picture's height is set explicitly below.
        final RelativeLayout item = (RelativeLayout) LayoutInflater.from(act).inflate(R.layout.layout_item_wallpaper, null);

        final ImageView iv_type = item.findViewById(R.id.iv_type);
        final ImageView iv_wallpaper = item.findViewById(R.id.iv_wallpaper);
        final SpinKitView spinKit = item.findViewById(R.id.spinkit_progress);

        displayImage(iv_wallpaper, wallpaperItem, spinKit);

        // A type code other than the three constants leaves the badge image as the layout defines
        // it.
        if (wallpaperItem.getWpType() == Constant.WP_TYPE_IMAGE)
            iv_type.setImageResource(R.drawable.icon_image);
        else if (wallpaperItem.getWpType() == Constant.WP_TYPE_GIF)
            iv_type.setImageResource(R.drawable.icon_gif);
        else if (wallpaperItem.getWpType() == Constant.WP_TYPE_VIDEO)
            iv_type.setImageResource(R.drawable.icon_video);

        // This is 0 if ll_base_view has not been measured yet. Heights then fall between 0 and 100
        // px.
        // Example: a 900 px wide list gives width 300, so the tile height is random from 300 to
        // 400 px.
        int width = ll_base_view.getMeasuredWidth() / 3;
        int minHeight = width;
        int maxHeight = width + 100;

        // A new Random for each tile, so heights differ call by call and cannot be reproduced.
        Random rand = new Random();

        // Random item height between a third of the list width and 100 px more
        int height = rand.nextInt(maxHeight - minHeight + 1) + minHeight;

        // The picture fills the tile's width at the random height, and displayImage's CENTER_CROP
        // fills that box.
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        iv_wallpaper.setLayoutParams(rparams);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The launch is wrapped in an ActionClickItem and passed to the activity, which
                // controls when runClick runs.
                act.actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {

                        Intent actDet = new Intent(act, WallpaperActivity.class);

                        actDet.putExtra(Constant.KEY_CONTENT, wallpaperItem);
                        if (wallpaperItem.getWpType() == Constant.WP_TYPE_IMAGE) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                    makeSceneTransitionAnimation(act, iv_wallpaper,
                                            ViewCompat.getTransitionName(iv_wallpaper));

                            // The shared-element transition from the tapped picture is used only
                            // for image wallpapers while the active network equals ADMOB exactly.
                            // Every branch uses request code 1.
                            if (act.getAdsObj().getCurrentActivatedAds().equals(AdsConfig.ADS_ADMOB)) {
                                act.startActivityForResult(actDet, 1, options.toBundle());
                            } else {
                                act.startActivityForResult(actDet, 1);
                            }
                        } else
                            act.startActivityForResult(actDet, 1);
                    }
                });

            }
        });

        mgv_items.addView(item);
    }

    /**
     * An .mp4 path is changed to a .png in the same folder, then any non-null thumbnail path
     * replaces the result. Example: a/b/clip.mp4 becomes a/b/clip.png. An .mp4 path with no slash
     * throws, since substring(0, -1) is out of range.
     */
    public void displayImage(ImageView imageView, Content wallpaperItem, SpinKitView spinKit) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getPath must be non-null, since endsWith is called on it.
        String path = wallpaperItem.getPath();
        if (path.endsWith(".mp4")) {
            String strFileName = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
            String strFolder = path.substring(0, path.lastIndexOf('/'));
            path = strFolder + "/" + strFileName + ".png";
        }

        // A thumbnail path takes precedence over both the original path and the derived .png.
        if (wallpaperItem.getPathThumb() != null)
            path = wallpaperItem.getPathThumb();

        // Glide shows placeholder_image until the load completes and crops the result to fill the
        // view.
        Glide.with(act).load(path)
                .placeholder(R.drawable.placeholder_image).centerCrop().into(imageView);
    }
}
