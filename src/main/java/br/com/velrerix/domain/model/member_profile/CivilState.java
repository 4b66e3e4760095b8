/*
 * Lists the civil states a member profile can record, each constant paired with the string
 * resource id of its displayed label.
 */
package br.com.velrerix.domain.model.member_profile;

import br.com.velrerix.vndvivendonovodeus.R;

public enum CivilState {
    SINGLE(R.string.profile_item_civil_state_single),
    ENGAGED(R.string.profile_item_civil_state_engaged),
    MARRIED(R.string.profile_item_civil_state_married),
    STABLE_UNION(R.string.profile_item_civil_state_stable_union),
    WIDOWER(R.string.profile_item_civil_state_widower),
    DIVORCED(R.string.profile_item_civil_state_divorced);

    /**
     * Holds a resource id rather than text, so an Android Context resolves it.
     */
    private final int textResourceId;

    CivilState(int textResourceId) {
        this.textResourceId = textResourceId;
    }

    public int getTextResourceId() {
        return textResourceId;
    }
}
