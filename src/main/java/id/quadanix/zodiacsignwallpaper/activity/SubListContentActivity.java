/*
 * Shows one category's wallpapers in a three-column masonry grid, with a row of image, GIF and
 * video counters that rebuild the grid for a single type and an interstitial ad step placed in
 * front of item clicks. onCreate reads the category name and Content from the intent, copies that
 * category's items from ContentDataset, and calls displayData. displayData rebuilds
 * listAllContent, optionally keeping one wallpaper type, lets prepareNative splice native ad
 * layouts into it, then posts a runnable that fills a new MasonryGridView from it. Both click
 * handlers that rebuild the grid clear linearMasonry before calling displayData, since each call
 * adds another grid. Clicks routed to actionItemClicked run the stored ActionClickItem either at
 * once or from an ad callback.
 */
package id.quadanix.zodiacsignwallpaper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import id.quadanix.zodiacsignwallpaper.R;
import id.quadanix.zodiacsignwallpaper.action.ActionClickItem;
import id.quadanix.zodiacsignwallpaper.ads.AdsAssistants;
import id.quadanix.zodiacsignwallpaper.ads.AdsObj;
import id.quadanix.zodiacsignwallpaper.config.Constant;
import id.quadanix.zodiacsignwallpaper.controller.ContentController;
import id.quadanix.zodiacsignwallpaper.entity.Content;
import id.quadanix.zodiacsignwallpaper.net.flask.masonry.MasonryGridView;
import id.quadanix.zodiacsignwallpaper.util.ContentDataset;
import id.quadanix.zodiacsignwallpaper.util.FilterAction;
import id.quadanix.zodiacsignwallpaper.util.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * As a FilterAction, setCurrentListContent does nothing here and doFilter only records modeFilter;
 * the visible filtering is driven by the three counter rows instead.
 */
public class SubListContentActivity extends BaseActivity implements FilterAction {

    private Toolbar toolbar;
    private TextView tvTitle;
    private ImageView ivBack, ivIconFilter;
    private String titleCategory;
    private LocalBroadcastManager localBroadcastManager;
    private Content selectedCategory;
    private Content selectedSubContent;
    private LinearLayout linearAds, linearMasonry,
    layoutIconImage, layoutIconGif, layoutIconVideo;
    private MasonryGridView masonryGridView;
    private int resIdPosition = 0, modeFilter;
    /**
     * Typed as Object because, after prepareNative, it holds Content items interleaved with
     * inflated LinearLayout native ad slots.
     */
    private List<Object> listAllContent;
    /**
     * Unfiltered source for every rebuild; displayData reads it and never changes it.
     */
    private List<Content> listContentByCategory;
    private int columnWidth;
    private StartAppAd startAppAd;
    private AdsAssistants adsAssistants;
    private AdsObj adsObj;
    private boolean isShowBannerBottom = true;
    private InterstitialAd mInterstitialAd;
    private ActionClickItem actionClickItem;
    /**
     * runClickExecuted stops the StartApp adHidden callback from running a click twice until
     * onActivityResult resets it; isFiltered tells the filter icon whether a type filter is
     * active.
     */
    private boolean runClickExecuted, isFiltered;
    private LinkedList<BitmapThumbnailTask> listTask = new LinkedList<>();

