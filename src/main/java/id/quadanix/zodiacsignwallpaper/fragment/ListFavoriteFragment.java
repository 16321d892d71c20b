/*
 * Shows the favourite wallpapers as a three-column masonry grid inside linear_list. The grid is
 * built once after layout, and again each time a BROADCAST_REFRESH_LIST_FAV arrives through
 * LocalBroadcastManager. WallpaperActivity sends that broadcast whenever a favourite is toggled.
 * Each build discards the old grid and walks the whole dataset, keeping the items whose path is in
 * the stored favourite set.
 */
package id.quadanix.zodiacsignwallpaper.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import id.quadanix.zodiacsignwallpaper.R;
import id.quadanix.zodiacsignwallpaper.activity.BaseActivity;
import id.quadanix.zodiacsignwallpaper.activity.WallpaperActivity;
import id.quadanix.zodiacsignwallpaper.config.Constant;
import id.quadanix.zodiacsignwallpaper.controller.ContentController;
import id.quadanix.zodiacsignwallpaper.entity.Content;
import id.quadanix.zodiacsignwallpaper.net.flask.masonry.MasonryGridView;
import id.quadanix.zodiacsignwallpaper.util.ContentDataset;

import java.util.Set;

/**
 * The second tab: the favourite wallpapers in a three-column grid, rebuilt whenever a favourite
 * changes.
 */
public class ListFavoriteFragment extends Fragment {

    private LinearLayout linearList;

    /**
     * Holding the receiver in a field means the same instance registered in onCreateView can be
     * unregistered in onDestroyView.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            displayFavorites();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        linearList = view.findViewById(R.id.linear_list);
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(refreshReceiver, new IntentFilter(Constant.BROADCAST_REFRESH_LIST_FAV));
        // Posted so the list has been measured, since the tile heights follow its width.
        linearList.post(new Runnable() {
            @Override
            public void run() {
                displayFavorites();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onCreateView, so no broadcast reaches a fragment
        // whose view is gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver);
    }

    private void displayFavorites() {
        // The old grid is removed, so the column heights start from zero again.
        linearList.removeAllViews();
        MasonryGridView masonryGridView = new MasonryGridView(getContext(), 3);
        linearList.addView(masonryGridView);
        // The host must be a BaseActivity, or this cast throws.
        ContentController contentController = new ContentController((BaseActivity) getActivity());
        Set<String> favoritePaths = WallpaperActivity.getFavoritePaths(requireContext());
        // Favourites appear in dataset order, not in the order they were added. A stored path with
        // no matching item is skipped.
        for (Content content : ContentDataset.getInstance().getContents()) {
            if (favoritePaths.contains(content.getPath())) {
                contentController.addItemWallpaperView(content, linearList, masonryGridView);
            }
        }
    }
}
