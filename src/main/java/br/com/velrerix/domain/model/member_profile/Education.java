/*
 * Lists the education levels a member profile can record, each paired with the string resource id
 * of its label. The constants run from UNSCHOOLED through postdoctoral, and every level after it
 * comes as an incomplete step followed by a completed one. Declaration order therefore runs from
 * lowest to highest level, and ordinal() and compareTo follow it, so reordering the constants
 * changes those comparisons.
 */
package br.com.velrerix.domain.model.member_profile;

import br.com.velrerix.vndvivendonovodeus.R;

public enum Education {
    UNSCHOOLED(R.string.profile_item_education_incompleted_unschooled),
    INCOMPLETED_PRIMARY_EDUCATION(R.string.profile_item_education_incompleted_primary_education),
    COMPLETED_PRIMARY_EDUCATION(R.string.profile_item_education_completed_primary_education),
    INCOMPLETED_HIGH_SCHOOL(R.string.profile_item_education_incompleted_high_school),
    COMPLETED_HIGH_SCHOOL(R.string.profile_item_education_completed_high_school),
    INCOMPLETED_HIGHER_EDUCATION(R.string.profile_item_education_incompleted_higher_education),
    COMPLETED_HIGHER_EDUCATION(R.string.profile_item_education_completed_higher_education),
    INCOMPLETED_GRADUATE(R.string.profile_item_education_incompleted_graduate),
    COMPLETED_GRADUATE(R.string.profile_item_education_completed_graduate),
    INCOMPLETED_MASTERS(R.string.profile_item_education_incompleted_masters),
    COMPLETED_MASTERS(R.string.profile_item_education_completed_masters),
    INCOMPLETED_DOC(R.string.profile_item_education_incompleted_doc),
    COMPLETED_DOC(R.string.profile_item_education_completed_doc),
    INCOMPLETED_POSTDOC(R.string.profile_item_education_incompleted_postdoc),
    COMPLETED_POSTDOC(R.string.profile_item_education_completed_postdoc);

    /**
     * Resource id of the label, resolved to text through an Android Context.
     */
    private final int textResourceId;

    Education(int textResourceId) {
        this.textResourceId = textResourceId;
    }

    public int getTextResourceId() {
        return textResourceId;
    }
}
