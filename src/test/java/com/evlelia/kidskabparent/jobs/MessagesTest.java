package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.MessageActivity;
import com.evlelia.kidskabparent.view.activities.MessageConversationActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** J30, J31: the message threads and a conversation with its replies. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesTest extends JobTestBase {

    private static final String ASKED = "Please also confirm that Emma still needs a booster seat.";

    private void openMessages() {
        signIn();
        host.menu("@home");
        host.tap("Messages");
        waitForScreen(MessageActivity.class);
        waitForText("Olivia Grant");
    }

    private void openOlivia() {
        host.tap("Olivia Grant");
        waitForScreen(MessageConversationActivity.class);
        waitForText(ASKED);
    }

    /** The text of the thread's message at the given place; the first one shows at the bottom, next to the reply field. */
    private String message(int position) {
        RecyclerView thread = (RecyclerView) host.find("@msgThreads");
        return ((TextView) thread.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.from_message)).getText().toString();
    }

    @Test
    public void threadsShowNewestFirstAndAReplyJoinsItsThread() {
        openMessages();
        List<String> threads = host.texts();
        assertTrue(threads.toString(), threads.indexOf("Daniel Kim") < threads.indexOf("Olivia Grant"));
        assertEquals(ASKED, threads.get(threads.indexOf("Olivia Grant") + 1));
        openOlivia();
        assertEquals("Olivia Grant", host.texts().get(0));
        assertEquals(ASKED, message(0));
        assertEquals("Hi Sarah, Emma's morning pickup moves to 7:30 AM from next week.", message(2));

        host.type("@messageText", "Yes, she still needs it.");
        host.tap("@send_button");
        waitFor("the reply in the thread", () -> host.texts().contains("Yes, she still needs it."));
        assertEquals("Yes, she still needs it.", message(0));
        assertEquals("", ((TextView) host.find("@messageText")).getText().toString());

        // Back on the list, Olivia's thread is now the newest.
        host.back();
        waitForScreen(MessageActivity.class);
        host.settle();
        threads = host.texts();
        assertTrue(threads.toString(), threads.indexOf("Olivia Grant") < threads.indexOf("Daniel Kim"));
    }

    /** A blank reply, or one of spaces only, is not sent: nothing is added, no alert, the field keeps it. */
    @Test
    public void aBlankReplyIsNotSent() {
        openMessages();
        openOlivia();
        for (String blank : new String[]{"", "   "}) {
            host.type("@messageText", blank);
            host.tap("@send_button");
            host.settle();
            assertNull(host.dialog());
            assertEquals(blank, ((TextView) host.find("@messageText")).getText().toString());
            assertEquals(ASKED, message(0));
        }
    }
}
