/*
 * Robolectric tests that drive the account screens by clicking real views: sign-up, log-in, the
 * role-based drawer, password reset and change, profile edits, deletion, log-out and branch
 * switching. Each test clicks, lets pending work run with Support.idle, and then checks three
 * places: the database through Support.read, the locally saved user through RDFileManager, and the
 * current Auth user. Screens are chained with next(), which takes a started intent, and start(),
 * which builds the activity it names. The drawer helpers items and tap work on R.id.drawer_list.
 * The tests sign in as fixed accounts with known uids, which the backend data must already hold.
 */
package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.valtavia.e2me.BackOffice.RDBackOfficeActivity;
import com.valtavia.e2me.LoginSignUp.LoginActivity;
import com.valtavia.e2me.LoginSignUp.RDProfileActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs each test on the JVM against Robolectric's simulated Android framework.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Sign up from LoginActivity's button: Auth account, Users/<uid>, rd_user.bin, then the store's menu with its items; a taken email and unmatched mobiles are refused. */
    @Test
    public void signUp() {
        // Starting signed out lets the assertNull checks below show that a refused attempt created
        // no Auth user.
        FirebaseAuth.getInstance().signOut();
        // A saved address sends the finished sign-up to the store screen;
        // signUpWithoutAddressOpensTheMap skips this and lands on the map.
        RDFileManager.getInstance().saveAddress(home(), Support.context());
        // A guest help token is planted in preferences and under NotLoggedIn so the end of the
        // test can check that sign-up removes both.
        Support.context().getSharedPreferences("userDefaults", 0).edit().putString("helpToken", "guestToken1").commit();
        FirebaseDatabase.getInstance().getReference("NotLoggedIn/guestToken1/topic").setValue("guestToken1");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_up_button).performClick();
        Activity signUp = start(next());
        // The mobile numbers differ in their last digit, so sign-up is refused on the confirm
        // label before any Auth account is made.
        fill(signUp, "Sam", "Signer", "sam@example.com", "secret1", "082 111 2222", "082 111 2223");
        signUp.findViewById(R.id.sign_up_button).performClick();
        Support.idle();
        assertEquals("Mobile numbers must match", text(signUp, R.id.confirm_mobile_label));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Numbers match now, but the email belongs to an existing account, so Auth refuses it and
        // the toast reports it.
        fill(signUp, "Sam", "Signer", "customer@example.com", "secret1", "082 111 2222", "082 111 2222");
        signUp.findViewById(R.id.sign_up_button).performClick();
        Support.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already in use"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // This third attempt is valid. Its spaced mobile "082 111 2222" is stored without spaces
        // as "0821112222", as asserted below.
        fill(signUp, "Sam", "Signer", "sam@example.com", "secret1", "082 111 2222", "082 111 2222");
        signUp.findViewById(R.id.sign_up_button).performClick();
        Support.idle();
        // getCurrentUser() is dereferenced straight away, so a failed sign-up ends the test here
        // with an exception.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("0821112222", Support.read("Users/" + uid + "/mobilNo"));
        assertEquals("sam@example.com", RDFileManager.getInstance().readUser(Support.context()).email);
        // The screen started after sign-up must be the store's specials screen, and it must list
        // each seeded menu item.
        Activity store = start(next());
        Support.idle();
        assertEquals(RDSuperSpecialsActivity.class, store.getClass());
        Support.rowAt(store, 0);
        for (String item : List.of("Classic Burger", "Chicken Wrap", "Fries")) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches any view whose text contains the item name, ignoring case,
            // so each name only needs to appear somewhere in the list.
            store.findViewById(R.id.recycler_view).findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(item, found.isEmpty());
        }
        // After sign-up the guest token's NotLoggedIn entry and the helpToken preference must both
        // be gone.
        assertNull(Support.read("NotLoggedIn/guestToken1"));
        assertFalse(Support.context().getSharedPreferences("userDefaults", 0).contains("helpToken"));
    }

    /** Signing up before any address is picked lands on the map, which opens to pick one. */
    @Test
    public void signUpWithoutAddressOpensTheMap() {
        // No address is saved in this test, so the finished sign-up is expected to open
        // MapActivity instead of a store.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.sign_up_button).performClick();
        Activity signUp = start(next());
        fill(signUp, "Nia", "Nomad", "nia@example.com", "secret1", "0825556666", "0825556666");
        signUp.findViewById(R.id.sign_up_button).performClick();
        Support.idle();
        Activity map = start(next());
        Support.idle();
        assertEquals(MapActivity.class, map.getClass());
    }

    /** Signing up from the cart's log-in (fromReview) goes back to checkout over the store screen. */
    @Test
    public void signUpFromCart() {
        // The fromReview extra marks the log-in as started from the cart, which changes where
        // sign-up goes next.
        Intent fromCart = new Intent(Support.context(), LoginActivity.class).putExtra("fromReview", true);
        Robolectric.buildActivity(LoginActivity.class, fromCart).setup().get().findViewById(R.id.sign_up_button).performClick();
        Activity signUp = start(next());
        fill(signUp, "Cara", "Carter", "cara@example.com", "secret1", "0823334444", "0823334444");
        signUp.findViewById(R.id.sign_up_button).performClick();
        Support.idle();
        // next() is called twice. The checkout intent comes out first and the RDSuper store screen
        // second, so checkout sits above the store.
        assertEquals("com.valtavia.e2me.Order.OrderReviewActivity", next().getComponent().getClassName());
        assertTrue(next().getComponent().getClassName().startsWith("com.valtavia.e2me.SuperSection.RDSuper"));
    }

    /** Log in from the drawer's "Log In": the user is fetched and the drawer shows each role's items; a wrong password is alerted. */
    @Test
    public void logInFromDrawer() {
        // Signing out first makes the drawer offer "Log In".
        FirebaseAuth.getInstance().signOut();
        Activity map = map();
        tap(map, "Log In");
        Activity login = start(next());
        // A wrong password starts an alert screen whose message extra carries the Auth error, and
        // no user is signed in.
        logIn(login, "customer@example.com", "wrong123");
        assertTrue(next().getStringExtra("message").contains("password is invalid"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The same LoginActivity is reused after the failed attempt. A correct log-in finishes it
        // and saves the fetched user locally.
        logIn(login, "customer@example.com", "customer123");
        assertTrue(login.isFinishing());
        assertEquals("customerUid00000000000000001", RDFileManager.getInstance().readUser(Support.context()).userId);
        // The list is compared in full, so both order and count of a customer's drawer items
        // matter.
        assertEquals(List.of("My Orders", "Apply as a driver", "Partner with doorbell", "Profile", "Help Centre", "Log Out"), items(map));
    }

    /** The drawer follows the signed-in user's role: store staff with two branches, a driver. */
    @Test
    public void drawerFollowsRole() {
        Activity map = map();
        // Support.signIn switches user without rebuilding the map, so this checks that the open
        // drawer reacts to each new sign-in.
        Support.signIn("owner@example.com", "owner123");
        // An owner with two branches gets "Stores" together with the store-staff entries.
        assertEquals(List.of("Stores", "Back Office", "Store Orders", "Items out of Stock", "My Orders", "Profile", "Help Centre", "Log Out"), items(map));
        Support.signIn("driver.a@example.com", "drivera123");
        assertEquals(List.of("Orders Awaiting Acceptance", "Driver Payments", "Driver Orders", "Profile", "Help Centre", "Log Out"), items(map));
    }

    /** LoginActivity's "forgot" opens RDForgottenPasswordActivity, which sends the reset for the typed email; an empty one is refused. */
    @Test
    public void forgottenPassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_button).performClick();
        Activity forgot = start(next());
        // Tapping send with the email field empty must set the label error and keep the screen
        // open.
        forgot.findViewById(R.id.login_button).performClick();
        Support.idle();
        assertEquals("Email is invalid", text(forgot, R.id.email_label));
        assertFalse(forgot.isFinishing());

        ((EditText) forgot.findViewById(R.id.email_edit_text)).setText("customer@example.com");
        forgot.findViewById(R.id.login_button).performClick();
        Support.idle();
        // The toast text is compared exactly, two dots included.
        assertEquals("Email sent..", ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.isFinishing());
    }

    /** The drawer's "Profile" edits names, mobile and email into Users/<uid>, rd_user.bin and the Auth account; a short name is refused. */
    @Test
    public void editProfile() {
        // A fresh account is made so the edits below do not change the seeded users.
        String uid = newAccount("pat@example.com");
        Activity map = map();
        tap(map, "Profile");
        Activity profile = start(next());
        EditText first = profile.findViewById(R.id.first_name_edit_text);
        first.requestFocus();
        // "Al" has two letters, which the profile rejects on close with a label error and does not
        // save.
        first.setText("Al");
        profile.findViewById(R.id.close_button).performClick();
        assertEquals("First name is invalid", text(profile, R.id.first_name_label));

        first.setText("Patricia");
        EditText email = profile.findViewById(R.id.email_edit_text);
        email.requestFocus();
        email.setText("patricia@example.com");
        ((EditText) profile.findViewById(R.id.mobile_edit_text)).setText("0829998888");
        ((EditText) profile.findViewById(R.id.confirm_mobile_edit_text)).setText("082 999 8888");
        // Closing saves the profile and finishes the screen. The new email has to reach the
        // database, the local file and the Auth account.
        profile.findViewById(R.id.close_button).performClick();
        Support.idle();
        assertEquals("Patricia", Support.read("Users/" + uid + "/firstName"));
        assertEquals("0829998888", Support.read("Users/" + uid + "/mobilNo"));
        assertEquals("patricia@example.com", Support.read("Users/" + uid + "/email"));
        assertEquals("patricia@example.com", RDFileManager.getInstance().readUser(Support.context()).email);
        assertEquals("patricia@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertTrue(profile.isFinishing());
    }

    /** Profile's password button shows AlertPasswordChangeFrag; its Send mails the reset link, Cancel sends nothing. */
    @Test
    public void changePassword() {
        Support.signIn("customer@example.com", "customer123");
        Activity profile = Robolectric.buildActivity(RDProfileActivity.class).setup().get();
        profile.findViewById(R.id.password_button).performClick();
        // The left button is Cancel and the right one is Send. The null toast check only holds
        // because nothing earlier in this test showed a toast.
        profile.findViewById(R.id.alert_button_left).performClick();
        Support.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.password_button).performClick();
        profile.findViewById(R.id.button_right).performClick();
        Support.idle();
        assertEquals("Email sent..", ShadowToast.getTextOfLatestToast());
    }

    /** Profile's delete, confirmed, clears Users/<uid> and the Auth account; cancelled, keeps them. */
    @Test
    public void deleteAccount() {
        String uid = newAccount("dee@example.com");
        Activity profile = Robolectric.buildActivity(RDProfileActivity.class).setup().get();
        profile.findViewById(R.id.delete_button).performClick();
        // clickLabelled searches only inside the delete alert, so "Cancel" and "Delete" buttons
        // elsewhere on the screen are not clicked.
        clickLabelled(profile, R.id.alert_delete_item, "Cancel");
        Support.idle();
        // After Cancel, the stored email shows the user record was kept.
        assertEquals("dee@example.com", Support.read("Users/" + uid + "/email"));

        profile.findViewById(R.id.delete_button).performClick();
        clickLabelled(profile, R.id.alert_delete_item, "Delete");
        Support.idle();
        assertNull(Support.read("Users/" + uid));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A fresh sign-in with the deleted account's password must fail, proving the Auth account
        // itself is gone, not only signed out.
        assertNotNull(FirebaseAuth.getInstance().signInWithEmailAndPassword("dee@example.com", "secret1").getException());
        // The local user file is reset as well, so its userId is null.
        assertNull(RDFileManager.getInstance().readUser(Support.context()).userId);
    }

    /** The drawer's "Log Out" signs out and resets rd_user.bin, keeping the saved address. */
    @Test
    public void logOutFromDrawer() {
        // Only a street name is set, enough to check that log-out keeps the saved address.
        RDAddress address = new RDAddress();
        address.streetName = "Kloof Street";
        RDFileManager.getInstance().saveAddress(address, Support.context());
        Support.signIn("customer@example.com", "customer123");
        Activity map = map();
        tap(map, "Log Out");
        Support.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        RDUser saved = RDFileManager.getInstance().readUser(Support.context());
        assertNull(saved.userId);
        assertEquals("Kloof Street", saved.address.streetName);
        // A signed-out drawer offers only help and log-in.
        assertEquals(List.of("Help Centre", "Log In"), items(map));
    }

    /** Logging out while the user's fetch is still pending leaves rd_user.bin logged out. */
    @Test
    public void logOutWhileUserFetchPending() {
        RDUser user = Support.signIn("customer@example.com", "customer123");
        // The fetch is started and deleteUser runs before Support.idle lets the fetch finish, so a
        // late result must not write the user back into rd_user.bin.
        RDUser.getInstance().fetchUserWithId(user.userId, Support.context());
        RDUser.deleteUser(Support.context());
        Support.idle();
        assertNull(RDFileManager.getInstance().readUser(Support.context()).userId);
    }

    /** A store user with two branches gets "Stores"; RDBranchActivity switches storeKey in Users/<uid> and rd_user.bin, and the back office opens on that branch's record. */
    @Test
    public void switchBranch() {
        Support.signIn("owner@example.com", "owner123");
        Activity map = map();
        tap(map, "Stores");
        Activity branches = start(next());
        RecyclerView list = branches.findViewById(R.id.recycler_view);
        // The RecyclerView is measured and laid out by hand, at 1000 by 2000, so it builds view
        // holders; without this, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the second branch, whose key the assertions below expect in both Users and
        // the local file.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Support.idle();
        assertEquals("FoodeezSeaPoint", Support.read("Users/ownerUid00000000000000000002/storeKey"));
        assertEquals("FoodeezSeaPoint", RDFileManager.getInstance().readUser(Support.context()).storeKey);
        assertTrue(branches.isFinishing());
        // The back office is opened only after the switch, so it loads the newly chosen branch and
        // its list becomes visible.
        Activity office = Support.start(RDBackOfficeActivity.class, null);
        Support.idle();
        assertEquals(View.VISIBLE, office.findViewById(R.id.recycler_view).getVisibility());
    }

    /**
     * A saved home address with coordinates; signUp stores it so sign-up does not need to open the
     * map.
     */
    private static RDAddress home() {
        RDAddress address = new RDAddress();
        address.streetNumber = "12";
        address.streetName = "Upper Orange Street";
        address.latitude = -33.935;
        address.longitude = 18.425;
        return address;
    }

    /**
     * Opens the map as the user's map and idles so the drawer is filled before tests read or tap
     * it.
     */
    private static Activity map() {
        Intent intent = new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap");
        Activity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        Support.idle();
        return map;
    }

    /** The screen started last (Robolectric hands them out newest first). */
    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails the test when no further started screen is left to take.
        assertNotNull(intent);
        return intent;
    }

    private static Activity start(Intent intent) {
        try {
            // Builds the activity class named in the intent and passes the intent so its extras
            // arrive. setup() takes it through create, start and resume.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapping as AssertionError reports a class missing from the intent as a test failure
            // without a checked exception.
            throw new AssertionError(e);
        }
    }

    private static List<String> items(Activity host) {
        ListView list = host.findViewById(R.id.drawer_list);
        List<String> items = new ArrayList<>();
        // The drawer adapter's items are taken to be plain Strings, matching the labels the tests
        // compare.
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add((String) list.getAdapter().getItem(i));
        return items;
    }

    private static void tap(Activity host, String label) {
        ListView list = host.findViewById(R.id.drawer_list);
        int position = items(host).indexOf(label);
        // indexOf gives -1 for a missing label, which fails here with the label as the message.
        assertTrue(label, position >= 0);
        // The row view is built from the adapter, and the position also serves as the item id, so
        // the drawer's click listener sees a normal tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void clickLabelled(Activity host, int container, String label) {
        ArrayList<View> found = new ArrayList<>();
        host.findViewById(container).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also returns views that only contain the label, ignoring case, so only
        // exact matches are clicked, each one found.
        for (View view : found) if (((TextView) view).getText().toString().equals(label)) view.performClick();
    }

    private static void logIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Idling lets the Auth call and the user fetch finish before the caller asserts.
        Support.idle();
    }

    /**
     * Overwrites all six sign-up fields each call, so signUp's later attempts fully replace
     * earlier input.
     */
    private static void fill(Activity a, String first, String last, String email, String password, String mobile, String confirm) {
        ((EditText) a.findViewById(R.id.first_name_edit_text)).setText(first);
        ((EditText) a.findViewById(R.id.last_name_edit_text)).setText(last);
        ((EditText) a.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) a.findViewById(R.id.password_edit_text)).setText(password);
        ((EditText) a.findViewById(R.id.mobile_edit_text)).setText(mobile);
        ((EditText) a.findViewById(R.id.confirm_mobile_edit_text)).setText(confirm);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A User account of its own in Auth and Users/<uid>, signed in as the app keeps it. */
    private static String newAccount(String email) {
        // The new account is read back at once as the current user, whose uid keys the Users
        // record written below with type "User".
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        HashMap<String, Object> user = new HashMap<>();
        user.put("firstName", "Pat");
        user.put("surName", "Person");
        user.put("email", email);
        user.put("mobilNo", "0821234567");
        user.put("type", "User");
        FirebaseDatabase.getInstance().getReference("Users/" + uid).setValue(user);
        // Signing in again through Support makes the app store this account the way it stores a
        // real log-in.
        Support.signIn(email, "secret1");
        return uid;
    }
}
