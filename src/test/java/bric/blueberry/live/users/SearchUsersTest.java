/*
 * Checks user search from the Messages tab. A lowercase keyword must find a mixed-case nickname
 * and open that user's profile. Clearing the keyword must send nothing: the test counts search
 * requests in the server's log before and after. openSearch is shared by both tests and always
 * starts from a newly launched main activity.
 */
package bric.blueberry.live.users;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.users.Users.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.user.SearchActivity;
import bric.blueberry.live.ui.user.sum.UserInfoActivity;
import bric.blueberry.live.ui2.MainActivity;

/** Search users from the Messages tab's search button; a result opens the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchUsersTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    static SearchActivity openSearch() {
        MainActivity a = main();
        tap(a, s(R.string.tab_m_c_im));
        tap(a, s(R.string.btn_search));
        return open(a, SearchActivity.class);
    }

    @Test
    public void aNicknameIsFoundAndItsProfileOpens() {
        AppTestSupport.server().createAccount("Blossom77", "pw");
        signedIn("search-me");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.keywords)).setText("blossom");
        tap(search, "Blossom77");
        UserInfoActivity info = open(search, UserInfoActivity.class);
        shows(info, "Blossom77");
    }

    /** An empty keyword (the clear button) sends no search: the list keeps nothing from it. */
    @Test
    public void anEmptyKeywordSearchesNothing() {
        AppTestSupport.server().createAccount("Clover12", "pw");
        signedIn("search-empty");
        SearchActivity search = openSearch();
        // Counts searches already logged, since the server log is shared across tests and only the
        // difference matters.
        long before = searches();
        search.findViewById(R.id.clear).performClick();
        // The wait is longer than the pause the screen leaves after typing, so any search the
        // clear would cause has had time to reach the server.
        long until = System.currentTimeMillis() + 2500;
        waitFor("the typing pause to pass", () -> System.currentTimeMillis() > until);
        assertEquals(before, searches());
        // No adapter means the list was never given results.
        assertNull(((RecyclerView) search.findViewById(R.id.list)).getAdapter());

        ((EditText) search.findViewById(R.id.keywords)).setText("clover");
        shows(search, "Clover12");
        // Exactly one more search: typing "clover" issues a single request, and the earlier clear
        // added none.
        assertEquals(before + 1, searches());
    }

    /**
     * The trailing space in the prefix keeps only the exact /users/search path, so longer paths
     * that begin the same way are not counted.
     */
    static long searches() {
        return AppTestSupport.server().log().stream().filter(l -> l.startsWith("GET /users/search ")).count();
    }
}
