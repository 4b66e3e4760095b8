/*
 * Drives the profile chat screen reached from the profile home's chat button, with
 * AppServerStandIn as the server. openChat signs a member in and follows the home into
 * ProfileChatActivity, and each test then types in the message box and taps send. Results are read
 * from two sides: the chat's RecyclerView and input box, and the contestations AppServerStandIn
 * recorded. ProfileScreens.start in setUp and stop in tearDown bracket each test.
 */
package br.com.velrerix.presentation.profile.chat.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppPreferences;
import br.com.velrerix.presentation.profile.ProfileScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A member whose data were refused opens the chat from the profile home, sees the remark,
 * answers it (a blank message is not sent); the stand-in stores the answer, the chat appends it
 * and hands it back to the profile home; an answer the server refuses is kept for another try.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileChatTest {

    /**
     * Kept from setUp so tests can read what the server received.
     */
    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = ProfileScreens.start();
    }

    @After
    public void tearDown() {
        ProfileScreens.stop();
    }

    @Test
    public void theMemberAnswersTheRemarkOnTheRefusedData() throws Exception {
        // This member's data carry a refusal, so the chat opens with that remark as its only
        // message.
        Activity chat = openChat(ProfileScreens.ANA);

        RecyclerView messages = chat.findViewById(R.id.rv_messages);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertTrue(ProfileScreens.shows(chat.getWindow().getDecorView(),
                "O CPF e a data de nascimento não conferem com o documento."));

        EditText message = chat.findViewById(R.id.et_message);
        // Spaces only, so the check covers whitespace-only input and not just an empty box.
        message.setText("   ");
        chat.findViewById(R.id.btn_send).performClick();
        // An idle gives a send, if there were one, time to reach the server before the empty list
        // is checked.
        AppDriver.idle(Duration.ofMillis(300));
        assertTrue("a blank message is not sent", standIn.contestations().isEmpty());

        message.setText("Enviei o CPF certo, confiram por favor.");
        chat.findViewById(R.id.btn_send).performClick();

        // The sent answer becomes the second message after the remark; it is polled because the
        // send completes asynchronously.
        ProfileScreens.until("the answer appended", () -> messages.getAdapter().getItemCount() == 2);
        List<JsonObject> sent = standIn.contestations();
        assertEquals(1, sent.size());
        // The contestation is tied to the member's resource path and carries the typed text as its
        // observation.
        assertEquals("/api/v1/member/3/", sent.get(0).get("member").getAsString());
        assertEquals("Enviei o CPF certo, confiram por favor.", sent.get(0).get("observation").getAsString());
        // The box is cleared only once the send has gone through, so this is polled too.
        ProfileScreens.until("the box cleared", () -> message.getText().length() == 0);

        chat.onBackPressed();
        // Read from the shadow after back, pinning the result code the chat sets for the profile
        // home.
        assertEquals(104, shadowOf(chat).getResultCode());
    }

    @Test
    public void aMemberWithoutRemarksOpensAnEmptyChatAndSendsAFirstMessage() throws Exception {
        Activity chat = openChat(ProfileScreens.MARIA);

        RecyclerView messages = chat.findViewById(R.id.rv_messages);
        // Without remarks the list starts empty, and the first sent message makes it one.
        assertEquals(0, messages.getAdapter().getItemCount());
        ((EditText) chat.findViewById(R.id.et_message)).setText("Posso atualizar meu endereço?");
        chat.findViewById(R.id.btn_send).performClick();
        ProfileScreens.until("the message appended", () -> messages.getAdapter().getItemCount() == 1);
        assertEquals(1, standIn.contestations().size());
    }

    @Test
    public void aMessageTheServerRefusesIsKeptAndTheMemberIsTold() throws Exception {
        Activity chat = openChat(ProfileScreens.ANA);
        // The session ended at the server meanwhile: it refuses the answer.
        AppPreferences.getInstance().setString(AppDriver.AUTHORIZATION, "ApiKey ana@vivendonovodeus.example:expired");

        // The app now sends an authorization the server does not hold, so this send is refused.
        EditText message = chat.findViewById(R.id.et_message);
        message.setText("Enviei o CPF certo.");
        chat.findViewById(R.id.btn_send).performClick();

        // The error text comes from the app's resources, so the check does not depend on its
        // wording.
        String error = chat.getString(R.string.profile_chat_send_error);
        ProfileScreens.until("the error told", () -> ProfileScreens.shows(chat.getWindow().getDecorView(), error));
        assertEquals("the text stays for another try", "Enviei o CPF certo.", message.getText().toString());
        // Only the remark remains: a refused message is not appended.
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.rv_messages)).getAdapter().getItemCount());
        assertTrue(standIn.contestations().isEmpty());
    }

    /** Signs [member] in and opens the chat from the profile home's "Falar com a secretaria". */
    private static Activity openChat(String member) throws Exception {
        ProfileScreens.signIn(member);
        Activity home = ProfileScreens.openProfileHome();
        home.findViewById(R.id.chat_button).performClick();
        // ProfileScreens.follow is given the class the button is expected to open, and its result
        // is used as the chat activity.
        return ProfileScreens.follow(home, ProfileChatActivity.class);
    }
}
