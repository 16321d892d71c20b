/*
 * Runs the app's main screen, where two tabs sit over a two-page ViewPager holding a content list
 * and a favorites list. Tapping a tab and swiping the pager both update currentPagePosition and
 * recolor the tabs through setTabColorChanged, so the highlight follows whichever path changed the
 * page. The "more" view opens a popup menu that leads to a store listing, a developer page or a
 * disclaimer dialog. The back button is routed to prepareDialogExit instead of closing the
 * activity.
 */
package id.quadanix.zodiacsignwallpaper.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import id.quadanix.zodiacsignwallpaper.R;
import id.quadanix.zodiacsignwallpaper.adapter.SectionsPagerAdapter;
import id.quadanix.zodiacsignwallpaper.fragment.ListContentFragment;
import id.quadanix.zodiacsignwallpaper.fragment.ListFavoriteFragment;

public class MainActivity extends BaseActivity {


    private View layoutTopMenu;
    private LinearLayout tab1;
    private LinearLayout tab2;
    private ViewPager viewPager;
    /**
     * Index of the shown page, 0 for tab1 and 1 for tab2; both tab listeners and onPageSelected
     * write it.
     */
    private int currentPagePosition;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already true while the inherited onCreate runs.
        needValidationShowBanner = true;
        super.onCreate(savedInstanceState);

        layoutTopMenu = findViewById(R.id.layout_more);
        layoutTopMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTopMenu();
            }
        });


        // initialize view pager and tab
        tab1 = findViewById(R.id.layout_tab1);
        tab2 = findViewById(R.id.layout_tab2);
        viewPager = findViewById(R.id.view_pager);
        // The pager gets its adapter and page listener here, before the tab listeners below can
        // call setCurrentItem.
        setupViewPager(viewPager);

        // tab1 click listener
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected does nothing.
                if (currentPagePosition == 0) {
                    return;
                }
                // setCurrentItem also fires onPageSelected, which applies the same tinting and
                // position again.
                viewPager.setCurrentItem(0);
                setTabColorChanged(tab1, true);
                setTabColorChanged(tab2, false);
                currentPagePosition = 0;
            }
        });

        // tab2 click listener
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPagePosition == 1) {
                    return;
                }
                viewPager.setCurrentItem(1);
                setTabColorChanged(tab2, true);
                setTabColorChanged(tab1, false);
                currentPagePosition = 1;
            }
        });



    }

    private void setTabColorChanged(LinearLayout target, boolean isSelected) {
        int color;
        if (isSelected) {
            // Holds a color resource id, not a color value; it is resolved below for each child.
            color = R.color.colorPrimaryTemplateFlat;
        } else {
            color = R.color.grey_60;
        }

        // Only direct children are tinted: a TextView gets a new text color, an ImageView gets an
        // SRC_IN filter that keeps its alpha shape but replaces its colors, and any other view is
        // left as it is.
        for (int i = 0; target.getChildCount() > i; i++) {
            View childView = target.getChildAt(i);
            if (childView instanceof TextView) {
                ((TextView) childView).setTextColor(getResources().getColor(color));
            } else if (childView instanceof ImageView) {
                ((ImageView) childView).setColorFilter(ContextCompat.getColor(this, color),
                        PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Changes only the first tab's label; the second tab's text is not touched.
     */
    public void updateTabTitle(String newTitle) {
        TextView tvTab1 = findViewById(R.id.tv_tab_1);
        tvTab1.setText(newTitle);
    }

    private void setupViewPager(ViewPager pager) {
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // The order of addFragment sets the page index: ListContentFragment is page 0 under tab1,
        // and ListFavoriteFragment is page 1 under tab2.
        adapter.addFragment(new ListContentFragment(), getString(R.string.tabs_title_1));
        adapter.addFragment(new ListFavoriteFragment(), getString(R.string.tabs_title_2));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPagePosition = i;
                // Any index other than 0 is treated as the second tab, which fits this two-page
                // adapter.
                if (i == 0) {
                    setTabColorChanged(tab1, true);
                    setTabColorChanged(tab2, false);
                } else {
                    setTabColorChanged(tab1, false);
                    setTabColorChanged(tab2, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }



    private void showTopMenu() {
        // The popup is anchored to the "more" view, so it opens next to it.
        PopupMenu popup = new PopupMenu(this, layoutTopMenu);
        popup.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_rateapp) {
                            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        } else if (item.getItemId() == R.id.menu_moreapp) {
                            String developerId = getString(R.string.more_app);
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId)));
                        } else {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
                            LayoutInflater inflater = getLayoutInflater();
                            View dialogView = inflater.inflate(R.layout.dialog_disclaimer, null);
                            dialogBuilder.setView(dialogView);

                            AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.show();
                        }
                        // Returning true marks each click as handled.
                        return true;
                    }
                });
        popup.inflate(R.menu.menu_main);
        popup.show();
    }

    /**
     * statusBarColor is a colour value, not a resource id, because it is compared with Color.WHITE.
     * Below Lollipop nothing changes.
     */
    protected void setColorStatusBar(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Without this flag, setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);

            // This is an exact match against opaque white, so a near-white color takes the else
            // branch.
            if (statusBarColor == Color.WHITE) {
                // Light status bar
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The light flag draws dark status icons on the white bar; it replaces the
                    // other system UI flags rather than adding to them.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    // Before M the icons cannot be darkened, so white is swapped for black to keep
                    // them visible.
                    window.setStatusBarColor(Color.BLACK);
                }
            } else {
                // Replaces any previous system UI flags, including the light status bar flag from
                // an earlier white call.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the activity directly.
        prepareDialogExit();
    }

    @Override
    public int contentXmlLayout() {
        // Supplies activity_main as the content layout.
        return R.layout.activity_main;
    }

}
