package com.zenvevia.amp.lib.menu.interfaces;

/*
 * Any nested fragment within the subitem fragment needs to call back to notify that is fragment is being shown
 */
public interface ShowedFragment
{
    /**
     * Marks this fragment as showing, mirroring setIsHidden in HideFragment.
     */
    public void setIsShowing();
    /**
     * The position identifies which item of the parent is now shown.
     */
    public void onShowedFragment(int position);

}
