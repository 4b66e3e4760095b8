/*
 * Lists the ways a member can enter the church, each constant holding the string resource id of
 * the label shown for it.
 */
package br.com.velrerix.domain.model.member_profile;

import br.com.velrerix.vndvivendonovodeus.R;

public enum ChurchEntryMode {
    BAPTISM(R.string.profile_item_church_enter_mode_baptism),
    TRANSFER(R.string.profile_item_church_enter_mode_transfer),
    RECONCILIATION(R.string.profile_item_church_enter_mode_reconciliation),
    JURISDICTION(R.string.profile_item_church_enter_mode_jurisdiction),
    ACCLAIM(R.string.profile_item_church_enter_mode_acclaim);

    /**
     * Holds a resource id, not text, so an Android Context is needed to resolve the label.
     */
    private final int textResourceId;

    ChurchEntryMode(int textResourceId) {
        this.textResourceId = textResourceId;
    }

    public int getTextResourceId() {
        return textResourceId;
    }
}
