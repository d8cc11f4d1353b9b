/*
 * Runs a sign-up screen for an email and password account with FirebaseAuth. Each of the six text
 * fields shows a floating label while it has focus or holds text. The sign-up button checks the
 * fields in a fixed order, and the first failing check turns its label red, scrolls, vibrates and
 * stops the rest. validatePhoneNumber must run before validateConfirmPhoneNumber because it stores
 * the cleaned number in strippedNumber, which the confirm check and the new user record both read.
 * On success the user is saved locally and remotely and push topics are subscribed. The screen
 * then moves to a store screen, the map or order review, depending on fromReview and on whether an
 * address is saved.
 */
package com.valtavia.e2me.LoginSignUp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.OrderReviewActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;

/**
 * Holds one label and one edit text per field, and keeps strippedNumber between the phone check
 * and the success handler of the same button press.
 */
public class SignUpActivity extends AppCompatActivity

{

    /**
     * Floating labels that the focus listeners show and hide; the validators reuse them to show
     * red error text.
     */
    public TextView first_name_label;
    public TextView last_name_label;
    public TextView email_label;
    public TextView password_label;
    public TextView mobile_label;
    public  TextView confirm_mobile_label;

    public EditText first_name_edit_text;
    public EditText last_name_edit_text;
    public EditText email_edit_text;
    public EditText password_edit_text;
    public  EditText mobile_edit_text;
    public EditText confirm_mobile_edit_text;

    public View     first_name_line;

    private ScrollView scroll_view;

    private ProgressBar progress_signUp;
    private FirebaseAuth mAuth;
    /**
     * Gives a 30 ms buzz on every failed check and on a failed account request.
     */
    private Vibrator myVib;
    /**
     * Taken from the launching intent's "fromReview" extra, false when absent; after sign-up
     * succeeds it picks popToOrderReview over popToStores.
     */
    private boolean fromReview;


    /**
     * Drops focus from the email and password fields whenever the screen comes back; if either one
     * had focus, its listener then runs the unfocused branch.
     */
    @Override
    protected void onResume()
    {
        email_edit_text.clearFocus();
        password_edit_text.clearFocus();
        super.onResume();
    }



    @Override
    public void onStart()
    {
        super.onStart();

        mAuth.getCurrentUser();


    }


