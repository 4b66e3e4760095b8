/*
 * Lists the baptism modes a member profile can hold, each tied to the string resource id of its
 * displayed label.
 */
package br.com.velrerix.domain.model.member_profile;

import br.com.velrerix.vndvivendonovodeus.R;

public enum BaptismMode {
    IMMERSION(R.string.profile_item_church_baptism_mode_immersion),
    SPRINKLING(R.string.profile_item_church_baptism_mode_sprinkling);

    private final int textResourceId;

    BaptismMode(int textResourceId) {
        this.textResourceId = textResourceId;
    }

    public int getTextResourceId() {
        return textResourceId;
    }
}
