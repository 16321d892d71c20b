/*
 * Base class for the app's screens. onCreate works in a fixed order: it loads the data, inflates
 * the subclass's layout, then creates the AdsAssistants that getAdsObj reads. The banner needs
 * that order, because it looks up ad_linear in the inflated layout and asks the ads session which
 * provider is active. Subclasses also get an exit confirmation, a count-up animation for numbers
 * and a hook that decides how item clicks run.
 */
package id.quadanix.zodiacsignwallpaper.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import id.quadanix.zodiacsignwallpaper.R;
import id.quadanix.zodiacsignwallpaper.action.ActionClickItem;
import id.quadanix.zodiacsignwallpaper.ads.AdsAssistants;
import id.quadanix.zodiacsignwallpaper.ads.AdsObj;
import id.quadanix.zodiacsignwallpaper.config.AdsConfig;
import id.quadanix.zodiacsignwallpaper.util.ContentDataset;

/**
 * Sets the content view from contentXmlLayout, reads the content data once and holds the ads
 * session. A subclass that sets needValidationShowBanner before onCreate gets the banner shown here.
 */
public abstract class BaseActivity extends AppCompatActivity implements SimpleActivityInitiator {

    protected boolean needValidationShowBanner;
    private AdsAssistants adsAssistants;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the layout is inflated, so anything built during setContentView finds
        // the data. After the first load it returns at once.
        ContentDataset.getInstance().loadData(this);
        setContentView(contentXmlLayout());
        // This must exist before showAdsBanner, which reaches the session settings through
        // getAdsObj.
        adsAssistants = new AdsAssistants(this);
        // The flag is read here, so a subclass must set it before this point, for example in a
        // field initializer or before it calls super.onCreate.
        if (needValidationShowBanner) {
            showAdsBanner();
        }
    }

    public AdsObj getAdsObj() {
        return adsAssistants.getSessionAdsObj();
    }

    /**
     * Into ad_linear, an AdMob banner while AdMob is the active provider, else StartApp's banner.
     */
    public void showAdsBanner() {
        LinearLayout linearAds = findViewById(R.id.ad_linear);
        // Clearing first means a second call replaces the banner instead of stacking another one.
        linearAds.removeAllViews();
        linearAds.setVisibility(View.VISIBLE);
        // The active provider starts as ADS_PRIORITY_NO_1 in the session object. Any value other
        // than ADS_ADMOB falls through to StartApp.
        if (AdsConfig.ADS_ADMOB.equals(getAdsObj().getCurrentActivatedAds())) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getAdsObj().getADS_ADMOB_BANNER());
            linearAds.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            linearAds.addView(new Banner(this));
        }
    }

    public void prepareDialogExit() {
        // The no button has a null listener, so it only dismisses the dialog. Yes finishes the
        // activity.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Counts the TextView up from 0 to the number.
     */
    public void animateValue(final TextView textView, int number) {
        // Over one second the text steps through each int in turn. A negative number counts down
        // from 0 instead.
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    /**
     * Runs the click at once; a screen with ad rules for its item clicks overrides this.
     */
    public void actionItemClicked(ActionClickItem actionClickItem) {
        actionClickItem.runClick();
    }
}
