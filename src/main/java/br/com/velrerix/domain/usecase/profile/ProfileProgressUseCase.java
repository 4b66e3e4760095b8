/*
 * Writes refused profile fields and profile progress onto the user cached by AppPreferences, and
 * returns that user fetched again. Callers set the public pendency and flow fields before calling
 * refreshProfile, which applies both only when flow is non-null. A null flow therefore leaves
 * refused fields untouched even when pendency is set.
 */
package br.com.velrerix.domain.usecase.profile;

import br.com.velrerix.data.network.model.member_profile.ProfilePendencyResponse;
import br.com.velrerix.domain.model.member_profile.ProfilePendency;
import br.com.velrerix.domain.model.profile.ProfileFlow;
import br.com.velrerix.models.BasicUserPerson;

import app.util.AppPreferences;

public final class ProfileProgressUseCase {
    public ProfilePendency pendency;
    public ProfileFlow flow;

    public final BasicUserPerson refreshProfile() {
        if (this.flow != null) {
            applyRefusedFields(this.pendency);
            updateProgress(this.flow);
        }
        return AppPreferences.getInstance().getUser();
    }

    public final BasicUserPerson applyRefusedFields(ProfilePendency pendency) {
        ProfilePendencyResponse pendencies;
        BasicUserPerson user = AppPreferences.getInstance().getUser();
        if (user != null) {
            pendencies = user.getPendencies();
        } else {
            pendencies = null;
        }
        if (pendencies != null) {
            // A null pendency sets refused fields to null instead of leaving them unchanged.
            pendencies.setRefused_fields(pendency != null ? pendency.getRefusedFields() : null);
        }
        return AppPreferences.getInstance().getUser();
    }

    public final BasicUserPerson updateProgress(ProfileFlow flow) {
        BasicUserPerson user = AppPreferences.getInstance().getUser();
        if (user != null) {
            // A null flow sets progress to null; otherwise the float progress is boxed.
            user.progress = flow != null ? Float.valueOf(flow.getProgress()) : null;
        }
        return AppPreferences.getInstance().getUser();
    }
}