    /**
     * Binds the views, installs one focus listener per field and wires the close, sign-up and
     * log-in buttons; mAuth and myVib must be set here before any listener or validator runs,
     * since those use them directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // A missing extra gives false, which sends the user to the store flow after sign-up.
        fromReview = getIntent().getBooleanExtra("fromReview",false);

        myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mAuth = FirebaseAuth.getInstance();


        scroll_view = findViewById(R.id.scroll_view);

        progress_signUp = findViewById(R.id.progress_signUp);
        // Stays hidden until a request is in flight; signUpPressed shows it and the completion
        // listener hides it on both outcomes.
        progress_signUp.setVisibility(View.INVISIBLE);


        first_name_edit_text =findViewById(R.id.first_name_edit_text);
        first_name_line =  findViewById(R.id.first_name_line);
        first_name_label =findViewById(R.id.first_name_label);
                 // The floating-label pattern repeated for every field below: on focus the label
                 // animates in and the hint is cleared so the text does not show twice; on blur
                 // the label animates out and the hint returns only when the field is empty, so a
                 // filled field keeps its label.
                 first_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener()
                 {
                     @Override
                     public void onFocusChange(View v, boolean isFocused)
                     {
                         System.out.println("email_edit_text  onFocusChange  <<=>> " +" "+ isFocused);

                         if (!isFocused)
                         {
                             first_name_edit_text.clearFocus();
                             int txt_length = first_name_edit_text.getText().length();

                             if(txt_length==0)
                             {
                                 removeLabel(first_name_label);
                                 first_name_edit_text.setHint("First Name");

                             }
                         }

                         else
                         {
                             addLabel(first_name_label);

                             first_name_edit_text.setHint("");
                             // Resetting the text on focus also replaces any error message a
                             // validator left in this label.
                             first_name_label.setText("First Name");
                         }

                     }
                 });
                 // Returning false leaves the keyboard's action button to its default handling, as
                 // if no listener were set.
                 first_name_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener()
                 {
                     @Override
                     public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                     {


                         return false;
                     }
                 });

        // Same floating-label listener, with "Last Name" as hint and label.
        last_name_edit_text =findViewById(R.id.last_name_edit_text);
        last_name_label =findViewById(R.id.last_name_label);

        last_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean isFocused)
            {
                System.out.println("email_edit_text  onFocusChange  <<=>> " +" "+ isFocused);

                if (!isFocused)
                {
                    last_name_edit_text.clearFocus();
                    int txt_length = last_name_edit_text.getText().length();

                    if(txt_length==0)
                    {
                        removeLabel(last_name_label);
                        last_name_edit_text.setHint("Last Name");

                    }
                }

                else
                {
                    addLabel(last_name_label);

                    last_name_edit_text.setHint("");
                    last_name_label.setText("Last Name");
                }

            }
        });


        // Same floating-label listener, with "Email address" as hint and label.
        email_edit_text = findViewById(R.id.email_edit_text);
        email_label = findViewById(R.id.email_label);



        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener()
                                                 {
                                                     @Override
                                                     public void onFocusChange(View v, boolean isFocused)
                                                     {
                                                         System.out.println("email_edit_text  onFocusChange  <<=>> " +" "+ isFocused);

                                                         if (!isFocused)
                                                         {
                                                             email_edit_text.clearFocus();
                                                             int txt_length = email_edit_text.getText().length();

                                                             if(txt_length==0)
                                                             {
                                                                 removeLabel(email_label);
                                                                 email_edit_text.setHint("Email address");

                                                             }
                                                         }

                                                         else
                                                         {
                                                             addLabel(email_label);

                                                             email_edit_text.setHint("");
                                                             email_label.setText("Email address");
                                                         }

                                                     }
                                                 });


        // Same floating-label listener, with "Password" as hint and label.
        password_edit_text = findViewById(R.id.password_edit_text);
        password_label = findViewById(R.id.password_label);

        password_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener()
                                                    {
                                                        @Override
                                                        public void onFocusChange(View v, boolean isFocused)
                                                        {
                                                            System.out.println("password_edit_text  onFocusChange  <<=>> " +" "+ isFocused);

                                                            if (!isFocused)
                                                            {
                                                                password_edit_text.clearFocus();

                                                                int txt_length = password_edit_text.getText().length();

                                                                if(txt_length==0)
                                                                {
                                                                    removeLabel(password_label);
                                                                    password_edit_text.setHint("Password");

                                                                }

                                                            }

                                                            else
                                                            {
                                                                addLabel(password_label);

                                                                password_edit_text.setHint("");
                                                                password_label.setText("Password");
                                                            }
                                                        }
                                                    });


        // Same floating-label listener, with "Mobile" as hint and label.
        mobile_edit_text = findViewById(R.id.mobile_edit_text);
        mobile_label = findViewById(R.id.mobile_label);

        mobile_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener()
                                                    {
                                                        @Override
                                                        public void onFocusChange(View v, boolean isFocused)
                                                        {
                                                            System.out.println("password_edit_text  onFocusChange  <<=>> " +" "+ isFocused);

                                                            if (!isFocused)
                                                            {
                                                                mobile_edit_text.clearFocus();

                                                                int txt_length = mobile_edit_text.getText().length();

                                                                if(txt_length==0)
                                                                {
                                                                    removeLabel(mobile_label);
                                                                    mobile_edit_text.setHint("Mobile");

                                                                }

                                                            }

                                                            else
                                                            {
                                                                addLabel(mobile_label);

                                                                mobile_edit_text.setHint("");
                                                                mobile_label.setText("Mobile");
                                                            }
                                                        }
                                                    });



        // Same floating-label listener, with "Confirm Mobile" as hint and label; this field feeds
        // validateConfirmPhoneNumber.
        confirm_mobile_edit_text = findViewById(R.id.confirm_mobile_edit_text);
        confirm_mobile_label     = findViewById(R.id.confirm_mobile_label);

        confirm_mobile_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener()
                                                  {
                                                      @Override
                                                      public void onFocusChange(View v, boolean isFocused)
                                                      {
                                                          System.out.println("password_edit_text  onFocusChange  <<=>> " +" "+ isFocused);

                                                          if (!isFocused)
                                                          {
                                                              confirm_mobile_edit_text.clearFocus();

                                                              int txt_length = confirm_mobile_edit_text.getText().length();

                                                              if(txt_length==0)
                                                              {
                                                                  removeLabel(confirm_mobile_label);
                                                                  confirm_mobile_edit_text.setHint("Confirm Mobile");

                                                              }

                                                          }

                                                          else
                                                          {
                                                              addLabel(confirm_mobile_label);

                                                              confirm_mobile_edit_text.setHint("");
                                                              confirm_mobile_label.setText("Confirm Mobile");
                                                          }
                                                      }
                                                  });

        // Closing only finishes this activity, which returns to whichever screen launched it.
        Button button =findViewById(R.id.close_button);
              button.setOnClickListener(new View.OnClickListener()
              {
                  @Override
                  public void onClick(View v)
                  {
                      finish();
                  }
              });

        // Declared final because the click listener below captures both views.
        final Button sign_up_button = findViewById(R.id.sign_up_button);
        final View sign_up_button_backing = findViewById(R.id.sign_up_button_backing);
              sign_up_button.setOnClickListener(new View.OnClickListener()
              {
                  @Override
                  public void onClick(View v)
                  {

                      // One Animation object is started on both the button and its backing view,
                      // so the two pop together.
                      Animation myAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.animation_slight_pop);
                      sign_up_button.startAnimation(myAnimation);
                      sign_up_button_backing.startAnimation(myAnimation);

                      // All validation and the account request happen in signUpPressed; this
                      // listener adds only the animation.
                      signUpPressed();


                  }
              });

        // Like the close button, this finishes the screen and starts no other activity.
        Button log_in_button =findViewById(R.id.log_in_button);
              log_in_button.setOnClickListener(new View.OnClickListener()
              {
                  @Override
                  public void onClick(View v)
                  {
                      Animation myAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.animation_slight_pop);
                      log_in_button .startAnimation(myAnimation);

                      finish();

                  }
              });


        // On a drag (ACTION_MOVE) the email and password fields lose focus and the keyboard is
        // hidden; returning false lets the ScrollView still handle the touch and scroll.
        scroll_view.setOnTouchListener(new View.OnTouchListener()
              {
                  @Override
                  public boolean onTouch(View v, MotionEvent event)
                  {
                      if(event.getAction() == MotionEvent.ACTION_MOVE)
                      {
                          System.out.println("ACTION_DOWN  <<=>> " +" ");

                          email_edit_text.clearFocus();

                          password_edit_text.clearFocus();

                          InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                          if(imm != null)
                          {
                              // Any view in the window supplies the token that
                              // hideSoftInputFromWindow needs; the email field's view is used
                              // here.
                              imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
                          }
                      }
                      return false;
                  }
              });

    }

      /**
       * Starts the zoom-out animation and then sets the label INVISIBLE, which keeps its space in
       * the layout so the fields below do not shift.
       */
      public void removeLabel(TextView label)
      {
          Animation myAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);
          label.startAnimation(myAnimation);

