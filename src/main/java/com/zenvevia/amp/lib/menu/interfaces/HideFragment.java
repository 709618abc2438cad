package com.zenvevia.amp.lib.menu.interfaces;

/*
 * Any nested fragment within the subitem fragment needs to call back to notify that is fragment is being hidden
 */
public interface HideFragment
{
    /**
     * Marks this fragment as hidden; paired with onHideFragment, which notifies the parent so it
     * can show the item again.
     */
    public void setIsHidden();
    /*
     *  Call back to notify the parent of hidden fragment and show fragment item.
     *
     * */
    public void onHideFragment();

}
