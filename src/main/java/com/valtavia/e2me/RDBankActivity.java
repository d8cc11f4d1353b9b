/*
 * Edits a store's bank details (bank name, branch name, branch code, account name, account number)
 * over a blurred screenshot backdrop. Store data comes either as JSON in the launching intent or,
 * when an onDemanderKey extra is present, through a local broadcast after
 * RDStore.fetchStoreDetailsWithKey is called. Both paths fill the store field and then call
 * updateUi to show it. Each field has a floating label that appears on focus and hides when the
 * field is left empty. On close, if any field's focus has changed, saveStore copies the fields
 * back into the store and then either broadcasts it as JSON (no key) or writes it to the
 * StoreDetails node in Firebase under the key.
 */
package com.valtavia.e2me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.Stores.RDStoreDetails;
import com.valtavia.e2me.models.Bank;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.Map;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class RDBankActivity extends AppCompatActivity {

    /**
     * The store being edited. It is set from the intent extra at the end of onCreate, replaced by
     * the broadcast receiver, or created by saveStore if still null. updateUi reads store.details
     * without checking store itself, so store must be set before that call.
     */
    private RDStore store;

    private ScrollView scroll_view;

    private EditText bank_name_edit_text;
    private TextView bank_name_label;

    private EditText branch_edit_text;
    private TextView branch_name_label;

    private EditText branch_code_edit_text;
    private TextView branch_code_label;

    private EditText account_name_edit_text;
    private TextView account_name_label;

    private EditText acount_number_edit_text;
    private TextView acount_number_label;

    /**
     * Key parsed from the intent. Whether it is present decides both how details are loaded and
     * where saveStore writes them.
     */
    private String onDemanderKey;

    /**
     * Set by any focus change on the five fields, whether gaining or losing focus, so closing
     * saves even if no text was edited. Nothing resets it to false.
     */
    private Boolean isChanged = false;

    /**
     * Handles the reply to the fetch started in onCreate. The details JSON becomes a fresh store
     * holding only details, so any store passed in the intent is replaced. A missing extra makes
     * Gson return null, and null details become an empty RDStoreDetails so updateUi can still run;
     * with no bank set, that leads to the prompt in updateUi.
     */
    private BroadcastReceiver fetchStoreDetailsWithKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            store = new RDStore();
            RDStoreDetails details =  new Gson().fromJson(intent.getStringExtra("details"), RDStoreDetails.class);
            store.details = details;
            if(store.details==null){
                store.details = new RDStoreDetails();
            }
            updateUi();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);

        final ViewGroup root = findViewById(R.id.root);
        ImageView imageView = findViewById(R.id.image_view);
        // Screenshot shown behind the BlurView, so the blur is drawn over that image.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);
        BlurView blurView = findViewById(R.id.blurView);

        float radius = 15f;

        View decorView = getWindow().getDecorView();
        // The window background is used as the frame clear drawable for a smoother blur
        Drawable windowBackground = decorView.getBackground();

        // Auto update is off, so the blur is taken from root once rather than on every redraw. The
        // radius of 15 sets its strength.
        blurView.setupWith(root)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();
        // load bank details if any
        RDStore store = gson.fromJson(getIntent().getStringExtra("store"), RDStore.class);
        // The key is passed as a JSON string, so Gson strips its quotes. A missing extra gives
        // null, which skips the fetch below.
        onDemanderKey = gson.fromJson(getIntent().getStringExtra("onDemanderKey"), String.class);
        // The receiver is registered before the fetch starts so that a reply cannot arrive
        // unheard. onDestroy unregisters it.
        if(onDemanderKey!=null) {
            LocalBroadcastManager.getInstance(RDBankActivity.this).registerReceiver(fetchStoreDetailsWithKey, new IntentFilter("fetchStoreDetailsWithKey"));
            RDStore.fetchStoreDetailsWithKey(onDemanderKey, getApplicationContext());
        }

        scroll_view = findViewById(R.id.scroll_view);

        bank_name_edit_text = findViewById(R.id.bank_name_edit_text);
        bank_name_label = findViewById(R.id.bank_name_label);
        // Labels start hidden, and the hint inside the field acts as the label until the field is
        // focused or filled.
        removeLabel(bank_name_label);

        // The same floating label handler is repeated for all five fields. On focus the label
        // appears and the hint is cleared. On blur an empty field hides its label and restores its
        // hint, while a filled field keeps its label.
        bank_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Set on every focus event, including the blur events that the scroll handler
                // below causes.
                isChanged = true;
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);

                if (hasFocus) {
                    addLabel(bank_name_label);
                    bank_name_edit_text.setHint("");
                    bank_name_label.setTextColor(getResources().getColor(R.color.lightGray));
                    bank_name_label.setText("Bank Name");
                } else {
                    bank_name_edit_text.clearFocus();
                    if (bank_name_edit_text.getText().length() == 0) {
                        removeLabel(bank_name_label);
                        bank_name_edit_text.setHint("Bank Name");
                    }
                }
            }
        });

        branch_edit_text = findViewById(R.id.branch_edit_text);
        branch_name_label = findViewById(R.id.branch_name_label);
        removeLabel(branch_name_label);

        branch_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);

                if (hasFocus) {
                    addLabel(branch_name_label);
                    branch_edit_text.setHint("");
                    branch_name_label.setTextColor(getResources().getColor(R.color.lightGray));
                    branch_name_label.setText("Branch Name");
                } else {
                    branch_edit_text.clearFocus();
                    if (branch_edit_text.getText().length() == 0) {
                        removeLabel(branch_name_label);
                        branch_edit_text.setHint("Branch Name");
                    }
                }
            }
        });

        branch_code_edit_text = findViewById(R.id.branch_code_edit_text);
        branch_code_label = findViewById(R.id.branch_code_label);
        removeLabel(branch_code_label);

        branch_code_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);

                if (hasFocus) {
                    addLabel(branch_code_label);
                    branch_code_edit_text.setHint("");
                    branch_code_label.setTextColor(getResources().getColor(R.color.lightGray));
                    branch_code_label.setText("Branch Code");
                } else {
                    branch_code_edit_text.clearFocus();
                    if (branch_code_edit_text.getText().length() == 0) {
                        removeLabel(branch_code_label);
                        branch_code_edit_text.setHint("Branch Code");
                    }
                }
            }
        });

        account_name_edit_text = findViewById(R.id.account_name_edit_text);
        account_name_label = findViewById(R.id.account_name_label);
        removeLabel(account_name_label);

        account_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  " + hasFocus);

                if (hasFocus) {
                    addLabel(account_name_label);
                    account_name_edit_text.setHint("");
                    account_name_label.setTextColor(getResources().getColor(R.color.lightGray));
                    account_name_label.setText("Account Name");
                } else {
                    account_name_edit_text.clearFocus();
                    if (account_name_edit_text.getText().length() == 0) {
                        removeLabel(account_name_label);
                        account_name_edit_text.setHint("Account Name");
                    }
                }
            }
        });

        acount_number_edit_text = findViewById(R.id.acount_number_edit_text);
        acount_number_label = findViewById(R.id.acount_number_label);
        removeLabel(acount_number_label);

        acount_number_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isChanged = true;
                System.out.println("password_edit_text  onFocusChange  <<=>>  " + hasFocus);

                if (hasFocus) {
                    addLabel(acount_number_label);
                    acount_number_edit_text.setHint("");
                    acount_number_label.setTextColor(getResources().getColor(R.color.lightGray));
                    acount_number_label.setText("Account Number");
                } else {

                    acount_number_edit_text.clearFocus();
                    if (acount_number_edit_text.getText().length() == 0) {
                        removeLabel(acount_number_label);
                        acount_number_edit_text.setHint("Account Number");
                    }
                }
            }
        });

        Button button = findViewById(R.id.close_button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeView();
            }
        });

        // Dragging the scroll view drops focus from every field and hides the keyboard, which also
        // runs each field's blur branch above.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE clears focus, so a tap that gives a field focus is not undone
                // here.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    System.out.println("ACTION_DOWN  <<=>>  ");
                    bank_name_edit_text.clearFocus();
                    branch_edit_text.clearFocus();
                    branch_code_edit_text.clearFocus();
                    account_name_edit_text.clearFocus();
                    acount_number_edit_text.clearFocus();

                    InputMethodManager closeKeybaord =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (closeKeybaord != null) {
                        closeKeybaord.hideSoftInputFromWindow(bank_name_edit_text.getWindowToken(), 0);
                        closeKeybaord.hideSoftInputFromWindow(branch_edit_text.getWindowToken(), 0);
                        closeKeybaord.hideSoftInputFromWindow(branch_code_edit_text.getWindowToken(), 0);
                        closeKeybaord.hideSoftInputFromWindow(account_name_edit_text.getWindowToken(), 0);
                        closeKeybaord.hideSoftInputFromWindow(acount_number_edit_text.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the event to the ScrollView, so it still scrolls.
                return false;
            }
        });

        // Null when the intent had no store extra. The screen then waits for the broadcast, or
        // stays empty if no key was given either.
        if (store != null) {
            this.store = store;
            updateUi();
        }
    }


    /**
     * Plays the zoom_out animation and hides the label in the same step. INVISIBLE keeps the
     * label's space in the layout, so the fields do not shift.
     */
    public void removeLabel(TextView view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_out);

        view.startAnimation(animation);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of removeLabel using zoom_in. Calling it on a label that is already visible
     * replays the animation.
     */
    public void addLabel(TextView view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_in);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fills each field whose bank value is non-null and shows its label. A null value leaves that
     * field as it was, so a store from the intent followed by a fetched one can leave earlier text
     * in place.
     */
    private void updateUi() {

        if(store.details!=null && store.details.bank!=null){
            if(store.details.bank.bankName!=null){
                addLabel(bank_name_label);
                bank_name_edit_text.setText(store.details.bank.bankName);
            }
            if(store.details.bank.branchName!=null){
                addLabel(branch_name_label);
                branch_edit_text.setText(store.details.bank.branchName);
            }
            if(store.details.bank.branchCode!=null){
                addLabel(branch_code_label);
                branch_code_edit_text.setText(store.details.bank.branchCode);
            }
            if(store.details.bank.accountName!=null){
                addLabel(account_name_label);
                account_name_edit_text.setText(store.details.bank.accountName);
            }
            if(store.details.bank.accountNumber!=null){
                addLabel(acount_number_label);
                acount_number_edit_text.setText(store.details.bank.accountNumber);
            }
        }

        // After filling, decides whether to prompt. The prompt appears only when the user read by
        // RDFileManager has an onDemanderKey and this store has no details or no bank, for example
        // a fetched store whose details came back null. The prompt opens AlertActivity on top of
        // this screen.
        RDUser currentUser = RDFileManager.getInstance().readUser(getApplicationContext());
        if((store.details==null || store.details.bank == null) && currentUser != null && currentUser.onDemanderKey!=null){
            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
            intent.putExtra("title", "On-Demand Payments");
            intent.putExtra("message", "You can now ask your clients to pay for parcells recieved.\nPlease add your bank details so that we can transfer these funds to your account");
            startActivity(intent);
        }
    }


    /**
     * Builds any missing level (store, details, bank) so the copy below cannot hit null, then maps
     * each field to its bank value. An empty field stores null, so clearing a field removes the
     * value instead of saving an empty string. For example, "Main" in branch name and an empty
     * branch code give branchName "Main" and branchCode null.
     */
    private void saveStore(){

        if(store==null){
            store = new RDStore();
        }

        if(store.details==null){
            store.details = new RDStoreDetails();
        }

        if(store.details.bank==null){
            store.details.bank = new Bank();
        }

        if(bank_name_edit_text.getText().length()>0){
            store.details.bank.bankName = bank_name_edit_text.getText().toString();
        }else{
            store.details.bank.bankName = null;
        }

        if(branch_edit_text.getText().length()>0){
            store.details.bank.branchName = branch_edit_text.getText().toString();
        }else{
            store.details.bank.branchName = null;
        }

        if(branch_code_edit_text.getText().length()>0){
            store.details.bank.branchCode = branch_code_edit_text.getText().toString();
        }else{
            store.details.bank.branchCode = null;
        }


        if(account_name_edit_text.getText().length()>0){
            store.details.bank.accountName = account_name_edit_text.getText().toString();
        }else{
            store.details.bank.accountName = null;
        }


        if(acount_number_edit_text.getText().length()>0){
            store.details.bank.accountNumber = acount_number_edit_text.getText().toString();
        }else{
            store.details.bank.accountNumber = null;
        }

        // Without a key, the edited store goes back as JSON on the local fetchStoreWithKey
        // broadcast, for whichever receiver listens. With a key, it is written to Firebase
        // instead.
        if(onDemanderKey==null){
            Intent intent = new Intent("fetchStoreWithKey");
            intent.putExtra("store", new Gson().toJson(store));
            LocalBroadcastManager.getInstance(RDBankActivity.this).sendBroadcast(intent);
        }else{
            saveBankDetails();
        }
    }

    /**
     * Writes store.details under StoreDetails/onDemanderKey and relies on saveStore having created
     * details and checked the key. updateChildren changes only the keys present in the map and
     * leaves other children of that node untouched.
     */
    public void saveBankDetails(){
        DatabaseReference databaseRefference = FirebaseDatabase.getInstance().getReference("StoreDetails");
        Map<String, Object> map = RDStoreDetails.storeDetailsModelToDataBase(store.details);

        // The write completes asynchronously, usually after closeView has finished this activity.
        // The failure Toast therefore uses the application context, which outlives the activity.
        databaseRefference.child(onDemanderKey).updateChildren(map).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                System.out.println("saveBankDetails Data saved successfully.");
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                System.out.println("saveBankDetails failed: " + e.getMessage());
                Toast.makeText(getApplicationContext(), "Bank details could not be saved. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Back goes through the same path as the close button, so edits are saved either way.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }

    /**
     * Hides the keyboard using the bank name field's token, which works because all fields share
     * one window. It saves only when isChanged is set, then finishes. saveStore runs before
     * finish, so its broadcast or Firebase write has started before the activity goes away.
     */
    private void closeView() {


        InputMethodManager closeKeybaord =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (closeKeybaord != null) {
            closeKeybaord.hideSoftInputFromWindow(bank_name_edit_text.getWindowToken(), 0);
        }

        if(isChanged){
            saveStore();
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in onCreate when a key was given.
        LocalBroadcastManager.getInstance(RDBankActivity.this).unregisterReceiver(fetchStoreDetailsWithKey);
        super.onDestroy();
    }
}
