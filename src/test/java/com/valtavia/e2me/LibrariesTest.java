/*
 * Runs two Robolectric tests against screens built on Google Maps and Firebase Auth. The first
 * opens the map screen, lets its posted and delayed work run, and checks that onMapReady moved the
 * camera. The second logs in with known credentials and checks the signed-in uid. It then signs up
 * with the same email and checks that the failure toast carries the service's reason.
 */
package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;
import com.valtavia.e2me.LoginSignUp.LoginActivity;
import com.valtavia.e2me.LoginSignUp.SignUpActivity;
import com.valtavia.e2me.Map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The screens that use the outside libraries open on their stand-ins: the map, and Auth from login and sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    @Test
    public void mapActivityShowsTheMapAndReachesOnMapReady() {
        // The activity is built from a full intent, so it sees the mapType extra as if it had been
        // started normally.
        MapActivity screen = Robolectric.buildActivity(MapActivity.class, new Intent(Support.context(), MapActivity.class).putExtra("mapType", "userMap")).setup().get();
        Support.idle();
        // The main looper is moved three seconds ahead between idles, so tasks posted with a delay
        // run, along with anything they queue.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Support.idle();
        SupportMapFragment fragment = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map);
        // isShown is true only when the fragment's view and all its ancestors are visible and
        // attached to a window.
        assertTrue(fragment.getView().isShown());
        // A one-element array lets the lambda, which can capture only effectively final locals,
        // hand the map back.
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        // The getMapAsync callback is delivered through the looper, so map[0] stays null until
        // this idle.
        Support.idle();
        // onMapReady moves the camera to the default place of a customer without an address.
        LatLng target = map[0].getCameraPosition().target;
        // The 1e-6 tolerance in degrees allows for floating-point rounding of the camera position.
        assertEquals(-33.980515, target.latitude, 1e-6);
        assertEquals(18.463526, target.longitude, 1e-6);
    }

    @Test
    public void loginAndSignUpReachTheAuthService() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_edit_text)).setText("customer@example.com");
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("customer123");
        login.findViewById(R.id.login_button).performClick();
        Support.idle();
        // The fixed uid shows that the click signed in the account that matches these credentials.
        assertEquals("customerUid00000000000000001", FirebaseAuth.getInstance().getCurrentUser().getUid());

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.first_name_edit_text)).setText("Sam");
        ((EditText) signUp.findViewById(R.id.last_name_edit_text)).setText("Smith");
        ((EditText) signUp.findViewById(R.id.email_edit_text)).setText("customer@example.com");
        ((EditText) signUp.findViewById(R.id.password_edit_text)).setText("secret123");
        ((EditText) signUp.findViewById(R.id.mobile_edit_text)).setText("0821234567");
        ((EditText) signUp.findViewById(R.id.confirm_mobile_edit_text)).setText("0821234567");
        signUp.findViewById(R.id.sign_up_button).performClick();
        Support.idle();
        // The email is taken: the Auth service refuses and the screen says why.
        String toast = ShadowToast.getTextOfLatestToast();
        // The text must run past the fixed prefix, so a toast of the prefix alone, with no reason
        // appended, fails.
        assertTrue(toast, toast.startsWith("Authentication failed.") && toast.length() > "Authentication failed.".length());
    }
}
