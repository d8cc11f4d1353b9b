/*
 * Shows a help-comment editor over a blurred screenshot and passes the edited text back to the
 * rest of the app. onCreate loads the saved screenshot into an image view, blurs the root view
 * over it, and pre-fills the text box from the "updateHelpComment" intent extra. Each time the
 * window gains focus, the text box is focused again and the keyboard is raised. Closing, by the
 * button or by back, sends the current text in a local broadcast and finishes the activity.
 */
package com.valtavia.e2me.Help;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class RDHelpInstructionActivity extends AppCompatActivity {

    private EditText help_edit_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_instruction);

        String updateHelpComment = getIntent().getStringExtra("updateHelpComment");

        help_edit_text = findViewById(R.id.help_edit_text);

        float radius = 15f;
        Drawable windowBackground;

        final ViewGroup rootView = findViewById(R.id.root);
        ImageView mImageView = findViewById(R.id.image_view);
        // The screenshot fills an image view inside rootView, and the blur view below draws that
        // content blurred behind the editor.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), mImageView);

        BlurView blurView = findViewById(R.id.blurView);
        // This drawable is drawn first into each blurred frame, so areas of rootView without their
        // own background are filled.
        windowBackground = getWindow().getDecorView().getBackground();

        // With auto-update off, the blur is not recomputed on every frame; the screenshot behind
        // it does not change.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button goes through onBackPressed, so both ways out broadcast the
                // text.
                onBackPressed();
            }
        });

        // Without the extra, the box keeps the text set in the layout.
        if (updateHelpComment != null) {
            help_edit_text.setText(updateHelpComment);
        }

        help_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(help_edit_text, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Clearing focus and then requesting it makes the focus listener fire with hasFocus
            // true, which asks for the keyboard. The cursor is then put at the end of any
            // pre-filled text.
            help_edit_text.clearFocus();
            help_edit_text.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            help_edit_text.setSelection(help_edit_text.getText().toString().length());
        }
    }

    @Override
    public void onBackPressed() {
        // This is sent even when the text is unchanged or empty. A receiver must register for the
        // "updateHelpComment" action through LocalBroadcastManager to get it.
        Intent intent = new Intent("updateHelpComment");

        intent.putExtra("updateHelpComment", help_edit_text.getText().toString());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        finish();
    }
}
