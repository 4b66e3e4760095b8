/*
 * Lists the genders a member profile can record, each tied to the string resource id of its
 * displayed label.
 */
package br.com.velrerix.domain.model.member_profile;

import br.com.velrerix.vndvivendonovodeus.R;

public enum Gender {
    MALE(R.string.profile_item_gender_male),
    FEMALE(R.string.profile_item_gender_female);

    private final int textResourceId;

    Gender(int textResourceId) {
        this.textResourceId = textResourceId;
    }

    public int getTextResourceId() {
        return textResourceId;
    }
}
