package com.zenvevia.amp.lib.menu;

/**
 * Shared options-menu state of a toggle menu's tabs: how many menu selections are open and
 * whether a daily tabs screen is showing.
 */
public class ToggleMenuMenu {
    private static ToggleMenuMenu instance;
    private int menuCount;
    private boolean inDailyTabs;

    private ToggleMenuMenu() {
    }

    public static synchronized ToggleMenuMenu getInstance() {
        if (instance == null) {
            instance = new ToggleMenuMenu();
        }
        return instance;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public boolean getInDailyTabs() {
        return inDailyTabs;
    }

    public void setInDailyTabs(boolean inDailyTabs) {
        this.inDailyTabs = inDailyTabs;
    }
}
