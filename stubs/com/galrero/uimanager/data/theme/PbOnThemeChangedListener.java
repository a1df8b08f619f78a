// Stand-in for the SDK's theme-change callback interface.
package com.galrero.uimanager.data.theme;

public interface PbOnThemeChangedListener {
    void onThemeChanged();
}
