/*
 * Special offer editing screen with floating labels on its input fields. It loads the stored menu
 * at start. Only the "Starts On" field is wired here. Its label is hidden at first and zooms in
 * when the field gains focus, while the hint is cleared. It zooms out, and the hint comes back,
 * when the field loses focus while empty. removeLabel and addLabel play the zoom animation and
 * switch the label's visibility.
 */
package com.valtavia.e2me.EditMenu.SpecialOffer;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.Menu;

public class RDSpecialOfferActivity extends AppCompatActivity {

    private Menu menu;
    private boolean isChanged;
    private TextView vissible_label;
    private Switch vissible_switch;
    private EditText starts_on_edit_text;
    private TextView starts_on_label;
    private EditText ends_on_edit_text;
    private TextView ends_on_label;
    private EditText online_edit_text;
    private TextView online_label;
    private EditText dates_edit_text;
    private TextView dates_label;
    private TextView repeat_label;
    private EditText repeat_label_edit_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rdspecial_offer);


        // Reads the stored menu through the shared RDFileManager instance.
        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());

        starts_on_edit_text = findViewById(R.id.starts_on_edit_text);
        starts_on_edit_text.clearFocus();
        starts_on_label = findViewById(R.id.starts_on_label);
        // The label starts hidden because the field starts empty and shows its own hint instead.
        removeLabel(starts_on_label);
        starts_on_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Any focus change, gained or lost, marks the screen as changed, even with no text
                // typed.
                isChanged = true;
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + b);
                // b is false when focus leaves. If text was typed, the label stays visible above
                // it and the hint stays empty.
                if(!b){
                    starts_on_edit_text.clearFocus();
                    if(starts_on_edit_text.getText().length() == 0){
                        removeLabel(starts_on_label);
                        starts_on_edit_text.setHint("Starts On");
                    }

                }else{
                    // On focus the label takes over the hint's text, so the same words move from
                    // inside the field to above it.
                    addLabel(starts_on_label);
                    starts_on_edit_text.setHint("");
                    starts_on_label.setTextColor(getResources().getColor(R.color.gray));
                    starts_on_label.setText("Starts On");
                }
            }
        });

    }
    /**
     * INVISIBLE keeps the label's space in the layout, so the field does not move when the label
     * hides. The visibility is set right after the animation starts, not when it ends.
     */
    public void removeLabel(TextView label){
        Animation animZoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(animZoomOut);
        label.setVisibility(View.INVISIBLE);
    }
    /**
     * Makes the label visible while the zoom in animation runs, mirroring removeLabel.
     */
    public void addLabel(TextView label){
        Animation animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(animZoomIn);
        label.setVisibility(View.VISIBLE);

    }
}
