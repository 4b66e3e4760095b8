/*
 * Suspend calls for a member profile keyed by a String id: reading it, submitting a Contestation,
 * and updating fields from a HashMap. Only the read declares its result type, a Result of
 * MemberProfile.
 */
package app.data.remote;

import java.util.HashMap;

import profile.Contestation;
import kotlin.coroutines.Continuation;

public interface ProfileSource {
    Object getMemberProfile(String id, Continuation<? super br.com.velrerix.common.model.Result<br.com.velrerix.domain.model.member_profile.MemberProfile>> $completion);

    Object submitProfile(Contestation contestation, Continuation $completion);

    Object updateMemberField(String id, HashMap fields, Continuation $completion);
}
