/*
 * setActive, updateProfile and unlinkUser suspend and take an int user id. updateBasic takes a
 * long id and returns a Flow, as do the lookups by token, CPF and email.
 */
package app.data.remote;

import br.com.velrerix.models.UpdateBasicUserPersonRequest;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import profile.ProfileUpdateInfo;

public interface UserRemote {
    Object setActive(int userId, boolean active, Continuation $completion);

    Object updateProfile(int userId, ProfileUpdateInfo profile, Continuation $completion);

    Object unlinkUser(int userId, Continuation $completion);

    Flow updateBasic(long userId, UpdateBasicUserPersonRequest body);

    Flow observeUser(String token);

    Flow observeByCpf(String email);

    Flow observeByEmail(String query);
}
