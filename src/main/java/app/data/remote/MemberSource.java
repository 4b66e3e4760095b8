/*
 * Suspend calls that fetch and save a group's member list, keyed by a long group id.
 */
package app.data.remote;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MemberSource {
    Object fetchMembers(long groupId, Continuation $completion);

    Object saveMembers(long groupId, List members, Continuation $completion);
}