    @Override
    public int contentXmlLayout() {
        return R.layout.activity_sublistcontent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleCategory = getIntent().getStringExtra(Constant.KEY_TITLE_CATEGORY);
        // The category Content supplies the per-type counts for the three counter rows below.
        selectedCategory = getIntent().getParcelableExtra(Constant.KEY_CONTENT);
        listContentByCategory = ContentDataset.getInstance().getContentsByCategoryName(titleCategory);
        listAllContent = new ArrayList<>();
        // Starts as a copy; displayData replaces it with a fresh list on every rebuild.
        listAllContent.addAll(listContentByCategory);

        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvTitle.setText(Utils.capitalizeFirstLetter(titleCategory));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adsAssistants = new AdsAssistants(this);
        adsObj = adsAssistants.getSessionAdsObj();
        linearAds = findViewById(R.id.ad_linear);
        linearMasonry = findViewById(R.id.linear_masonry);
        layoutIconImage = findViewById(R.id.layout_icon_image);
        layoutIconGif = findViewById(R.id.layout_icon_gif);
        layoutIconVideo = findViewById(R.id.layout_icon_video);

        ivIconFilter = findViewById(R.id.iv_icon_filter);
        // The filter icon only acts as a reset: when a type is active it clears the underlines,
        // rebuilds the unfiltered grid and swaps back to the filled icon, and while unfiltered a
        // tap does nothing.
        ivIconFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFiltered) {
                    hideLayoutIconLine();
                    linearMasonry.removeAllViews();
                    displayData(false, 0);
                    isFiltered = false;
                    ivIconFilter.setImageResource(R.drawable.icon_filter_fill);
                }
            }
        });
        // The filled icon marks the unfiltered state; the plain icon marks an active type filter.
        ivIconFilter.setImageResource(R.drawable.icon_filter_fill);

        setLayoutIcon(layoutIconImage, Constant.WP_TYPE_IMAGE, selectedCategory.getNumberImage());
        setLayoutIcon(layoutIconGif, Constant.WP_TYPE_GIF, selectedCategory.getNumberGif());
        setLayoutIcon(layoutIconVideo, Constant.WP_TYPE_VIDEO, selectedCategory.getNumberVideo());

        initReceiver();
        displayData(false, 0);
    }

    /**
     * A zero count hides the row entirely, so a category with no videos shows no video counter;
     * otherwise the row gets its type icon, an animated count and a click that filters the grid to
     * typeFilter.
     */
    private void setLayoutIcon(LinearLayout linearLayout, final int typeFilter, int numImg) {
        final ImageView ivIcon = linearLayout.findViewById(R.id.iv_icon);
        final TextView tvIconNumber = linearLayout.findViewById(R.id.tv_icon_number);
        final View vwLine = linearLayout.findViewById(R.id.vw_line);

        if (numImg == 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            if (typeFilter == Constant.WP_TYPE_IMAGE) {
                ivIcon.setImageResource(R.drawable.icon_image);
            } else if (typeFilter == Constant.WP_TYPE_GIF) {
                ivIcon.setImageResource(R.drawable.icon_gif);
            } else if (typeFilter == Constant.WP_TYPE_VIDEO) {
                ivIcon.setImageResource(R.drawable.icon_video);
            }

            vwLine.setVisibility(View.INVISIBLE);
            animateValue(tvIconNumber, numImg);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All underlines are cleared first so that only the tapped row ends up
                    // underlined.
                    hideLayoutIconLine();
                    vwLine.setVisibility(View.VISIBLE);
                    // The old grid is dropped before displayData adds a fresh one, so only one
                    // grid is ever inside linearMasonry.
                    masonryGridView.removeAllViews();
                    linearMasonry.removeAllViews();
                    displayData(true, typeFilter);
                    isFiltered = true;
                    ivIconFilter.setImageResource(R.drawable.icon_filter);
                }
            });
        }
    }

    /**
     * Also touches rows hidden by a zero count; setting their underline invisible has no visible
     * effect.
     */
    private void hideLayoutIconLine() {
        layoutIconImage.findViewById(R.id.vw_line).setVisibility(View.INVISIBLE);
        layoutIconGif.findViewById(R.id.vw_line).setVisibility(View.INVISIBLE);
        layoutIconVideo.findViewById(R.id.vw_line).setVisibility(View.INVISIBLE);
    }

    /**
     * Only obtains the manager; no receiver is registered in this class.
     */
    private void initReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    /**
     * Builds a new interstitial on each call; when one closes, the shown ad is counted, the
     * pending click runs, and the next ad starts loading, so one ad is usually ready for the next
     * click.
     */
    private void generateInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adsObj.getADS_ADMOB_INTERSTITIALS());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                adsAssistants.updateCountInterstitial();
                actionClickItem.runClick();
                generateInterstitialAd();
            }
        });

        // The request marks a single device as a test device for the ads SDK.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("DA2CF2CF7330D298E8817181B0BC5B37")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void setCurrentListContent(ArrayList<Content> arrayListContent) {
    }

    /**
     * Stores the action so ad callbacks can run it later; it runs at once when there is no ads
     * config or isDisplayAds is false. With "ADMOB" it shows a loaded interstitial and leaves the
     * click to onAdClosed, else runs the click and starts loading; on the first such click
     * mInterstitialAd is still null, so no ad shows yet.
     */
    @Override
    public void actionItemClicked(final ActionClickItem actionClickItem) {
        this.actionClickItem = actionClickItem;
        if (adsObj == null) {
            this.actionClickItem.runClick();
        } else {
            if (adsAssistants.isDisplayAds()) {
                if (adsObj.getCurrentActivatedAds().equals("ADMOB")) {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        this.actionClickItem.runClick();
                        generateInterstitialAd();
                    }
                } else {
                    // Created once and reused for later clicks.
                    if (startAppAd == null) {
                        startAppAd = new StartAppAd(this);
                    }
                    startAppAd.loadAd(new AdEventListener() {
                        @Override
                        public void onFailedToReceiveAd(Ad ad) {

                        }

                        @Override
                        public void onReceiveAd(Ad ad) {

                        }
                    });
                    StartAppAd.disableAutoInterstitial();
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            // adHidden can fire more than once per display cycle; the flag lets
                            // the click run only once until an activity result resets it.
                            if (!runClickExecuted) {
                                runClickExecuted = true;
                                actionClickItem.runClick();
                            }
                            Log.d("YWV", "Action clicked");
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                            // Counting happens on display, so a hidden or clicked ad is not
                            // counted twice.
                            adsAssistants.updateCountInterstitial();
                        }

                        @Override
                        public void adClicked(Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                        }
                    });
                }
            } else {
                this.actionClickItem.runClick();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-arms the StartApp path once a started activity, such as WallpaperActivity with
        // request code 1, returns.
        runClickExecuted = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void doFilter(int typeFilter) {
        modeFilter = typeFilter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * clear() empties the previous list object too, so any holder of that reference sees it empty
     * before the new list is assigned. With filter on, only items whose wp type equals typeFilter
     * are kept in their original order: for 10 items with 3 GIFs and a GIF filter, listAllContent
     * gets those 3.
     */
    private void displayData(final boolean filter, final int typeFilter) {
        listAllContent.clear();
        listAllContent = new ArrayList<>();

        if (filter) {
            for (int i = 0; i < listContentByCategory.size(); i++) {
                Content content = listContentByCategory.get(i);
                if (content.getWpType() == typeFilter) {
                    listAllContent.add(content);
                }
            }
        } else {
            listAllContent.addAll(listContentByCategory);
        }

        // Each call builds a new grid; callers must clear linearMasonry first or grids stack up.
        masonryGridView = new MasonryGridView(this, 3);
        linearMasonry.addView(masonryGridView);
        // Runs before the posted runnable, so the runnable iterates the list with the ad slots
        // already inserted.
        prepareNative();
        final ContentController contentController = new ContentController(this);
        // Posted so linearMasonry has been measured; before layout its width, and so every column
        // width, would be zero.
        linearMasonry.post(new Runnable() {
            @Override
            public void run() {
                // Content entries go to ContentController as wallpaper tiles; any other entry is
                // one of prepareNative's LinearLayout ad slots.
                for (int i = 0; i < listAllContent.size(); i++) {
                    if (listAllContent.get(i) instanceof Content) {
                        Content contentItem = (Content) listAllContent.get(i);
                        if (filter) {
                            if (contentItem.getWpType() == typeFilter) {
                                contentController.addItemWallpaperView(listAllContent.get(i), linearMasonry, masonryGridView);
                            }
                        } else {
                            contentController.addItemWallpaperView(listAllContent.get(i), linearMasonry, masonryGridView);
                        }
                    } else {
                        LinearLayout linearLayout = (LinearLayout) listAllContent.get(i);
                        // Ad slots use the tallest tile height: a 1080px measured width gives
                        // 360px columns and a 460px slot.
                        int columnWidth = linearMasonry.getMeasuredWidth() / 3;
                        int adHeight = columnWidth + 100;
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, adHeight));
                        masonryGridView.addView(linearLayout);
                    }
                }
            }
        });
    }

    /**
     * Called when native ads are spliced into the grid, so they replace the bottom banner.
     */
    public void hideAdsBottom() {
        isShowBannerBottom = false;
        linearAds.setVisibility(View.GONE);
    }

    /**
     * The mp4 branch needs a '/' in the path, or substring(0, -1) throws; for "a/b/c.mp4" it
     * builds "a/b/c.png". A non-null getPathThumb overrides either path.
     */
    private void displayImage(final ImageView ivThumb, Content content, SpinKitView spinkitProgress) {
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Videos use a .png preview stored next to the .mp4 file
        String filePath = content.getPath();
        if (filePath.endsWith(".mp4")) {
            String fileName = filePath.substring(filePath.lastIndexOf('/') + 1, filePath.lastIndexOf('.'));
            String urlName = filePath.substring(0, filePath.lastIndexOf('/'));
            filePath = urlName + "/" + fileName + ".png";
        }

        String fileUrl = filePath;
        if (content.getPathThumb() != null) {
            fileUrl = content.getPathThumb();
        }
        Glide.with(this)
                .load(fileUrl)
                .centerCrop()
                .into(ivThumb);
    }

    /**
     * Inflates one tile, loads its thumbnail and type icon, gives it a random height, and opens
     * WallpaperActivity on tap.
     */
    private void addItemWallpaperView(Object object) {
        final Content itemWallpaper = (Content) object;
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_item_wallpaper, null);
        ImageView ivType = linearLayout.findViewById(R.id.iv_type);
        final ImageView ivWallpaper = linearLayout.findViewById(R.id.iv_wallpaper);

        SpinKitView spinkitProgress = linearLayout.findViewById(R.id.spinkit_progress);
        displayImage(ivWallpaper, itemWallpaper, spinkitProgress);

        if (itemWallpaper.getWpType() == Constant.WP_TYPE_IMAGE) {
            ivType.setImageResource(R.drawable.icon_image);
        } else if (itemWallpaper.getWpType() == Constant.WP_TYPE_GIF) {
            ivType.setImageResource(R.drawable.icon_gif);
        } else if (itemWallpaper.getWpType() == Constant.WP_TYPE_VIDEO) {
            ivType.setImageResource(R.drawable.icon_video);
        }

        // Random height between one column width and 100px more
        int columnWidth = linearMasonry.getMeasuredWidth() / 3;
        Random random = new Random();
        int randomHeight = random.nextInt((columnWidth + 100) - columnWidth + 1) + columnWidth;
        ivWallpaper.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, randomHeight));

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubListContentActivity.this, WallpaperActivity.class);
                intent.putExtra(Constant.KEY_CONTENT, itemWallpaper);

                // Only image tiles get a shared-element transition from ivWallpaper using its
                // transition name; GIF and video tiles start the activity plainly.
                if (itemWallpaper.getWpType() == Constant.WP_TYPE_IMAGE) {
                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(SubListContentActivity.this, ivWallpaper, ViewCompat.getTransitionName(ivWallpaper));
                    // Now we can start the Activity, providing the activity options as a bundle
                    startActivityForResult(intent, 1, activityOptionsCompat.toBundle());
                } else {
                    startActivityForResult(intent, 1);
                }
            }
        });
        masonryGridView.addView(linearLayout);
    }

    /**
     * Below Lollipop nothing changes. A white request on API 21 or 22 falls back to black, since
     * dark status bar icons need API 23. setSystemUiVisibility replaces all flags with the single
     * one given.
     */
    protected void setColorStatusBar(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);

            // Light status bar with dark icons, API 23 onward only
            if (statusBarColor == Color.WHITE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decor = getWindow().getDecorView();
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.setStatusBarColor(Color.BLACK);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    /**
     * Ad slots go in only when native ads are on and the list is longer than
     * MAX_ITEM_SHOW_LISTNATIVE; otherwise the bottom banner is shown instead.
     */
    private void prepareNative() {
        if (adsAssistants.isShowNativeAds() && listAllContent.size() > adsObj.getMAX_ITEM_SHOW_LISTNATIVE()) {
            // The bound re-reads the growing size, and index 0 is skipped. With 10 items and
            // ITEM_PER_AD 4, slots land at 4, 8 and 12, ending the list; because each insert
            // shifts later items, the groups are 4 items, ad, 3 items, ad, 3 items, ad.
            for (int i = 0; i <= listAllContent.size(); i += adsObj.getITEM_PER_AD()) {
                if (i > 0) {
                    LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.listcontent_item_adnative2, null);
                    listAllContent.add(i, linearLayout);
                }
            }
            hideAdsBottom();
            adsAssistants.setUpAndLoadNativeExpressAds(this, linearMasonry, listAllContent);
        } else {
            showAdsBanner();
        }
    }

    /**
     * Extracts a video frame off the UI thread and shows it in ivWallpaper, toggling the spinner
     * around the work.
     */
    private class BitmapThumbnailTask extends AsyncTask<String, String, Bitmap> {

        private ImageView ivWallpaper;
        private SpinKitView spinkitProgress;
        private String urlFile;

        public BitmapThumbnailTask(ImageView ivWallpaper, SpinKitView spinkitProgress, String urlFile) {
            this.ivWallpaper = ivWallpaper;
            this.spinkitProgress = spinkitProgress;
            this.urlFile = urlFile;
        }

        @Override
        protected Bitmap doInBackground(String... position) {
            Log.d("RunD", "run task thumb");
            if (spinkitProgress != null) {
                spinkitProgress.setVisibility(View.VISIBLE);
            }

            Bitmap bitmap = null;
            try {
                bitmap = Utils.retrieveVideoFrameFromVideo(urlFile);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }

            Log.d("RunD", "run task thumb no." + position[0]);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (spinkitProgress != null) {
                spinkitProgress.setVisibility(View.GONE);
            }

            if (bitmap != null) {
                ivWallpaper.setImageBitmap(bitmap);
            }
        }
    }
}
