/*
 * Lets a screen filter its content by type and replace the list it filters.
 */
package id.quadanix.zodiacsignwallpaper.util;

import id.quadanix.zodiacsignwallpaper.entity.Content;

import java.util.ArrayList;

public interface FilterAction {
    void doFilter(int typeFilter);

    void setCurrentListContent(ArrayList<Content> arrayListContent);
}