          label.setVisibility(View.INVISIBLE);
      }

      /**
       * Counterpart of removeLabel; the label becomes VISIBLE again in the same place it held
       * while hidden.
       */
      public void addLabel(TextView label)
      {
          Animation myAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
          label.startAnimation(myAnimation);
          label.setVisibility(View.VISIBLE);
      }

    /**
     * Runs the six checks left to right; && stops at the first false, so only one error shows per
     * press. For example, a first name of "Al" (length 2) fails validateFirstName and none of the
     * other checks run.
     */
    public void signUpPressed()
    {
          if(validateFirstName() && validateLastName() && validateEmail() && validatePassword() && validatePhoneNumber() && validateConfirmPhoneNumber())
          {
              System.out.println("email_edit_text  <<=>>  " + email_edit_text.getText().toString());
              progress_signUp.setVisibility(View.VISIBLE);

              // The listener is not scoped to the activity, so the code below still runs if the
              // screen is left before the request completes.
              mAuth.createUserWithEmailAndPassword(email_edit_text.getText().toString(), password_edit_text.getText().toString()).addOnCompleteListener(new OnCompleteListener<AuthResult>()
              {

                  @Override
                  public void onComplete(Task<AuthResult> task)
                  {

                      // Hidden before branching so the spinner stops on both success and failure.
                      progress_signUp.setVisibility(View.INVISIBLE);

                      if(task.isSuccessful())
                      {
                          // Sign up success, store the new user's information
                          Log.d("TAG", "createUserWithEmail:success");
                          // A successful createUserWithEmailAndPassword leaves the new account
                          // signed in, so this returns that user and its uid.
                          FirebaseUser user = mAuth.getCurrentUser();

                          RDUser userObj = new RDUser();
                                     userObj.userId = user.getUid();
                                     userObj.firstName = first_name_edit_text.getText().toString();
                                     userObj.surName = last_name_edit_text.getText().toString();
                                     // Set by validatePhoneNumber during this same press; for
                                     // example, "(012) 345-6789" is stored as "0123456789".
                                     userObj.mobilNo = strippedNumber;
                                     userObj.email = email_edit_text.getText().toString();
                                     // A new account starts with no orders.
                                     userObj.orderQuantity = 0;
                                     // Records the platform and the device model, for example
                                     // "Android " followed by Build.MODEL.
                                     userObj.device = "Android " + Build.MODEL;
                                     Log.d("user.device",userObj.device);



                          // The marketing topic name is "marketing_" followed by the store_key
                          // string resource.
                          String topic = getString(R.string.store_key);
                          RDPushManager.subscribeToOrderNoPush(getApplicationContext(),"marketing_"  + topic);

                          // Mode 0 is MODE_PRIVATE, and "userDefaults" is the same preference file
                          // read further down for helpToken.
                          SharedPreferences prefs = getApplicationContext().getSharedPreferences("userDefaults", 0);
                          SharedPreferences.Editor editor = prefs.edit();
                          editor.putLong("lastLoginTime", System.currentTimeMillis());
                          // commit writes synchronously, so the login time is stored before the
                          // user is saved and navigation starts.
                          editor.commit();

                          // The address is attached before saveUser and updateUserandSave, so both
                          // stored copies of the user include it.
                          RDAddress readAddress = RDFileManager.getInstance().readAddress(getApplicationContext());
                          if(readAddress!=null)
                          {
                              userObj.address = readAddress; // use the previously saved address if there is one
                          }


                          RDFileManager.getInstance().saveUser(userObj,getApplicationContext());


                          // A single-entry map keyed by the new uid, holding the user object,
                          // passed to RDUser.updateUserandSave together with the user.
                          HashMap<String, Object> usersHashMap = new HashMap<>();
                          usersHashMap.put(userObj.userId ,userObj);

                          RDUser.updateUserandSave(userObj,usersHashMap,true,true,getApplicationContext());
                          RDPushManager.subscribeToPush(getApplicationContext(),userObj);


                          Toast.makeText(SignUpActivity.this, "Authentication success.", Toast.LENGTH_SHORT).show();

                          FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                          Bundle bundle = new Bundle();
                          bundle.putString(FirebaseAnalytics.Param.METHOD, "signUpPressed");
                          // Logs the standard SIGN_UP analytics event with "signUpPressed" as the
                          // method parameter.
                          mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

                          // clean up the stored not-logged-in help token
                          String token = prefs.getString("helpToken", "");
                          // The default of "" means no token was stored, so the delete call is
                          // made only when a token exists.
                          if(token.length() > 0){
                              RDUser.deleteNotLoggedInToken(token, getApplicationContext());
                          }

                          // fromReview comes from the launching intent; without it the user goes
                          // to the store or map screen, otherwise back toward order review.
                          if(!fromReview)
                          {
                              popToStores();
                          }

                          else
                          {
                              popToOrderReview();
                          }


                      }
                      else
                      {
                          // If sign up fails, display a message to the user.
                          Log.w("TAG", "createUserWithEmail:failure", task.getException());
                          Exception e = task.getException();
                          // The exception's localized message is appended straight after
                          // "Authentication failed." in the toast.
                          Toast.makeText(SignUpActivity.this, "Authentication failed." + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                          myVib.vibrate(30);

                      }
                  }
              });
        }
    }

    /**
     * Starts the store screen, chosen by ConfigManager settings as either the specials-only or the
     * sections screen, with NEW_TASK and CLEAR_TOP, and then pushes OrderReviewActivity on top of
     * it. If a store screen already exists in the task, CLEAR_TOP first removes the activities
     * above it.
     */
    public void popToOrderReview()
    {
        ConfigManager cm = ConfigManager.getInstance();
        Intent i;
        if (cm.settings.foodeezSpecialsOnly) {
            i = new Intent(this.getApplicationContext(), RDSuperSpecialsActivity.class);
        } else {
            i = new Intent(this, RDSuperSectionActivity.class);
        }
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                    Intent pushSignUpIntent = new Intent(getApplicationContext(),OrderReviewActivity.class);
                    startActivity(pushSignUpIntent);
    }

    /**
     * Sends a verification email to the signed-in user and reports nothing because the completion
     * listener is empty. It requires a signed-in user, since getCurrentUser's result is used
     * directly.
     */
    public void sendVerificationEmail()
    {
        FirebaseUser user = mAuth.getCurrentUser();
        user.sendEmailVerification().addOnCompleteListener(new OnCompleteListener<Void>(){
            @Override
            public void onComplete(Task<Void> task)
            {
            }
        });
    }


    /**
     * Written by validatePhoneNumber and read by validateConfirmPhoneNumber and the sign-up
     * success handler; it stays null until the phone check has run at least once.
     */
    private String strippedNumber;

    /**
     * Removes only spaces, parentheses and hyphens, so "(012) 345-6789" becomes "0123456789".
     * Other characters such as '+' or '.' remain and then fail the ten-digit pattern.
     */
    private String removeAddressManagerAdditions(String numberString)
    {
       numberString =  numberString.replaceAll(" ","");
       numberString =  numberString.replaceAll("\\(","");
       numberString =  numberString.replaceAll("\\)","");

       return numberString.replaceAll("-","");
    }

    public void popToStores()
    {
        // ConfigManager's foodeezSpecialsOnly setting chooses between the specials screen and the
        // sections screen.
        Intent intent = new Intent(this, ConfigManager.getInstance().settings.foodeezSpecialsOnly ? RDSuperSpecialsActivity.class : RDSuperSectionActivity.class);
        // The store screens read the saved address; without one the map opens to pick it.
        if (RDFileManager.getInstance().readAddress(this) == null) {intent.setClass(this, MapActivity.class);}
        // With CLEAR_TOP, if the target activity already exists in the task, everything above it
        // is removed before it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Requires at least 3 characters, counted without trimming, so "Al" fails while " Al" passes.
     * On failure the label shows a red error, the view scrolls to the top and the device vibrates.
     */
    private boolean validateFirstName()
    {
        int txt_length = first_name_edit_text.getText().toString().length();

        if( txt_length <= 2 )
        {
            first_name_edit_text.clearFocus();
            addLabel(first_name_label);
            first_name_label.setTextColor(getResources().getColor(R.color.red));
            first_name_label.setText("First name is invalid");
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);
            return false;

        }

        return true;
    }

    /**
     * Same rule as validateFirstName: fewer than 3 characters, spaces included, fails.
     */
    private boolean validateLastName()
    {
        int txt_length = last_name_edit_text.getText().toString().length();

        if( txt_length <= 2 )
        {
            last_name_label.setTextColor(getResources().getColor(R.color.red));
            last_name_label.setText("Last name is invalid");

            last_name_edit_text.clearFocus();
            addLabel(last_name_label);
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);
            return false;

        }

        return true;
    }

    private boolean validateEmail()
    {
        int txt_length = email_edit_text.getText().toString().length();

        if( txt_length == 0 || !Patterns.EMAIL_ADDRESS.matcher(email_edit_text.getText()).matches())
        {
            email_label.setTextColor(getResources().getColor(R.color.red));
            email_label.setText("Email is invalid");

            email_edit_text.clearFocus();
            addLabel(email_label);
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);
            return false;

        }

        return true;
    }

    /**
     * Empty text and 1 to 5 characters get different messages, and 6 or more characters pass, so
     * "abc12" fails and "abc123" passes. Six is also FirebaseAuth's minimum, so short passwords
     * are stopped here before any request is sent.
     */
    private boolean validatePassword()
    {
        int txt_length = password_edit_text.getText().toString().length();

        if( txt_length == 0 )
        {
            password_label.setTextColor(getResources().getColor(R.color.red));
            password_label.setText("Pasword is invalid");

            password_edit_text.clearFocus();
            addLabel(password_label);
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);
            return false;

        }

        else if( txt_length < 6 )
        {
            password_label.setTextColor(getResources().getColor(R.color.red));
            password_label.setText("Password must be at least 6 characters");

            password_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);
            return false;

        }

        return true;
    }

    /**
     * Cleans the text with removeAddressManagerAdditions, stores it in strippedNumber, then
     * rejects 1 to 9 characters, empty text, and anything that is not exactly ten ASCII digits.
     * For example, "012 345 678" strips to nine characters and fails the first branch, while
     * "0123-456-78a" strips to ten characters and fails only the pattern.
     */
    private boolean validatePhoneNumber()
    {
        strippedNumber =  removeAddressManagerAdditions(mobile_edit_text.getText().toString());

        // This counts characters of the stripped string, not digits. Any result of 10 or more
        // characters passes these length checks; the pattern below then needs exactly 10 digits.
        int txt_length = strippedNumber.length();

        if( txt_length  < 10 && txt_length > 0  )
        {
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");

            mobile_edit_text.clearFocus();
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);
            return false;

        }
        else if( txt_length == 0  )
        {
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");

            mobile_edit_text.clearFocus();
            addLabel(mobile_label);
            scroll_view.smoothScrollTo(0, 0);

            myVib.vibrate(30);
            return false;

        }

        else if(!strippedNumber.matches("^[0-9]{10}$") )
        {
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");

            mobile_edit_text.clearFocus();
            // This branch scrolls to y = 100 rather than to the top used by the other branches.
            scroll_view.smoothScrollTo(0, 100);

            myVib.vibrate(30);
            return false;

        }

        return true;
    }

    /**
     * Compares the cleaned confirm text with strippedNumber, so formatting is ignored and "(012)
     * 345-6789" matches "0123456789". It relies on validatePhoneNumber having run earlier in the
     * same press, which the && chain in signUpPressed ensures.
     */
    private boolean validateConfirmPhoneNumber()
    {
        String confirmNumber  = removeAddressManagerAdditions(confirm_mobile_edit_text.getText().toString());

        if( !strippedNumber.equals(confirmNumber))
        {
            confirm_mobile_label.setTextColor(getResources().getColor(R.color.red));
            confirm_mobile_label.setText("Mobile numbers must match");

            confirm_mobile_edit_text.clearFocus();
            addLabel(confirm_mobile_label);

            // This check scrolls to y = 200, further down than the other validators.
            scroll_view.smoothScrollTo(0, 200);

            myVib.vibrate(30);
            return false;

        }

        return true;
    }




}
